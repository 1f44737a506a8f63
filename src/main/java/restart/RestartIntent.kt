package restart

import android.content.Context
import android.content.Intent

/**
 * The launcher intent of this package, starting a fresh task, used to restart the app.
 */
object RestartIntent {
    @JvmStatic
    fun create(context: Context): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
