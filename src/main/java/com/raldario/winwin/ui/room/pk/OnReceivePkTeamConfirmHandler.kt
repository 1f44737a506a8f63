/*
 * Accepts a String but does nothing with it when invoked.
 */
package com.raldario.winwin.ui.room.pk

/**
 * 接收 PK 战队确认
 */
internal class OnReceivePkTeamConfirmHandler() : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
    }
}
