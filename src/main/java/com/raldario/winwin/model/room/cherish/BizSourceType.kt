/*
 * Each opening source carries an Int value: NORMAL is 0, GIFT_PANEL is 1.
 */
package com.raldario.winwin.model.room.cherish

import androidx.annotation.Keep

/** 真爱团信息的打开来源 */
@Keep
enum class BizSourceType(val value: Int) {
    NORMAL(0),
    GIFT_PANEL(1)
}
