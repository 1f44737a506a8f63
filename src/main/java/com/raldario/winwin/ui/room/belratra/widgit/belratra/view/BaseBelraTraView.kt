/*
 * A FrameLayout that implements BelraTraView around an inflated GridLayout. It creates one set of
 * bit views, sized by BelraTraType.maxMaiBitCount() through the subclass's createMaiBit, and five
 * layout objects that arrange those bits. setup stores the bean, calls switchLayout, and then
 * hands each available bit its own entry. The first switchLayout call attaches every bit to the
 * grid. Later calls only change which layout arranges them. The selected bit number is shared
 * state: selectMaiBit and clearSelectedMaiBit set it, notify every available bit, and optionally
 * re-run the layout.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import app.belratra.BelraTraLayout16
import app.belratra.BelraTraLayout4
import app.belratra.BelraTraLayout6
import app.belratra.BelraTraLayout12
import app.belratra.BelraTraLayout9
import com.raldario.winwin.databinding.ViewLiveVideoBelraTraViewBinding
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.helper.RoomVideoBelraTraHelper
import com.raldario.winwin.ui.room.belratra.helper.RtcMicHelper
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import io.agora.rtc2.IRtcEngineEventHandler
import app.belratra.view.BelraTraView

/**
 * HighChat的底层View
 * 继承[BelraTraView]，封装通用的逻辑
 * 布局逻辑为每一个type创建一个[BelraTraView.LayoutCallbacks]，通过[switchLayout]切换Layout
 * MaiBit逻辑由子类实现
 */
