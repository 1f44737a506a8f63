/*
 * A multi-seat video grid: seat Bits sit in a GridLayout, and the LayoutCallbacks for the current
 * BelraTraType places each cell. Seats are filtered by the type's seat count before payloads,
 * refreshes, mic changes and Agora volume reports go to them. Zoom holds while a seat is selected
 * and the type enables it. layoutMaiBits then gives that seat position 0 and shifts the rest
 * before layoutAll runs.
 */
package app.belratra.view

import android.view.View
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.GridLayout
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.helper.RoomVideoBelraTraHelper
import com.raldario.winwin.ui.room.belratra.helper.RtcMicHelper
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * 多人视频麦位视图（实现者为 BaseBelraTraView）：一组麦位 [Bit] 放在 [gridLayout] 里，
 * 由当前 [LayoutCallbacks] 按 [BelraTraType] 排布；选中（放大）一个麦位时它排到第 0 位。
 */
interface BelraTraView {

    val gridLayout: GridLayout

    val layout: LayoutCallbacks?

    val roomHelper: RoomVideoBelraTraHelper

    fun setup(belraTraViewBean: BelraTraViewBean?)

    fun getData(): BelraTraViewBean?

    fun getAllIMaiBit(): List<Bit>

    fun getView(): View

    fun reset()

    fun hasSelectedMaiBit(): Boolean

    fun isSelectedMaiBit(iMaiBit: Bit): Boolean

    fun selectMaiBit(maiBitNum: Int, lockNow: Boolean)

    fun clearSelectedMaiBit(lockNow: Boolean)

    /**
     * This is null when getData returns null. allAvailableIMaiBit then uses a seat count of 0 and
     * returns no bits.
     */
    val belraTraType: BelraTraType?
        get() = getData()?.belraTraType

    /** Bits inside the current type's seat count. */
    val allAvailableIMaiBit: List<Bit>
        get() = getAllIMaiBit().filter { it.maiBitNum < (belraTraType?.maiBitCount ?: 0) }

    /** One RTC user per connected seat that has a video view, for [RtcMicHelper.setMaiUserList]. */
    val rtcUserBeanList: List<RtcMicHelper.RTCMaiBitUserBean>
        get() = allAvailableIMaiBit.mapNotNull { bit ->
            val data = bit.data ?: return@mapNotNull null
            val surface = bit.rtcView ?: return@mapNotNull null
            // A seat is left out unless it is linked and its uid is not -1. Seats with no data or
            // no surface are already dropped above.
            if (!data.isLink() || data.uIdInt == -1) return@mapNotNull null
            // The trailing {} passes an empty function as the bean's last argument.
            RtcMicHelper.RTCMaiBitUserBean(
                data.uIdInt, data.isSelfSeat(), data.isMicOpen, data.isVideoOpen, surface
            ) {}
        }

    /**
     * Searches only seats within the type's count, and only occupied ones whose uId string equals
     * agoraUid.
     */
    fun findMaiBitByUid(agoraUid: String?): Bit? =
        allAvailableIMaiBit.firstOrNull { it.data?.isSomeone == true && it.data?.uId == agoraUid }

    /** Agora reports the local speaker as uid 0. */
    fun onAudioVolume(volumes: List<IRtcEngineEventHandler.AudioVolumeInfo>) {
        volumes.forEach { info ->
            val uid = if (info.uid == 0) ProfileServiceProvider.getUserId() else info.uid.toString()
            // Zero-volume entries are skipped. A uid with no matching seat is ignored through the
            // null-safe call.
            if (info.volume > 0) findMaiBitByUid(uid)?.onSpeakerVolume(info)
        }
    }

    fun onMaiBitStateChanged(maiBitNum: Int, state: Int) {}

    /**
     * Bit.onPayload forwards to onBind by default, so each available seat is rebound with the same
     * payload.
     */
    fun onUpdate(any: Any?) {
        allAvailableIMaiBit.forEach { it.onPayload(any) }
    }

    fun onRtcMicHelperChanged(micHelper: RtcMicHelper) {
        allAvailableIMaiBit.forEach { it.onUserChanged(micHelper) }
    }

    fun onRefresh() {
        allAvailableIMaiBit.forEach { it.onRefresh() }
    }

    /**
     * Returns the params unchanged by default. applyLayoutParams passes every seat's params
     * through here before assigning them.
     */
    fun adjustLayoutParams(layoutParams: GridLayout.LayoutParams): GridLayout.LayoutParams = layoutParams

