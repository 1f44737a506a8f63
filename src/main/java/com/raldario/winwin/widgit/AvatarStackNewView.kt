/*
 * Shows a row of overlapping avatar ImageViews inside a FrameLayout, anchored to the end edge.
 * Children are created lazily by index and never removed; extra ones are hidden instead, so child
 * order matches the index passed to setAvatar. Config supplies size, overlap and foreground for
 * newly created children only, so updateConfig must run before avatars are first set if it is to
 * affect them.
 */
package com.raldario.winwin.widgit

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.view.isGone
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import app.ui.dialogs.loadImage
import kotlinx.parcelize.Parcelize

class AvatarStackNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Keep
    @Parcelize
    data class Config(
        var itemWidth: Int = dpToPxInt(16),
        var offset: Int = dpToPxInt(4),
        var foregroundRes: Int = R.drawable.bg_avatar_stack
    ) : Parcelable

    private val config: Config = Config()

    private fun getOrCreateAvatarView(
        i: Int,
        offset: Int = config.offset,
        foregroundRes: Int = config.foregroundRes,
        itemWidth: Int = config.itemWidth
    ): ImageView {
        val childView = getChildAt(i) as? ImageView
        return if (childView != null) {
            childView
        } else {
            val imageView = ImageView(context)
            val layoutParams = LayoutParams(itemWidth, itemWidth).apply {
                // Each index moves one item width minus the overlap away from the end edge; with
                // itemWidth 16 and offset 4, child 2 gets a 32 px end margin.
                marginEnd = i * (itemWidth - offset)
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            addView(imageView, layoutParams)
            imageView.foreground = ResourcesHelper.getDrawable(foregroundRes)
            imageView
        }
    }

    fun setAvatar(i: Int, url: String?) {
        val imageView = getOrCreateAvatarView(i)
        imageView.isGone = url == null
        imageView.loadImage(url)
    }

    fun updateConfig(block: Config.() -> Unit) {
        config.block()
    }

    /**
     * 堆叠头像，最后一个放在最上面
     * list: 前面的是房租最新加入的，如果在位置展示上，前面的要放在堆叠最后面
     */
    fun setAvatars(list: List<String?>?) {
        // Reversed so the first input entry takes the highest index, the one furthest from the end
        // edge.
        val list = list?.reversed()
        // 如果传进来的 list 为 null ，这里则把之前 add 的布局全部 gone 掉
        // 如果 list 长度变小了，为了避免复用问题所以用了 gone 来标记，没用 remove
        val itemCount = (list?.size ?: 0).coerceAtLeast(childCount)
        repeat(itemCount) { i ->
            setAvatar(i, list?.getOrNull(i))
        }
    }
}
