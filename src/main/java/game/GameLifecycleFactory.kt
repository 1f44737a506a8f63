package game

import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.model.game.GamePlatformType
import g3.GameWebPresenter
import game.web.GameWebBridge
import game.web.plain.PlainGameLoader
import game.web.yomi.YomiGameLoader
import game.web.yomi.YomiPlatformLoader
import game.webview.BsGameLoader

/** Picks the loader for the game's platform; an unknown platform loads the plain page. */
object GameLifecycleFactory {
    fun create(
        config: GameConfigBean,
        locationType: GameLocationType,
        roomId: String?,
        liveRecordId: String?,
        listener: BalanceListener?
    ): GameLifecycle = when (GamePlatformType.fromPlatform(config.platform)) {
        GamePlatformType.YOMI -> YomiGameLoader(config, locationType, roomId, listener)
        GamePlatformType.YOMI_V4 -> YomiPlatformLoader(config, locationType, roomId, listener)
        GamePlatformType.BAISHUN -> config.baishunGameDetail?.let { BsGameLoader(it, locationType, roomId, listener) }
            ?: PlainGameLoader(config, locationType, roomId)
        GamePlatformType.QUANTUM_NEXUS -> GameWebBridge(config, locationType, roomId, listener)
        GamePlatformType.JOY -> GameWebPresenter(config, locationType, roomId, listener)
        null -> PlainGameLoader(config, locationType, roomId)
    }
}
