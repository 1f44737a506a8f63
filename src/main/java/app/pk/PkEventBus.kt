/*
 * Holds two process-wide boolean flags, both starting true, as state flows that collectors
 * observe; settings news can only be cleared, while PK-time news can be set either way.
 */
package app.pk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * PK 设置的红点：设置里有新项（PK 时长）时设置按钮显示红点，打开设置后消失；PK 时长项的红点在
 * 打开时长选择后消失。
 */
object PkEventBus {
    private val pkTimeNews = MutableStateFlow(true)

    private val settingsNews = MutableStateFlow(true)

    val settingsNewsFlow: StateFlow<Boolean> get() = settingsNews

    fun pkTimeNewsFlow(): StateFlow<Boolean> = pkTimeNews

    /** The settings page was opened. */
    fun updateSettingsNews() {
        settingsNews.value = false
    }

    fun updatePkTimeNews(news: Boolean) {
        pkTimeNews.value = news
    }
}
