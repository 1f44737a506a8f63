/*
 * Wraps LanguageManager and LocaleConstants in one object, so callers read, set, compare and
 * attach the app locale through it. init must run first, because it initialises LanguageManager
 * and may then rewrite the stored language.
 */
package com.raldario.base.helper

import android.app.Application
import android.content.Context
import language.LanguageManager
import language.LocaleConstants
import java.util.Locale

object LocaleHelper {
    fun init(application: Application) {
        LanguageManager.init(application)
        // When the environment cannot be changed, a saved Chinese language is replaced by English
        // at start-up; this covers any locale whose language is "zh", whatever its region.
        // Otherwise the saved choice is left as it is.
        if (!AppEnvironmentHelper.instance.canChangeEnv()) {
            if (getAppLanguage(application).language == "zh") {
                updateLocale(application, getEnglishLocale())
            }
        }
    }

    fun refreshLocale(context: Context) {
        LanguageManager.refreshAppLanguage(context)
    }

    fun wrapContext(context: Context?): Context? {
        return LanguageManager.attach(context)
    }

    fun updateLocale(context: Context, newLocale: Locale?): Boolean {
        return LanguageManager.setAppLanguage(context, newLocale)
    }

    fun isSameLocale(locale1: Locale, locale2: Locale): Boolean {
        return LanguageManager.equalsLanguage(locale1, locale2)
    }

    fun getAppLanguage(context: Context): Locale {
        return LanguageManager.getAppLanguage(context)
    }

    fun getAppLanguageCode(context: Context): String {
        return normalizeLanguageCode(LanguageManager.getAppLanguage(context).language)
    }

    fun getEnglishLocale(): Locale {
        return LocaleConstants.getEnglishLocale()
    }

    fun getChineseLocale(): Locale {
        return LocaleConstants.getChineseLocale()
    }

    fun getArabicLocale(): Locale {
        return LocaleConstants.getArabicLocale()
    }

    fun getIndonesianLocale(): Locale {
        return Locale("id")
    }

    // 旧的印尼语代码 "in" 统一为 "id"
    fun normalizeLanguageCode(languageCode: String): String {
        // For example "in" becomes "id", while "id" or "ar" come back unchanged, so
        // getAppLanguageCode gives one code for Indonesian whichever form the locale reports.
        return if (languageCode == "in") "id" else languageCode
    }
}
