/*
 * Wraps the tool panel item binding's inflate call in a singleton that is also a three-argument
 * function. It can be passed wherever an inflater function is expected, or called statically from
 * Java.
 */
package com.raldario.winwin.ui.room.entry

import android.view.LayoutInflater
import android.view.ViewGroup
import com.raldario.winwin.databinding.LiveRoomToolPanelItemBinding

internal object LiveRoomToolPanelItemInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> LiveRoomToolPanelItemBinding {
    @JvmStatic
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): LiveRoomToolPanelItemBinding =
        LiveRoomToolPanelItemBinding.inflate(inflater, parent, attachToParent)

    /**
     * This delegates to inflate, so both entry points produce the same binding.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): LiveRoomToolPanelItemBinding = inflate(inflater, parent, attachToParent)
}
