/*
 * Appends small inline images to a chat line built with SpanUtils. Badge, gift and country flag
 * images are loaded from URLs. Cherish club, guard and user level images are drawn by laying out a
 * custom view off screen and capturing it as a bitmap. Identity and VIP icons come straight from
 * drawable resources. URL images and rendered views share one process-wide LruCache, whose keys
 * combine the content and the size. Every append function returns the builder so calls can be
 * chained.
 */
package app.liveroom.span

import android.graphics.Bitmap
import android.util.LruCache
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.captureViewWithLayout
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.ui.room.cherish.view.CherishView
import com.raldario.winwin.ui.room.widgit.LiveRoomGuardLevelView
import com.raldario.winwin.widgit.LevelView
import image.span.appendBitmap
import image.span.appendDrawableRes
import image.span.appendImage

private const val TAG = "LiveRoomSpanCache"
/**
 * The limit is in bytes because sizeOf reports each bitmap's byteCount, so the cache holds up to
 * 16 MiB of pixel data no matter how many entries that is.
 */
private const val CACHE_SIZE_BYTES = 16 * 1024 * 1024
/**
 * Rendered bitmaps above this size are not cached. For example, a 600x500 ARGB_8888 bitmap takes
 * 1,200,000 bytes, which is more than 1,048,576, so it is skipped.
 */
private const val MAX_BITMAP_BYTES = 1024 * 1024

//  LRU 缓存 适用于徽章 旗帜这样的固定小图
private val bitmapCache = object : LruCache<String, Bitmap>(CACHE_SIZE_BYTES) {
    override fun sizeOf(key: String, value: Bitmap): Int {
        return value.byteCount
    }
}

/**
 * A null or empty URL appends nothing. The key includes the pixel width and height, so the same
 * URL at two sizes is cached twice. On a miss the image loader appends the image and stores the
 * delivered bitmap through its callback, without the size limit that putIfSmallEnough applies, and
 * later calls reuse that bitmap.
 */
fun SpanUtils.appendBadge(
    textView: TextView,
    badgeUrl: String?,
    width: Int = dpToPxInt(18),
    height: Int = dpToPxInt(18)
): SpanUtils {
    if (badgeUrl.isNullOrEmpty()) return this
    val cacheKey = "badge_${badgeUrl}_w${width}_h${height}"
    val cachedBitmap = bitmapCache.get(cacheKey)

    return if (cachedBitmap != null) {
        appendBitmap(
            bitmap = cachedBitmap,
            width = width,
            height = height,
            textView = textView
        )
    } else {
        appendImage(
            url = badgeUrl,
            width = width,
            height = height,
            textView = textView
        ) { bitmap ->
            cacheBadgeBitmap(cacheKey, bitmap)
        }
    }
}

/**
 * 缓存徽章 Bitmap
 */
private fun cacheBadgeBitmap(cacheKey: String, bitmap: Bitmap) {
    bitmapCache.put(cacheKey, bitmap)
}

fun SpanUtils.appendCherish(
    textView: TextView,
    clubName: String,
    clubLevel: Int?
): SpanUtils {
    // A null club level becomes the text "null" in the key, so it is cached separately from every
    // real level.
    val cacheKey = "cherish_${clubName}_${clubLevel}_h14dp"
    val bitmap = getOrRender(cacheKey) {
        renderCherish(textView, clubLevel, clubName)
    }
    return appendBitmap(
        bitmap = bitmap,
        width = 0,
        height = dpToPxInt(14),
        textView = textView
    )
}

/**
 * 提取渲染逻辑 只有缓存没命中 才会执行这个
 */
private fun renderCherish(textView: TextView, clubLevel: Int?, clubName: String): Bitmap {
    val context = textView.context
    val cherishView = CherishView(context)
    cherishView.setData(
        level = clubLevel,
        name = clubName
    )
    val height = dpToPxInt(14)
    return cherishView.captureViewWithLayout(
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height
        )
    )
}

/**
 * Works like appendBadge, but the size is fixed at a 14dp square, so the key does not need the
 * dimensions.
 */
fun SpanUtils.appendGift(textView: TextView, giftUrl: String?): SpanUtils {
    if (giftUrl.isNullOrEmpty()) return this
    val cacheKey = "gift_${giftUrl}_w14dp_h14dp"
    val cachedBitmap = bitmapCache.get(cacheKey)

    return if (cachedBitmap != null) {
        appendBitmap(
            bitmap = cachedBitmap,
            width = dpToPxInt(14),
            height = dpToPxInt(14),
            textView = textView
        )
    } else {
        appendImage(
            url = giftUrl,
            width = dpToPxInt(14),
            height = dpToPxInt(14),
            textView = textView
        ) { bitmap ->
            cacheGiftBitmap(cacheKey, bitmap)
        }
    }
}

private fun cacheGiftBitmap(cacheKey: String, bitmap: Bitmap) {
    bitmapCache.put(cacheKey, bitmap)
}

fun SpanUtils.appendGuard(
    textView: TextView,
    guardName: String?,
    guardLevel: Int?
): SpanUtils {
    // Both values go into the key, so each combination of name and level is rendered once until it
    // is evicted.
    val cacheKey = "guard_${guardName}_${guardLevel}_h14dp"
    val bitmap = getOrRender(cacheKey) {
        renderGuard(textView, guardName, guardLevel)
    }
    return appendBitmap(
        bitmap = bitmap,
        width = 0,
        height = dpToPxInt(14),
        textView = textView
    )
}

