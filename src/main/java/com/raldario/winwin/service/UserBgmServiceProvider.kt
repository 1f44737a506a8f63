package com.raldario.winwin.service

import com.raldario.winwin.helper.UserBgmPlayer
import com.raldario.winwin.model.profile.UserBgmConfigVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * 用户背景音乐：拉取配置（reqConfig）、下载曲目（loadPlayerData / downBgm）、用 [UserBgmPlayer]
 * 播放（start），设置页改动后上报（report）。只在配置开启、页面可见且没有弹窗静音时播放。
 */
object UserBgmServiceProvider {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val configState = MutableStateFlow<UserBgmConfigVO?>(null)

    private var player: UserBgmPlayer? = null
    private var loadJob: Job? = null

    /** False while the hosting page is paused. */
    private var pagePlaying = true

    /** Lets dialogs mute the music while they show. */
    val bgmBridge = BgmBridge()

    class BgmBridge {
        var bgmEnabled: Boolean = true
            private set

        fun setBgmEnabled(enabled: Boolean) {
            bgmEnabled = enabled
            updateAutoPlay()
        }
    }

    /**
     * The tracks of one config and how often they play: playCount rounds of the list, -1 for
     * endless.
     */
    class PlayerData(val items: MutableList<PlayerItem>, val playCount: Int) {
        private var index = -1
        private var rounds = 0

        data class PlayerItem(val playName: String, val playUrl: String)

        /** A single endless track loops in the player itself. */
        fun isLoop(): Boolean = items.size == 1 && playCount == -1

        fun addCount() {
            rounds++
        }

        /** The next track, wrapping to the start while rounds remain; null when all are played. */
        fun next(): PlayerItem? {
            if (items.isEmpty()) return null
            index++
            if (index >= items.size) {
                index = 0
                rounds++
            }
            if (playCount != -1 && rounds >= maxOf(playCount, 1)) return null
            return items[index]
        }
    }

    fun initialize() {
        scope.reqConfig()
    }

    fun currentConfig(): UserBgmConfigVO = configState.value ?: UserBgmConfigVO()

    fun bgmConfigFlow(): Flow<UserBgmConfigVO> = configState.filterNotNull()

    fun applyConfig(vo: UserBgmConfigVO?) {
        configState.value = vo
    }

    fun isOpen(): Boolean = currentConfig().canPlay()

    private fun shouldPlay(): Boolean = isOpen() && pagePlaying && bgmBridge.bgmEnabled

    private fun updateAutoPlay() {
        player?.setAutoPlay(shouldPlay())
    }

    /** Drops the current player and, when the config allows, loads and plays the tracks again. */
    fun refresh() {
        loadJob?.cancel()
        player?.release()
        player = null
        if (!isOpen()) return
        loadJob = scope.launch { start() }
    }

    fun applyPlayer(vo: UserBgmConfigVO, data: PlayerData?) {
        player?.release()
        player = data?.let { UserBgmPlayer(it) }
        player?.play(shouldPlay(), vo.bgmVolume ?: 100)
    }

    /** Downloads every track; failed downloads are left out. */
    suspend fun downAllBgm(urls: List<UserBgmConfigVO.BgmUrlVO>): List<PlayerData.PlayerItem> =
        urls.mapNotNull { downBgm(it).firstOrNull() }

    fun setPlaying(playing: Boolean) {
        pagePlaying = playing
        updateAutoPlay()
    }

    fun updateBgmVolume(volume: Int) {
        val config = currentConfig().copy(bgmVolume = volume)
        configState.value = config
        player?.setVolume(volume)
    }

    fun updateBgmEnabled(enabled: Boolean) {
        configState.value = currentConfig().copy(bgmEnabled = if (enabled) 1 else 0)
        if (player == null) refresh() else updateAutoPlay()
    }

    /** The settings view closed: the changed settings are reported. */
    fun onSettingViewDetached() {
        configState.value?.let { scope.report(it) }
    }
}