abstract class BaseBelraTraView(context: Context, val helper: RoomVideoBelraTraHelper) :
    FrameLayout(context), BelraTraView {
    /**
     * Inflating with attachToParent true adds the grid to this view at construction, and the
     * gridLayout getter reads it from this binding.
     */
    private val binding: ViewLiveVideoBelraTraViewBinding =
        ViewLiveVideoBelraTraViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 手动选择的麦位
     */
    var selectedMaiBitNum: Int? = null

    /**
     * 记录当前layout
     */
    var currentLayout: BelraTraView.LayoutCallbacks? = null

    /**
     * MaiBit的列表
     */
    private val mAllIMaiBit: List<BelraTraView.Bit> by lazy {
        // Bits are built once, for the largest count any type needs, so changing layout rearranges
        // these views and never creates new ones. The lazy delegate keeps the abstract
        // createMaiBit call out of the base constructor.
        val maiBitCount = BelraTraType.maxMaiBitCount()
        buildList<BelraTraView.Bit> {
            repeat(maiBitCount) { num ->
                add(createMaiBit(gridLayout, num))
            }
        }
    }

    /**
     * Order matters, because findLayout returns the first layout whose type key matches.
     */
    private val mAllLayout: List<BelraTraView.LayoutCallbacks> by lazy {
        mutableListOf<BelraTraView.LayoutCallbacks>(
            BelraTraLayout4(this),
            BelraTraLayout6(this),
            BelraTraLayout9(this),
            BelraTraLayout12(this),
            BelraTraLayout16(this)
        )
    }

    /**
     * 用来实现第一次调用[switchLayout]的时候的特殊实现
     *
     * 第一次调用的时候,同时把麦位加入到[gridLayout]
     */
    private var layoutInitialized: Boolean = false

    /**
     * 自定义实现MaiBit的创建
     */
    abstract fun createMaiBit(parent: ViewGroup, maiBitNum: Int): BelraTraView.Bit

    /**
     * 根据HighChat类型,切换layout,并且通知[currentLayout]刷新布局
     *
     * 第一次调用这个方法的时候,需要初始化
     *
     * @return 布局是否发生了变化
     */
    fun switchLayout(type: BelraTraType?): Boolean {
        //第一次初始化
        if (!layoutInitialized) {
            // The flag is set before the attach work, so the attach steps run on the first call
            // only.
            layoutInitialized = true

            // Every bit is attached before any onAttached call, so each callback runs with all
            // bits already in the grid.
            mAllIMaiBit.forEach { it.attachTo(gridLayout) }

            mAllIMaiBit.forEach { it.onAttached() }

        }

        // A null type compares against a null key.
        val layout = findLayout(type)

        // Passing the same type twice finds the same layout, skips the relayout and returns false.
        if (currentLayout != layout) {
            this.currentLayout = layout
            return if (this.currentLayout == null) {
                // INVISIBLE hides the bits but keeps the grid's space in the parent.
                gridLayout.visibility = View.INVISIBLE
                true
            } else {
                gridLayout.visibility = View.VISIBLE
                // This passes false because refreshLayout runs on the next line, which avoids
                // laying out twice.
                clearSelectedMaiBit(false)
                refreshLayout()
                true
            }
        }
        return false
    }

    /**
     * 根据type查找对应的layout
     */
    fun findLayout(type: BelraTraType?): BelraTraView.LayoutCallbacks? {
        // For example, a type whose typeKey() matches that of BelraTraLayout9's type selects
        // BelraTraLayout9. If nothing matches, the result is null, and switchLayout then hides the
        // grid.
        return mAllLayout.firstOrNull { it.belraTraType.typeKey() == type?.typeKey() }
    }

    /**
     * 通知[currentLayout]重新布局
     */
    fun refreshLayout() {
        // This does nothing while no layout is selected.
        currentLayout?.layoutMaiBits()
    }

    private var belraTraData: BelraTraViewBean?=null

    /**
     * The layout is switched before the bits are fed data. Each bit then receives getMaiBit(its
     * maiBitNum) from the bean. When the bean is null, every bit receives nulls.
     */
    override fun setup(belraTraViewBean: BelraTraViewBean?) {
        this.belraTraData=belraTraViewBean
        switchLayout(belraTraViewBean?.belraTraType)
        allAvailableIMaiBit.forEach { iMaiBit ->
            iMaiBit.setup(belraTraData?.getMaiBit(iMaiBit.maiBitNum),belraTraData)
        }
    }

    override fun getData(): BelraTraViewBean? {
        return belraTraData
    }

    override fun getAllIMaiBit(): List<BelraTraView.Bit> {
        return mAllIMaiBit
    }

    // -----麦位业务分----
    override fun findMaiBitByUid(agoraUid: String?): BelraTraView.Bit? {
        return super.findMaiBitByUid(agoraUid)
    }

    override val rtcUserBeanList: List<RtcMicHelper.RTCMaiBitUserBean>
        get()= super.rtcUserBeanList


    override val allAvailableIMaiBit: List<BelraTraView.Bit>
        get() = super.allAvailableIMaiBit

    /**
     * All layouts and bits work on this one grid from the binding.
     */
    override val gridLayout: GridLayout
        get() = binding.gridLayout

    override val layout: BelraTraView.LayoutCallbacks?
        get() = currentLayout

    override val roomHelper: RoomVideoBelraTraHelper
        get() = helper

    /**
     * The block runs on the grid's message queue, after the work already posted there.
     */
    fun postToGrid(block:()->Unit){
        gridLayout.post(block)
    }

    /**
     * @return [selectedMaiBitNum] 是否被赋值
     */
    override fun hasSelectedMaiBit(): Boolean {
        // Bit number 0 counts as a selection, because only null means none.
        return selectedMaiBitNum!=null
    }

    override fun isSelectedMaiBit(iMaiBit: BelraTraView.Bit): Boolean {
        return selectedMaiBitNum == iMaiBit.maiBitNum
    }

    override val belraTraType: BelraTraType?
        get() = super.belraTraType

    override fun onAudioVolume(volumes: List<IRtcEngineEventHandler.AudioVolumeInfo>) {
        super.onAudioVolume(volumes)
    }

    /**
     * The number is stored without checking it against the current layout. With lockNow set, the
     * layout re-runs after every bit has been told.
     */
    override fun selectMaiBit(maiBitNum: Int, lockNow: Boolean) {
        this.selectedMaiBitNum=maiBitNum
        for (it in allAvailableIMaiBit) {
            it.onSelectMaiBit(maiBitNum)
        }
        if (lockNow){
            refreshLayout()
        }
    }
    /**
     * lockNow works as it does in selectMaiBit. switchLayout passes false because it refreshes the
     * layout itself.
     */
    override fun clearSelectedMaiBit(lockNow: Boolean) {
        this.selectedMaiBitNum=null
        for (it in allAvailableIMaiBit) {
            it.onClearSelect()
        }

        if (lockNow){
            refreshLayout()
        }
    }

    override fun onMaiBitStateChanged(maiBitNum: Int, state: Int) {
        super.onMaiBitStateChanged(maiBitNum,state)
    }

    override fun getView(): View {
        return this
    }

    override fun onUpdate(any: Any?) {
        super.onUpdate(any)
    }

    override fun onRtcMicHelperChanged(micHelper: RtcMicHelper) {
        super.onRtcMicHelperChanged(micHelper)
    }

    override fun reset() {
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun adjustLayoutParams(layoutParams: GridLayout.LayoutParams): GridLayout.LayoutParams {
        return super.adjustLayoutParams(layoutParams)
    }
}
