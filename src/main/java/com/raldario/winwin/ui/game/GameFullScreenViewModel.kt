/*
 * Loads a game's config by id through the repository and publishes the result in a StateFlow. The
 * flow starts at null, so collectors see null until the request emits.
 */
package com.raldario.winwin.ui.game

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.MutableStateFlow

class GameFullScreenViewModel(
    private val gameRepo: GameRepository = RepositoryProvider.instance.gameRepository
) : BaseViewModel() {
    val gameConfigFlow = MutableStateFlow<GameConfigBean?>(null, )
    fun loadGameConfig(gameId: String){
        sendReq(gameRepo.getGameConfig(gameId)){
            onEach {
                // Each emitted config replaces the previous value, and StateFlow skips a value
                // equal to the current one.
                gameConfigFlow.emit(it)
            }
        }
    }
}
