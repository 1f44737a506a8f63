/*
 * A self-inflating badge for a room guard. setLevel looks up the guard type for a level, then sets
 * the background and level text color from it, along with a shortened name.
 */
package com.raldario.winwin.ui.room.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.winwin.databinding.LiveRoomGuardLevelViewBinding
import com.raldario.winwin.helper.LiveRoomGuardHelper

class LiveRoomGuardLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LiveRoomGuardLevelViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setLevel(name: String?, level: Int?) {

        // An unknown or null level returns early and leaves whatever the view showed before.
        val roomGuardType = LiveRoomGuardHelper.RoomGuardType.fromLevel(level) ?: kotlin.run {
            return
        }

        val bgReId = roomGuardType.bgResId
        val levelColor = roomGuardType.levelColor

        binding.root.setBackgroundResource(bgReId)
        // Keeps at most the first 8 characters; a null name clears the text.
        binding.tvName.text = name?.take(8)
        binding.tvLevel.text = "$level"
        binding.tvLevel.setTextColor(levelColor)
    }
}
