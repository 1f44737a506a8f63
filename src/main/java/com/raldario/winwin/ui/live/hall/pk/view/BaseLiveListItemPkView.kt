/*
 * Base for PK cells in the live list. Subclasses inflate a layout and return its avatar ImageViews
 * grouped by side. setData first calls the onDataPrepared hook, then loads each view from
 * RoomLivePKBean.userGroup at the same side and member index.
 */
package com.raldario.winwin.ui.live.hall.pk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.raldario.base.ext.loadWithCallback
import com.raldario.winwin.model.live.RoomLivePKBean

abstract class BaseLiveListItemPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The outer index matches the group index in userGroup, and the inner index matches the member
     * position.
     */
    abstract fun getImageViews(): List<List<ImageView>>

    /**
     * This is lazy so it runs on first use, after the subclass has inflated its binding. Base init
     * runs before subclass property initializers, so an earlier call would see no binding.
     */
    private val listView by lazy { getImageViews() }

    /**
     * A hook that runs before any avatar loads; by default it does nothing.
     */
    open fun onDataPrepared(animate: Boolean) {

    }

    open fun setData(
        data: RoomLivePKBean,
        animate: Boolean = false,
    ) {
        onDataPrepared(animate)
        val userGroup = data.userGroup
        // Each inner list holds one side's avatar views, filled from the matching user group
        listView.forEachIndexed { i, images ->
            images.forEachIndexed { index, imageView ->
                imageView.loadWithCallback(userGroup.getOrNull(i)?.getOrNull(index)?.avatar)
            }
        }
    }
}
