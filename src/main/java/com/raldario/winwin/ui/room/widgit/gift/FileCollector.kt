/*
 * Discards every emitted File, so collecting into it only runs the upstream flow.
 */
package com.raldario.winwin.ui.room.widgit.gift

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

object FileCollector : FlowCollector<File> {
    override suspend fun emit(value: File) = Unit
}
