/*
 * Orders the anchor whose userId equals selfUid before all others, since false sorts before true.
 */
package com.raldario.winwin.model.room.pk

import kotlin.comparisons.compareValues

class SelfFirstComparator(private val selfUid: String) :
    Comparator<PkAnchorDataBo> {
    override fun compare(o1: PkAnchorDataBo, o2: PkAnchorDataBo): Int {
        return compareValues(o1.userId != selfUid, o2.userId != selfUid)
    }

}
