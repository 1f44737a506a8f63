// Stand-in for ByteDance AlphaPlayer's ScaleType (com.ss.ugc.android.alpha_player.model).
package com.ss.ugc.android.alpha_player.model

enum class ScaleType(val value: Int) {
    ScaleToFill(0),
    ScaleAspectFitCenter(1),
    ScaleAspectFill(2),
    TopFill(3),
    BottomFill(4),
    LeftFill(5),
    RightFill(6),
    TopFit(7),
    BottomFit(8),
    LeftFit(9),
    RightFit(10);

    companion object {
        /** Unknown values fall back to ScaleToFill. */
        fun convertFrom(type: Int): ScaleType = entries.firstOrNull { it.value == type } ?: ScaleToFill
    }
}
