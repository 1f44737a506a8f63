/*
 * Accepts a String but does nothing with it when invoked.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 接收 PK 再战确认
 */
internal class OnReceivePkAgainConfirmHandler() : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
    }
}
