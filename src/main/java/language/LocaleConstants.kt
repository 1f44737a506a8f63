package language

import java.util.Locale

object LocaleConstants {
    @JvmStatic
    fun getEnglishLocale(): Locale = Locale.ENGLISH

    @JvmStatic
    fun getChineseLocale(): Locale = Locale.SIMPLIFIED_CHINESE

    @JvmStatic
    fun getArabicLocale(): Locale = Locale("ar")
}
