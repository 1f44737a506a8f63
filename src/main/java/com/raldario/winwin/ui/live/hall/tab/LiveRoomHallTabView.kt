/*
 * A tab view that shows a category's name, plus an icon only for the category whose code is
 * "idol".
 */
package com.raldario.winwin.ui.live.hall.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHallTabViewBinding
import com.raldario.winwin.model.live.LiveVideoCategoryBean
import kotlin.jvm.JvmOverloads

class LiveRoomHallTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding: LiveRoomHallTabViewBinding = LiveRoomHallTabViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setTabData(data: LiveVideoCategoryBean) {
        binding.apply {
            tvTabName.text = data.name
            // Resource 0 clears the image, so a reused view that last showed the idol tab does not
            // keep its icon.
            if (data.code == "idol") ivTabIcon.setImageResource(R.mipmap.live_room_external_app_logo_ic)
            else ivTabIcon.setImageResource(0)
        }
    }
}
