/*
 * Builds the fixed, ordered list of four panel tabs that the helper passes to EffectPanel, pairing
 * each numeric id with a string resource.
 */
package com.raldario.faceunity.bytedance

import app.board.EffectPanel
import com.raldario.rtc.R
import java.util.ArrayList

/**
 * 字节跳动美颜面板的 Tab 列表定义。
 *
 * Tab 结构：
 * - 美颜：131072
 * - 美型：196608
 * - 滤镜：393216
 * - 调色：458752
 */
class TabList :
    ArrayList<EffectPanel.EffectButtonItem>() {
    /**
     * Insertion order sets tab order, and each id goes to EffectButtonItem unchanged.
     */
    init {
        add(
            EffectPanel.EffectButtonItem(
                131072,
                R.string.tab_face_beautification
            )
        )
        add(
            EffectPanel.EffectButtonItem(
                196608,
                R.string.tab_face_beauty_reshape
            )
        )
        add(
            EffectPanel.EffectButtonItem(
                393216,
                R.string.tab_filter
            )
        )
        add(
            EffectPanel.EffectButtonItem(
                458752,
                R.string.tab_palette
            )
        )
    }
}
