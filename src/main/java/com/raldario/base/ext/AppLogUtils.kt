package com.raldario.base.ext

import android.util.Log
import com.raldario.base.helper.AppEnvironmentHelper

/**
 * Logging helpers that:
 * - Only log when `AppEnvironmentHelper.canChangeEnv()` returns true
 * - Prefix the tag with `AppLog:` for the prebuilt-message variants
 * - Offer lazy variants to avoid building messages that are never logged
 * - Support flexible `tag` values (String/Number/Class-derived)
 */
const val defaultTag = "AppLog"

/**
 * Derive a tag string from an arbitrary `Any`.
 *
 * - If it's a `String` → returns it as-is
 * - If it's a `Number` → returns its decimal string
 * - Otherwise → returns its runtime class's simple name (or `defaultTag` if unknown)
 */
fun Any.tagOf(): String = when (this) {
    is String -> this
    is Number -> this.toString()
    else -> this::class.simpleName ?: defaultTag
}

/**
 * Whether logging is enabled.
 */
fun isEnabled(): Boolean = AppEnvironmentHelper.canChangeEnv()

/** Logs [message] under `AppLog:<tag>`; null or empty messages are skipped. */
private fun logAtLevel(level: LEVEL, tag: String, message: String?) {
    // Checked first, so nothing below runs when logging is disabled.
    if (!isEnabled()) return
    // Null and empty messages are dropped, which also smart-casts message to non-null for the Log
    // calls.
    if (message.isNullOrEmpty()) return
    // For example, tag "Net" becomes "AppLog:Net".
    val finalTag = "$defaultTag:$tag"
    when (level) {
        LEVEL.V -> Log.v(finalTag, message)
        LEVEL.D -> Log.d(finalTag, message)
        LEVEL.I -> Log.i(finalTag, message)
        LEVEL.W -> Log.w(finalTag, message)
        LEVEL.E -> Log.e(finalTag, message)
    }
}


/** Debug with lazy message. */
fun debugLazy(tag: Any=defaultTag, block: () -> String) {
    // block runs only when enabled, so the message is never built otherwise. Unlike the prebuilt
    // variants, the tag is not prefixed with "AppLog:", and an empty result is still logged.
    if (!isEnabled()) return
    Log.d(tag.tagOf(), block())
}

/** Debug with explicit tag and prebuilt message. */
fun String.debug(tag: String = defaultTag) {
    logAtLevel(LEVEL.D, tag, this)
}

/** Debug with lazy message; the tag defaults to the receiver. */
inline fun <T: Any> T.debugFor(tag: Any = this, block: () -> String) {
    // The default tag is the receiver: a String is used as-is, and other objects give their class
    // simple name. For example, a MainActivity instance logs under "MainActivity". Anonymous
    // classes fall back to defaultTag.
    if (!isEnabled()) return
    Log.d(tag.tagOf(), block())
}

/** Error with lazy message. */
fun errorLazy(tag: Any=defaultTag, block: () -> String) {
    // Same gating as debugLazy: no "AppLog:" prefix, and block is skipped when disabled.
    if (!isEnabled()) return
    Log.e(tag.tagOf(), block())
}

/** Error with explicit tag and prebuilt message. */
fun String.error(tag: String = defaultTag) {
    logAtLevel(LEVEL.E, tag, this)
}

/** Error with lazy message; the tag defaults to the receiver. */
inline fun <T: Any> T.errorFor(tag: Any = this, block: () -> String) {
    // The tag is derived from the receiver unless given. block runs only when logging is enabled.
    if (!isEnabled()) return
    Log.e(tag.tagOf(), block())
}

/** Info with explicit tag and prebuilt message. */
fun String.info(tag: String = defaultTag) {
    logAtLevel(LEVEL.I, tag, this)
}

/** Verbose with explicit tag and prebuilt message. */
fun String.verbose(tag: String = defaultTag) {
    logAtLevel(LEVEL.V, tag, this)
}

/** Warn with explicit tag and prebuilt message. */
fun String.warn(tag: String = defaultTag) {
    logAtLevel(LEVEL.W, tag, this)
}

enum class LEVEL { V, D, I, W, E }

fun isLogEnabled(): Boolean = isEnabled()

fun isDebugLogEnabled(): Boolean = isEnabled()

/** The "AppLog:" tag for a tag source, as the prebuilt-message variants log under. */
fun logTag(tag: Any = defaultTag): String = "$defaultTag:${tag.tagOf()}"

val String.tag: String get() = logTag(this)

fun String.log(tag: String = defaultTag) = debug(tag)

fun String.d(tag: String = defaultTag) = debug(tag)

fun String.logError(tag: String = defaultTag) = error(tag)

fun logDebug(message: String?, tag: String = defaultTag) = message?.debug(tag)

fun logError(message: String?, tag: String = defaultTag) = message?.error(tag)

fun debug(message: String?, tag: String = defaultTag) = message?.debug(tag)

/**
 * The helpers above for callers that use them as members of AppLogUtils (Java included).
 */
object AppLogUtils {
    @JvmStatic fun isEnabled(): Boolean = com.raldario.base.ext.isEnabled()
    @JvmStatic fun isLogEnabled(): Boolean = isEnabled()
    @JvmStatic fun isDebugEnabled(): Boolean = isEnabled()
    @JvmStatic fun tagOf(tag: Any): String = tag.tagOf()
    @JvmStatic fun buildTag(tag: Any): String = logTag(tag)
    @JvmStatic fun formatTag(tag: Any): String = logTag(tag)
    @JvmStatic @JvmOverloads fun debug(message: String?, tag: String? = null) = message?.debug(tag ?: defaultTag)
    @JvmStatic @JvmOverloads fun d(message: String?, tag: String? = null) = debug(message, tag)
    @JvmStatic @JvmOverloads fun info(message: String?, tag: String? = null) = message?.info(tag ?: defaultTag)
    @JvmStatic @JvmOverloads fun warn(message: String?, tag: String? = null) = message?.warn(tag ?: defaultTag)
    @JvmStatic @JvmOverloads fun error(message: String?, tag: String? = null) = message?.error(tag ?: defaultTag)
}

@JvmName("tagOfAny")
fun tagOf(tag: Any): String = tag.tagOf()
