/*
 * Carries the non-null pkRecordId of the PK to exit.
 */
package com.raldario.winwin.model.room.pk

import androidx.annotation.Keep

@Keep
data class PkExitPkRequest(
    val pkRecordId: String,
)