/**
 * The view is laid out 22dp tall, while appendGuard appends the result with a 14dp height.
 */
private fun renderGuard(textView: TextView, guardName: String?, guardLevel: Int?): Bitmap {
    val context = textView.context
    val guardView = LiveRoomGuardLevelView(context)
    guardView.setLevel(guardName, guardLevel)
    val height = dpToPxInt(22)
    return guardView.captureViewWithLayout(
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height
        )
    )
}

/**
 * 用户身份等级图标
 */
fun SpanUtils.appendUserIdentityLevel(
    textView: TextView,
    iconsId: Int?,
    sizePx: Int = dpToPxInt(18)
): SpanUtils {
    // No caching is done here, since the icon is a drawable resource chosen by the helper from
    // iconsId.
    val iconRes = UserIdentityLevelHelper.getIdentityCardIconRes(iconsId)
    return appendDrawableRes(
        res = iconRes,
        width = 0,
        height = sizePx,
        textView = textView
    )
}

/**
 * 直播间用户等级
 */
fun SpanUtils.appendLevel(textView: TextView, level: Int?): SpanUtils {
    // The level is the only input, so a null level is cached under "level_null_h14dp".
    val cacheKey = "level_${level}_h14dp"
    val bitmap = getOrRender(cacheKey) {
        renderLevel(textView = textView, level = level)
    }
    return appendBitmap(
        bitmap = bitmap,
        width = 0,
        height = dpToPxInt(14),
        textView = textView
    )
}

private fun renderLevel(textView: TextView, level: Int?): Bitmap {
    val context = textView.context
    val levelView = LevelView(context)
    levelView.setLevel(level)
    val height = dpToPxInt(14)
    return levelView.captureViewWithLayout(
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            height
        )
    )
}

/**
 * 用户 VIP 等级图标
 */
fun SpanUtils.appendUserVipLevel(
    textView: TextView,
    vipLevel: Int?,
    sizePx: Int = dpToPxInt(18)
): SpanUtils {
    // Like the identity icon, the VIP icon is a drawable resource chosen by the helper and is not
    // cached.
    val iconRes = UserVipLevelHelper.getVipIconRes(vipLevel)
    return appendDrawableRes(
        res = iconRes,
        width = 0,
        height = sizePx,
        textView = textView
    )
}

/**
 * 清除整个 Span 缓存
 */
fun clearCache() {
    // Clears badges, gifts, flags and rendered views alike, so each one is loaded or rendered
    // again the next time it is appended.
    bitmapCache.evictAll()
}

/**
 * 旗帜国家地区
 */
fun SpanUtils.appendCountryFlag(
    textView: TextView,
    flagUrl: String?,
    placeholderRes: Int = R.mipmap.ic_country_def_new
): SpanUtils {
    // A missing flag URL shows the placeholder resource at the 14dp flag height, and nothing is
    // cached.
    if (flagUrl.isNullOrEmpty()) {
        return appendDrawableRes(
            res = placeholderRes,
            width = 0,
            height = dpToPxInt(14),
            textView = textView
        )
    }
    val cacheKey = "countryFlag_${flagUrl}_h14dp"
    val cachedBitmap = bitmapCache.get(cacheKey)

    return if (cachedBitmap != null) {
        appendBitmap(
            bitmap = cachedBitmap,
            width = 0,
            height = dpToPxInt(14),
            textView = textView
        )
    } else {
        // The placeholder is also handed to the loader, to be shown while the real flag loads.
        appendImage(
            url = flagUrl,
            width = 0,
            height = dpToPxInt(14),
            textView = textView,
            placeholderRes = placeholderRes
        ) { bitmap ->
            cacheFlagBitmap(cacheKey, bitmap)
        }
    }
}

/**
 * 缓存旗帜 Bitmap
 */
private fun cacheFlagBitmap(cacheKey: String, bitmap: Bitmap) {
    bitmapCache.put(cacheKey, bitmap)
}

/**
 * 缓存渲染工具：命中直接返回，未命中则执行 render 并写入
 */
private fun getOrRender(key: String, render: () -> Bitmap): Bitmap {
    // On a miss, render runs right away on the calling thread. Its bitmap is returned even if it
    // is too large to cache, and in that case it is rendered again on every call.
    val cached = bitmapCache.get(key)
    return if (cached != null) {
        AppLogUtils.debug("缓存命中: key=$key", TAG)
        cached
    } else {
        AppLogUtils.debug("缓存未命中, 重新渲染: key=$key", TAG)
        val bitmap = render()
        putIfSmallEnough(key, bitmap)
        bitmap
    }
}

/**
 * 大 Bitmap 不缓存，避免挤爆 LRU 缓存
 */
private fun putIfSmallEnough(key: String, bitmap: Bitmap) {
    // The check is strictly greater than, so a bitmap of exactly 1 MiB is still cached.
    if (bitmap.byteCount > MAX_BITMAP_BYTES) {
        AppLogUtils.debug(
            "跳过缓存(体积过大 ${bitmap.byteCount}B > 上限 ${MAX_BITMAP_BYTES}B): key=$key",
            TAG
        )
        return
    }
    bitmapCache.put(key, bitmap)
}
