/*
 * Sets an app-icon badge count, but acts only when the lowercased device manufacturer is "vivo".
 * On that path it logs the vendor OS name and version, read by reflection, then tries two routes
 * in turn: a call to a launcher content provider, then a broadcast intent. Both carry the app
 * package, the main activity class and the count. Logging is a no-op here.
 */
package app.badge

import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.AppUtils
import com.raldario.winwin.ui.main.MainActivity
import java.util.Locale

object BadgeHelper {

    /**
     * Only isVivo reads this list, while setBadge matches brand strings directly, so adding a
     * brand here does not change setBadge.
     */
    @JvmField
    val BADGE_BRANDS = listOf("vivo")

    fun isVivo(): Boolean {
        return DeviceUtils.getManufacturer().lowercase(Locale.getDefault()) in BADGE_BRANDS
    }

    fun setBadge(context: Context, badgeNumber: Int) {
        val brand = DeviceUtils.getManufacturer().lowercase(Locale.getDefault())
        log("device:$brand")

        // The "xiaomi", "redmi" and "oppo" branches do nothing, and any other manufacturer falls
        // through with no action.
        when (DeviceUtils.getManufacturer().lowercase(Locale.getDefault())) {
            "vivo" -> {
                logVivoVersion()
                setBadgeViaProvider(context, badgeNumber)
                setBadgeViaBroadcast(context, badgeNumber)
            }
            "xiaomi", "redmi" -> {
            }
            "oppo" -> {
            }
        }
    }

    fun setBadgeViaProvider(context: Context, badgeNumber: Int) {
        val uri = Uri.parse("content://com.vivo.abe.provider.launcher.notification.num")
        val extra = Bundle().apply {
            putString("package", AppUtils.getAppPackageName())
            putString("class", MainActivity::class.java.name)
            putInt("badgenumber", badgeNumber)
        }
        var client: ContentProviderClient? = null
        try {
            // An unstable client means a crash in the provider's process surfaces here as an
            // exception. The call returns null when no such provider exists, and then nothing is
            // sent.
            client = context.contentResolver.acquireUnstableContentProviderClient(uri)
            if (client != null) {
                val result = client.call("change_badge", null, extra)
                log("setBadge vivo result ${result?.getInt("result")}")
            }
        } catch (e: Exception) {
            log("setBadge vivo ${e.message}")
            e.printStackTrace()
        } finally {
            client?.close()
        }
    }

    fun setBadgeViaBroadcast(context: Context, badgeNumber: Int) {
        val intent = Intent().apply {
            action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
            putExtra("packageName", AppUtils.getAppPackageName())
            putExtra("className", MainActivity::class.java.name)
            putExtra("notificationNum", badgeNumber)
            // If the field cannot be read, 0 is added, which leaves the intent's flags unchanged.
            addFlags(readIntField(Intent::class.java.canonicalName, "FLAG_RECEIVER_INCLUDE_BACKGROUND", 0))
        }
        context.sendBroadcast(intent)
    }

    fun logVivoVersion() {
        val clazz = Class.forName("android.os.SystemProperties")
        val method = clazz.getMethod("get", String::class.java, String::class.java)
        // Reflection failures here are not caught, so they leave setBadge before either delivery
        // route runs.
        method.isAccessible = true
        val os = method.invoke(null, "ro.vivo.os.name", "defName")
        val ver = method.invoke(null, "ro.vivo.os.version", "defVersion")
        log("vivo $os,$ver")
    }

    // Reads a public static int field by reflection, falling back to defVal on any failure.
    fun readIntField(classname: String?, fieldName: String?, defVal: Int): Int {
        return try {
            val cls = Class.forName(classname)
            val f = cls.getField(fieldName)
            // A static field ignores the receiver passed to get; a non-Int value throws
            // ClassCastException and yields defVal.
            f.get(cls) as Int
        } catch (e: Exception) {
            e.printStackTrace()
            defVal
        } catch (e: Throwable) {
            defVal
        }
    }

    const val DEBUG = false

    fun log(message: String) {}
}
