// Stand-in for ByteDance AlphaPlayer's AlphaVideoViewType (com.ss.ugc.android.alpha_player.model).
package com.ss.ugc.android.alpha_player.model

enum class AlphaVideoViewType {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
