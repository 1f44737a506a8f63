package com.raldario.winwin.ui.room.game.jackpot

import androidx.fragment.app.FragmentManager
import com.raldario.base.utils.showDialog
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean

/**
 * 游戏奖池开奖弹窗: the winners of a jackpot draw (IM RoomGameJackpotRewards). A draw without
 * winners opens nothing.
 */
object GameJackpotDialogHelper {

    fun show(data: LiveRoomGameJackpotOpenBean, manager: FragmentManager?): Boolean {
        if (data.resultList.isNullOrEmpty()) return false
        return showDialog(
            LiveRoomGameJackpotOpenDialogFragment.newInstance(data),
            manager,
            tag = "LiveRoomGameJackpotOpenDialogFragment",
            allowStateLoss = true
        )
    }
}
