/*
 * Signals whether the PK view shows; isPkAgain defaults to false.
 */
package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

@Keep
data class RoomPkViewShowFlowData(val isShow: Boolean, val isPkAgain: Boolean = false)
