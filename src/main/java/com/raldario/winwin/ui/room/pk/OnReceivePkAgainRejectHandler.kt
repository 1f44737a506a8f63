/*
 * Accepts a String but does nothing with it when invoked.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 接收 PK 再战拒绝
 */
internal class OnReceivePkAgainRejectHandler() : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
    }
}
