/*
 * Hosts an inflated avatar image, a frame image and a lock overlay, and sizes the avatar and
 * overlay to a share of the space the parent offers. XML attributes set the initial scale, fixed
 * size, background and padding once at construction. setAvatarScale can change the scale later and
 * requests a new layout. onMeasure writes the computed size into the children's layout params
 * before the normal FrameLayout measure, so the children are measured with that size in the same
 * pass. setAvatarAndFrame and setRoomLocked only update the child views.
 */
package com.raldario.winwin.widgit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil3.load
import coil3.request.allowHardware
import com.raldario.winwin.R
import com.raldario.winwin.databinding.AvatarFrameViewBinding
import app.ui.dialogs.loadImage

/**
 * - :avatarScale 头像占控件的比例
 * - :avatarSize 头像大小，优先级高于 avatarScale
 * :avatarBackground
 * :avatarPadding
 */
@SuppressLint("CustomViewStyleable")
class AvatarFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding = AvatarFrameViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Fraction of the offered width and height given to the avatar; setAvatarScale clamps it to
     * 0..1, but the XML value is read without clamping.
     */
    private var avatarScale: Float = 0.7f

    fun setAvatarScale(scale: Float) {
        val newValue = scale.coerceIn(0f, 1f)
        if (avatarScale != newValue) {
            avatarScale = newValue
            requestLayout()
        }
    }

    /**
     * -1 means no fixed size; any positive pixel value overrides the scale in onMeasure.
     */
    private var avatarSize: Int = -1

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarFrameView, 0, 0)
            // 读取自定义属性的值
            avatarScale = typedArray.getFloat(R.styleable.AvatarFrameView_avatarScale, avatarScale)
            avatarSize = typedArray.getDimensionPixelSize(R.styleable.AvatarFrameView_avatarSize, avatarSize)
            if (typedArray.hasValue(R.styleable.AvatarFrameView_avatarBackground)) {
                binding.ivAvatar.setBackgroundResource(
                    typedArray.getResourceId(R.styleable.AvatarFrameView_avatarBackground, -1)
                )
            }
            if (typedArray.hasValue(R.styleable.AvatarFrameView_avatarPadding)) {
                val padding = typedArray.getDimensionPixelSize(R.styleable.AvatarFrameView_avatarPadding, 0)
                binding.ivAvatar.setPadding(padding, padding, padding, padding)
            }
            // 回收TypedArray以释放资源
            typedArray.recycle()
        }
        // Turning off clipping lets children draw outside this view's padding and bounds.
        clipToPadding = false
        clipChildren = false
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return super.generateLayoutParams(attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        // Skipped when either offered size is 0, which leaves the children's existing params
        // untouched.
        if (parentWidth > 0 && parentHeight > 0) {
            // Example: with 100x80 offered and scale 0.7 the avatar is 70x56; with avatarSize 48
            // both sides become 48.
            val w = if (avatarSize > 0) avatarSize else (parentWidth * avatarScale).toInt()
            val h = if (avatarSize > 0) avatarSize else (parentHeight * avatarScale).toInt()
            binding.ivAvatar.layoutParams.apply {
                // Params change only when the size differs, so repeated measure passes leave them
                // as they are.
                if (width != w || height != h) {
                    width = w
                    height = h
                }
            }
            // room lock
            binding.vLocked.layoutParams.apply {
                if (width != w || height != h) {
                    width = w
                    height = h
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setAvatarAndFrame(avatar: Any? = null, frame: Any? = null) {
        binding.ivAvatar.loadImage(avatar)
        // The frame is loaded through Coil with hardware bitmaps turned off.
        binding.ivFrame.load(frame) { allowHardware(false) }
    }

    fun setRoomLocked(locked: Boolean) {
        binding.vLocked.isVisible = locked
    }
}
