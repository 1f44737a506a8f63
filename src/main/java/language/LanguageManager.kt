package language

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * Keeps the app language chosen by the user (system language until one is chosen) and applies it
 * to contexts and resources.
 */
object LanguageManager {
    private const val PREFS = "app_language"
    private const val KEY_TAG = "language_tag"

    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        refreshAppLanguage(application)
    }

    private fun prefs(context: Context): SharedPreferences =
        (application ?: context.applicationContext ?: context).getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun savedLocale(context: Context): Locale? =
        prefs(context).getString(KEY_TAG, null)?.let { Locale.forLanguageTag(it) }

    private fun systemLocale(): Locale = LocaleList.getDefault().get(0) ?: Locale.getDefault()

    @JvmStatic
    fun getAppLanguage(context: Context): Locale = savedLocale(context) ?: systemLocale()

    /**
     * Returns a context whose configuration carries the app language; null stays null.
     */
    @JvmStatic
    fun attach(context: Context?): Context? {
        context ?: return null
        val locale = getAppLanguage(context)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * Saves the language and applies it. Returns false when the language is null or already the
     * app language.
     */
    @JvmStatic
    fun setAppLanguage(context: Context, locale: Locale?): Boolean {
        locale ?: return false
        val changed = !equalsLanguage(getAppLanguage(context), locale)
        prefs(context).edit().putString(KEY_TAG, locale.toLanguageTag()).apply()
        refreshAppLanguage(context)
        return changed
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun refreshAppLanguage(context: Context) {
        val locale = getAppLanguage(context)
        Locale.setDefault(locale)
        listOfNotNull(context, context.applicationContext).forEach {
            val resources = it.resources
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    @JvmStatic
    fun equalsLanguage(locale1: Locale, locale2: Locale): Boolean =
        locale1.language == locale2.language && locale1.country == locale2.country
}
