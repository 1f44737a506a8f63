/*
 * Provides extension helpers that inflate live-room ViewStubs at most once and wire views to their
 * view models. inflateOnce keeps the inflated view in the stub's tag, so later calls return that
 * view and skip block. Each bind helper forwards to the view's own binding method and returns the
 * view for chaining.
 */
package room.view

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.FragmentManager
import com.raldario.faceunity.bytedance.view.ByteDanceBeautyView
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.game.LiveRoomGameView
import com.raldario.winwin.ui.room.game.LiveRoomGameViewModel
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import com.raldario.winwin.ui.room.pk.LiveRoomPkView
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel
import com.raldario.winwin.ui.room.seat.LiveRoomSeatViewModel
import com.raldario.winwin.ui.room.seat.view.LiveRoomSeatView

object LiveRoomViewBinder {

    /**
     * 泛型扩展函数，绑定ViewStub的同时返回View
     * @param block 绑定完成后的回调
     * @return 绑定后的实际View
     */
    inline fun <reified T : View> ViewStub.inflateOnce(block: (T) -> Unit = {}): T {
        // 从tag中获取是否已经绑定过
        val cached = getTag(R.id.liveRoomGameView) as? View
        // 如果已经绑定过，直接返回绑定后的View
        if (cached != null) return cached as T
        // 否则，绑定View
        val inflated = inflate() as T
        // The tag is stored before block runs, so a nested inflateOnce on this stub returns this
        // view. ViewStub.inflate cannot be repeated, because the stub leaves its parent after the
        // first call.
        setTag(R.id.liveRoomGameView, inflated)
        // Only the first inflation passes the view to block. On later calls the cached view is
        // cast to T, which is a checked cast because T is reified, so asking for a different type
        // throws ClassCastException.
        block(inflated)
        return inflated
    }

    /**
     * Returns the receiver, so it chains, e.g.
     * stub.inflateOnce<LiveRoomGameView>().bindGameView(man, game).
     */
    fun LiveRoomGameView.bindGameView(
        liveRoomManViewModel: LiveRoomManViewModel,
        liveRoomGameViewModel: LiveRoomGameViewModel
    ) = apply { bind(liveRoomManViewModel, liveRoomGameViewModel) }

    fun LiveRoomPkView.bindPkView(
        fragmentManager: FragmentManager,
        mainViewModel: LiveRoomManViewModel,
        liveRoomPkViewModel: LiveRoomPkViewModel,
        publicScreenViewModel: LiveRoomPublicScreenViewModel
    ) = apply { bindViewModels(fragmentManager, mainViewModel, liveRoomPkViewModel, publicScreenViewModel) }

    fun LiveRoomSeatView.bindSeatView(
        liveRoomManViewModel: LiveRoomManViewModel,
        liveRoomViewModel: LiveRoomViewModel,
        liveRoomSeatViewModel: LiveRoomSeatViewModel,
        liveRoomGiftViewModel: LiveRoomGiftViewModel
    ) = apply { bind(liveRoomManViewModel, liveRoomViewModel, liveRoomSeatViewModel, liveRoomGiftViewModel) }

    /** Inflates the beauty panel stub once and hands the panel to [block] to bind. */
    inline fun ViewStub.initBeautyView(block: (ByteDanceBeautyView) -> Unit): ByteDanceBeautyView = inflateOnce(block)

}
