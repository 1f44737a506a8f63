/*
 * Content of the floating window: a circular cover image, an animated live indicator and an exit
 * button whose click runs the setOnCloseListener callback. init starts the animation and wires the
 * click, so each new instance is ready once constructed. setData loads the cover through Coil's
 * singleton loader.
 */
package com.raldario.winwin.ui.room.window

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.transform.CircleCropTransformation
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.transformations
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import com.raldario.base.R
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.RoomFloatingWindowViewBinding

class RoomFloatingWindowView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

  val binding = RoomFloatingWindowViewBinding.inflate(LayoutInflater.from(context), this, true)

  var setOnCloseListener: (() -> Unit)? = null

  init {
    startHostAnimation()
    bindCloseButton()
  }

  private fun invokeCloseListener() {
    setOnCloseListener?.invoke()
  }

  fun bindCloseButton() {
    binding.ivExitRoom.setOnClick {
      invokeCloseListener()
    }
  }

  fun startHostAnimation() {
    // The cast is safe-called, so a drawable that isn't Animatable is shown without animating.
    binding.ivLiveHostAnim.setImageResource(com.raldario.winwin.R.drawable.live_host_anim)
    (binding.ivLiveHostAnim.drawable as? Animatable)?.start()
  }

  @Suppress("SameParameterValue")
  fun ImageView.loadImage(data: Any?, @DrawableRes placeRes: Int = R.mipmap.base_img_placeholder_circle) {
    val context = context.applicationContext
    val loader = SingletonImageLoader.get(context)
    val builder = ImageRequest.Builder(context).apply {
      this.data(data)
      // This target replaces Coil's own view target, so the placeholder, error and fallback only
      // reach the view through ImageRequestListener. Here all three roles use this ImageView and
      // placeRes.
      target(ImageRequestListener(this@loadImage, placeRes, this@loadImage, placeRes, this@loadImage))
      placeholder(placeRes)
      error(placeRes)
      fallback(placeRes)
    }
    // Circle crop makes the cover round; enqueue loads asynchronously and reports to the target.
    val request = builder.transformations(CircleCropTransformation()).build()
    loader.enqueue(request)
  }

  fun setData(url: String?) {
    // A null url ends on the error path, which still shows the placeholder resource.
    binding.ivCover.loadImage(url)
  }
}
