/*
 * Accepts a String but does nothing with it when invoked.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 接收 PK 确认
 */
internal class OnReceivePkConfirmHandler() : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
    }
}
