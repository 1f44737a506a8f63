/*
 * Loads the game home screen's data through GameRepository: categories, win records and the weekly
 * star go into UI state flows, while big-win lists and guide content are emitted on shared flows.
 * Each fetch runs only when it is called, and guide content becomes a game or live bean chosen by
 * its type string.
 */
package com.raldario.winwin.ui.game.list

import androidx.lifecycle.viewModelScope
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.game.GameCategoryBean
import com.raldario.winwin.model.game.GameWeeklyStarBean
import com.raldario.winwin.model.game.GameWinBean
import com.raldario.winwin.model.game.GameWinBigWinBean
import com.raldario.winwin.model.main.MainDrawerGuideGameBean
import com.raldario.winwin.model.main.MainDrawerGuideLiveBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.net.sendRequestInScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The repository defaults to the one from RepositoryProvider.instance, and a different one can be
 * passed in through the constructor.
 */
class GameHomeViewModel(
    private val gameRepo: GameRepository = RepositoryProvider.instance.getGameRepository()
) : BaseViewModel(){
    // 首页游戏分类
    val categories = createUiMutableStateFlow<List<GameCategoryBean>>()

    // 游戏获奖
    val gameWins = createUiMutableStateFlow<List<GameWinBean>>()

    // 周最佳
    val weeklyStar = createUiMutableStateFlow<GameWeeklyStarBean>()

    // 大奖
    val bigWinFlow : MutableSharedFlow<List<GameWinBigWinBean>> by lazy { MutableSharedFlow<List<GameWinBigWinBean>>() }

    // WIN 大赢家
    val bigWinnerFlow : MutableSharedFlow<List<GameWinBigWinBean>> by lazy { MutableSharedFlow<List<GameWinBigWinBean>>() }

    var guideEnabled = false
    var guideVisible = false

    // 发送指引类型事件
    val guideEvents = MutableSharedFlow<Any>()

    // 获取周最佳数据
    fun fetchWeeklyStar() = loadUiData(weeklyStar,gameRepo.getWeeklyStar(),toastError = true)

    // 获取首页的大奖
    fun getGameWinBigWin() {
        sendReq(gameRepo.getBigWinList()){
            onSuccess {
                // emit suspends until each current collector of bigWinFlow has taken the list.
                bigWinFlow.emit(it)
            }
        }
    }

    // 获取大赢家
    fun getGameWinBigWinner() {
        sendReq(gameRepo.getBigWinRecords()) {
            onSuccess {
                bigWinnerFlow.emit(it)
            }
        }
    }

    // 获取游戏的获奖记录
    fun fetchGameWins() = loadUiData(gameWins, gameRepo.getWinList(), true)

    // 获取首页的游戏分类
    fun fetchLobbyCategories() = loadUiData(categories,gameRepo.getGameCategories("LOBBY"))

    // 加载主页指引内容
    fun getMainGuideContent(guideType : String) {
        // The request runs in a viewModelScope coroutine, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            sendRequestInScope(gameRepo.getGuideContent(guideType)) {
                onSuccess {
                    // Nothing is emitted when the result or its guideContent is null, or when
                    // guideType is neither GAME_EXPOSE nor LIVE_EXPOSE.
                    it?.guideContent?.let { content ->
                        when(guideType) {
                            "GAME_EXPOSE" -> {
                                guideEvents.emit(MainDrawerGuideGameBean(
                                    content.avatar,
                                    content.subjectId,
                                    content.recommend,
                                    content.multiplierStr,
                                ))
                            }

                            "LIVE_EXPOSE" -> {
                                // guideEvents is typed Any, so collectors must tell the two guide
                                // kinds apart by class; this one carries only avatar and
                                // subjectId.
                                guideEvents.emit(MainDrawerGuideLiveBean(content.avatar,content.subjectId))
                            }
                        }
                    }
                }
           }
       }
    }

    // 上报指引内容
    fun guideContentReport(guideType: String,guideAction: String,guideScene: String,subjectId: String) {
        sendReq(gameRepo.reportGuideEvent(guideType,guideAction,guideScene,subjectId)){
            // The success handler is empty, so the report's result is not used.
            onSuccess {
            }
        }
    }
}
