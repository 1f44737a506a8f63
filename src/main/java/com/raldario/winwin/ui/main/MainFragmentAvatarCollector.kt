/*
 * Receives image address strings from a flow and loads each one into the main screen's user avatar
 * view.
 */
package com.raldario.winwin.ui.main

import com.raldario.base.ext.loadImage
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentAvatarCollector(
    private val fragment: MainFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.binding.ivUserAvatar.loadImage(value)
    }
}