    /**
     * Resets a cell to no row or column (UNDEFINED), zero size and zero margins, so a seat can be
     * placed again from scratch.
     */
    fun resetLayoutParams(layoutParams: GridLayout.LayoutParams) {
        layoutParams.width = 0
        layoutParams.height = 0
        layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED)
        layoutParams.setMargins(0, 0, 0, 0)
    }

    /** Zoomed: a seat is selected and the type allows zooming. */
    fun isZoomed(): Boolean = hasSelectedMaiBit() && belraTraType?.isZoomEnabled() == true

    /**
     * Returns the same result as isZoomed, as do hasZoomedMaiBit and isCompactLayout.
     */
    fun isZoomMode(): Boolean = isZoomed()

    fun hasZoomedMaiBit(): Boolean = isZoomed()

    fun isZoomedMaiBit(iMaiBit: Bit): Boolean = isZoomed() && isSelectedMaiBit(iMaiBit)

    /** Other seats shrink while one is zoomed. */
    fun isCompactLayout(): Boolean = isZoomed()

    /** The seat in the first cell (the large one while zoomed). */
    fun isMainSeat(iMaiBit: Bit): Boolean = iMaiBit.layoutPosition == 0

    /**
     * Compares the view's current pixel size. Before the first layout both are 0, so this returns
     * false.
     */
    fun isLandscape(): Boolean = getView().width > getView().height

    /**
     * 排布回调：每个 [BelraTraType] 一个。
     */
    interface LayoutCallbacks {
        val belraTraType: BelraTraType

        val belraTraView: BelraTraView

        fun layoutAll()

        fun isEnabled(): Boolean

        fun setMargins(horizontal: Int, vertical: Int) {}

        /**
         * Puts the selected seat at layout position 0 while zoomed and the others after it in seat
         * order; otherwise each seat keeps its number. Then lays every seat out.
         */
        fun layoutMaiBits() {
            // Iterates every bit, not just allAvailableIMaiBit, so seats beyond the type's count
            // also get positions.
            val bits = belraTraView.getAllIMaiBit()
            val zoomed = bits.firstOrNull { belraTraView.isZoomedMaiBit(it) }
            // Example: for seats 0-3 with seat 2 zoomed, seat 2 gets 0 and seats 0, 1 and 3 get 1,
            // 2 and 3. Without zoom they get 0-3 in list order.
            var next = if (zoomed == null) 0 else 1
            bits.forEach { bit ->
                bit.updateLayoutPosition(if (bit === zoomed) 0 else next++)
            }
            // Runs after every position is updated, so layoutAll sees the new positions.
            layoutAll()
        }
    }

    /**
     * 一个麦位。
     */
    interface Bit {
        val maiBitNum: Int
        val layoutPosition: Int
        val view: View
        val belraTraView: BelraTraView
        val data: MaiBitViewBean?

        fun updateLayoutPosition(position: Int)

        fun setup(maiBitData: MaiBitViewBean?, belraTraData: BelraTraViewBean?)

        /**
         * Null data counts as NORMAL.
         */
        val uIState: BelraTraMaiBitUIState
            get() = data?.uiState ?: BelraTraMaiBitUIState.NORMAL

        val belraTraData: BelraTraViewBean?
            get() = belraTraView.getData()

        val belraTraType: BelraTraType?
            get() = belraTraView.belraTraType

        val roomHelper: RoomVideoBelraTraHelper
            get() = belraTraView.roomHelper

        /**
         * Null by default, so a seat that does not override this is left out of rtcUserBeanList.
         */
        val rtcView: SurfaceView?
            get() = null

        /** Seat number as shown (1-based for guests; the host's seat is 0). */
        val maiBitNumByShow: String
            get() = data?.imData?.positionDesc ?: maiBitNum.toString()

        /**
         * Reuses the view's params when they are GridLayout params. Otherwise it creates new ones
         * and assigns them to the view, so later reads return that same object.
         */
        val iMaiBitLayoutParams: GridLayout.LayoutParams
            get() = (view.layoutParams as? GridLayout.LayoutParams)
                ?: GridLayout.LayoutParams().also { view.layoutParams = it }

        fun attachTo(group: ViewGroup) {
            // The view is added only when it has no parent, so a repeated attachTo does not add it
            // twice. onBindGroup still runs on every call.
            if (view.parent == null) group.addView(view, iMaiBitLayoutParams)
            onBindGroup(group)
        }

        fun onAttached() {
            initViews()
            onAttachClick()
        }

        fun setMaiBitEnabled(enabled: Boolean) {
            // The bound state is read before the visibility changes, so onBoundChanged fires only
            // when the state flips. GONE also removes the seat's space from the grid.
            val wasBound = isBound()
            view.visibility = if (enabled) View.VISIBLE else View.GONE
            if (enabled != wasBound) onBoundChanged(enabled)
        }

        fun applyLayoutParams() {
            // Params are assigned first, then the slot change, the layout refresh and onShown
            // follow in that order.
            view.layoutParams = belraTraView.adjustLayoutParams(iMaiBitLayoutParams)
            onSlotChanged(layoutPosition)
            refreshLayout()
            onShown()
        }

        /**
         * Zooming needs a zoom-enabled type and a linked seat. Null data gives false.
         */
        fun canZoom(): Boolean = belraTraType?.isZoomEnabled() == true && data?.isLink() == true

        fun isSelectedMai(): Boolean = belraTraView.isSelectedMaiBit(this)

        fun hasUiState(state: BelraTraMaiBitUIState): Boolean = uIState == state

        fun isUidChanged(): Boolean = false

        fun isBound(): Boolean = view.visibility == View.VISIBLE

        fun onBoundChanged(bound: Boolean) {}

        fun onBindGroup(group: ViewGroup) {}

        fun initViews() {}

        fun onAttachClick() {}

        fun onBind(t: Any?) {}

        fun onPayload(payload: Any?) {
            onBind(payload)
        }

        fun onSelectMaiBit(maiBitNum: Int) {}

        fun onClearSelect() {}

        fun onSlotChanged(index: Int) {}

        fun refreshLayout() {}

        fun onShown() {}

        fun onRefresh() {}

        fun onReset() {}

        fun onDetachBit() {}

        fun onUserChanged(helper: RtcMicHelper) {}

        fun onSpeakerVolume(speaker: IRtcEngineEventHandler.AudioVolumeInfo) {}
    }

    /** The seat views' side of [Bit]. */
    interface BaseBelraTraMaiBitInterface : Bit
}

/** Lays the grid out again after the seats' params changed, then refreshes each seat. */
fun BelraTraView.refreshLayout() {
    // requestLayout only schedules a layout pass, so onRefresh runs before the grid is measured
    // again.
    gridLayout.requestLayout()
    onRefresh()
}
