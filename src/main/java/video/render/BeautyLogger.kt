/*
 * Formats messages with a fixed bracketed prefix and passes them to AppLogUtils at debug, info,
 * warn or error level. The tag is forwarded unchanged.
 */
package video.render

import com.raldario.base.ext.AppLogUtils

object BeautyLogger {
    private const val VENDOR_NAME = "ByteDance"

    @JvmStatic
    fun logVerbose(tag: String, content: String, vararg args: Any) {
        // String.format runs only when args are given, so content containing a literal % is logged
        // as-is when there are no arguments.
        AppLogUtils.debug("[BeautyAPI][$VENDOR_NAME] : ${if (args.isEmpty()) content else String.format(content, *args)}", tag)
    }

    @JvmStatic
    fun logInfo(tag: String, content: String, vararg args: Any) {
        AppLogUtils.info("[BeautyAPI][$VENDOR_NAME] : ${if (args.isEmpty()) content else String.format(content, *args)}", tag)
    }

    @JvmStatic
    fun logWarning(tag: String, content: String, vararg args: Any) {
        AppLogUtils.warn("[BeautyAPI][$VENDOR_NAME] : ${if (args.isEmpty()) content else String.format(content, *args)}", tag)
    }

    @JvmStatic
    fun logError(tag: String, content: String, vararg args: Any) {
        AppLogUtils.error("[BeautyAPI][$VENDOR_NAME] : ${if (args.isEmpty()) content else String.format(content, *args)}", tag)
    }
}
