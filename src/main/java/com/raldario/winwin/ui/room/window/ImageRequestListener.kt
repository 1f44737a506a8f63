/*
 * Coil image target that writes into three ImageViews: a fixed drawable resource on start and on
 * error, and on success the loaded image, turned into a Drawable with the success view's
 * resources.
 */
package com.raldario.winwin.ui.room.window

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.target.Target
import coil3.Image
import coil3.asDrawable

class ImageRequestListener(
  private val startView: ImageView,
  @param:DrawableRes private val startResId: Int,
  private val errorView: ImageView,
  @param:DrawableRes private val errorResId: Int,
  private val successView: ImageView,
) : Target {

  override fun onError(error: Image?) {
    errorView.setImageResource(errorResId)
  }

  override fun onStart(placeholder: Image?) {
    // The placeholder Image passed in by Coil is ignored; startResId is shown instead.
    startView.setImageResource(startResId)
  }

  override fun onSuccess(result: Image) {
    successView.setImageDrawable(result.asDrawable(successView.resources))
  }
}
