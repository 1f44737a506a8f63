/*
 * Hosts one seat of a multi-seat video room as a FrameLayout that holds the seat's data and reacts
 * to binding, refresh, user and audio-volume callbacks. setup stores new seat data, records
 * whether the UI state or user id changed, and shows or hides contentView before handing valid
 * data to setupSafe. updateZoomView reads those change flags, layoutPosition and the current
 * selection to decide whether the zoom control is visible and whether tapping it selects or
 * unselects this seat. Speaker-volume events pass through a gate, so only one speaker animation is
 * queued at a time.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.helper.RoomVideoBelraTraHelper
import com.raldario.winwin.ui.room.belratra.helper.RtcMicHelper
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import io.agora.rtc2.IRtcEngineEventHandler
import app.belratra.view.BelraTraView

abstract class BaseMaiBitView(
    context: Context,
    val _maiBitNum: Int,
    val _belraTraView: BaseBelraTraView,
    var _layoutPosition: Int = _maiBitNum
) : FrameLayout(context),BelraTraView.BaseBelraTraMaiBitInterface {
    /**
     * Null while unbound or cleared; the data and uIState getters read from it.
     */
    private var maiBitData: MaiBitViewBean? = null
    override val data: MaiBitViewBean? get() = maiBitData

    override val maiBitNum: Int get() = _maiBitNum

    override val belraTraView: BelraTraView get() = _belraTraView

    override val layoutPosition: Int get() = _layoutPosition

    override fun updateLayoutPosition(position: Int) {
        _layoutPosition = position
    }

    abstract val contentView: View

    override val view: View get() = this

    override val uIState: BelraTraMaiBitUIState
        get() = data?.uiState ?: BelraTraMaiBitUIState.NORMAL

    /**
     * Falls back to "0" when there is no room data, no seat data or no value for the seat's uId.
     */
    val giftShowText: String
        get() = belraTraData?.getBelraTraRuby(data?.uId) ?: "0"

    val belraTraHelper: RoomVideoBelraTraHelper
        get() = _belraTraView.roomHelper

    private var bound = false

    /**
     * Both flags are computed before maiBitData is replaced, so they compare the previous data
     * with the incoming data; clearing to null also counts as a change when the old uid or state
     * was non-null.
     */
    override fun setup(maiBitData: MaiBitViewBean?,belraTraData: BelraTraViewBean?) {
        uiStateChanged = this.maiBitData?.uiState != maiBitData?.uiState
        uidChanged = this.maiBitData?.uIdInt != maiBitData?.uIdInt
        this.maiBitData = maiBitData
        if(maiBitData == null || belraTraData == null){
            contentView.visibility = GONE
            return 
        }
        contentView.visibility = VISIBLE
        setupSafe(maiBitData, belraTraData)
    }

    /**
     * Subclasses get non-null data here; the default only resets the speaker gate when
     * canResetSpeakerTimer allows it.
     */
    open fun setupSafe(maiBitData: MaiBitViewBean, data: BelraTraViewBean){
        if(canResetSpeakerTimer()){
            resetSpeakerTimer()
        }
    }
    
    
    override fun onAttachClick() {
        super.onAttachClick()
        setOnClick(this){
            roomHelper.onMaiBitClick(this)
        }
    }

    /**
     * Both start true, so the first updateZoomView treats the seat as newly assigned.
     */
    private var uiStateChanged = true
    private var uidChanged = true
    
    open fun isUiStateChanged() = uiStateChanged

    override fun isUidChanged(): Boolean = uidChanged

    override fun onUserChanged(helper:RtcMicHelper) {
        super.onUserChanged(helper)
        if(data?.uiState != BelraTraMaiBitUIState.CONNECTION){
            return
        }
        // The RTC state is pushed only when the seat's uid is not -1 and only for seats in the
        // CONNECTION state.
        if(maiBitData == null || maiBitData?.uIdInt != -1){
            setRtcEnabled(helper.isUidClosed(maiBitData?.uIdInt))
        }
    }
    
    override fun onRefresh() {
        super.onRefresh()
        updateZoomView()
    }

    override fun isSelectedMai(): Boolean {
        return super.isSelectedMai()
    }

    override fun onSlotChanged(index: Int) {
        super.onSlotChanged(index)
    }

    override fun onReset() {
        super.onReset()
    }

    /**
     * Unbinding routes through setup(null, null), which hides contentView and updates the change
     * flags.
     */
    override fun onBoundChanged(bound: Boolean) {
        this.bound = bound
        if (!bound) {
            setup(null, null)
        }
    }

    override fun onBindGroup(group: ViewGroup) {
        super.onBindGroup(group)
    }

    
    override fun isBound(): Boolean {
        return this.bound
    }

    override fun hasUiState(state: BelraTraMaiBitUIState): Boolean {
        return super.hasUiState(state)
    }

    fun hasBelraTraType(): Boolean{
        return belraTraType?.isZoomEnabled() ?: false
    }

    /**
     * With a new uid at layoutPosition 0, the zoom control shows only for zoom-enabled types and
     * its tap toggles selection. At any other position it shows unselected and its tap always
     * selects this seat. With an unchanged uid, a selected seat's tap unselects, and an unselected
     * seat shows the control only when canZoom is true.
     */
    fun updateZoomView(){
        val zoomView = zoomView ?: return
        if(isUidChanged()){
            if(layoutPosition == 0){
                if(hasBelraTraType()){
                    zoomView.visibility = VISIBLE
                    zoomView.isSelected = isSelectedMai()
                    setOnClick(zoomView){
                        if(zoomView.isSelected){
                            roomHelper.unselectMaiBit()
                        }else{
                            roomHelper.selectMaiBit(this)
                        }
                    }
                }else{
                    zoomView.visibility = GONE
                }
            }else{
                zoomView.visibility = VISIBLE
                zoomView.isSelected = false
                setOnClick(zoomView){
                    roomHelper.selectMaiBit(this)
                }
            }
        }else{
            if(isSelectedMai()){
                zoomView.visibility = VISIBLE
                zoomView.isSelected = true
                setOnClick(zoomView){
                    roomHelper.unselectMaiBit()
                }
            }else{
                if(canZoom()){
                    zoomView.visibility = VISIBLE
                    zoomView.isSelected = false
                    setOnClick(zoomView){
                        roomHelper.selectMaiBit(this)
                    }
                }else{
                    zoomView.visibility = GONE
                }
            }
        }
    }
    
    override fun onPayload(payload: Any?) {
        super.onPayload(payload)
    }

    override fun onDetachBit() {
        super.onDetachBit()
    }
    
    open val zoomView get() = null as View?
    
    open fun setRtcEnabled(enabled:Boolean){}
    
    open fun canResetSpeakerTimer() = true
    
    /**
     * Reopens the speaker gate at once, even if an animation never called playEnd.
     */
    open fun resetSpeakerTimer(){
        lastSpeakerTime = System.currentTimeMillis()
        speakerReady = true
    }
    
    private var lastSpeakerTime = System.currentTimeMillis()
    /**
     * Volatile so the write from the posted playEnd callback is seen by whichever thread calls
     * onSpeakerVolume.
     */
    @Volatile
    private var speakerReady = true
    
    // Plays one speaker animation at a time; a stuck one is overridden after 5 s.
    override fun onSpeakerVolume(speaker:IRtcEngineEventHandler.AudioVolumeInfo) {
        // Example: an animation starts at t=0 and never ends; an event at t=3000 is dropped, and
        // one at t=5001 passes the timeout and starts a new animation.
        if(speakerReady || System.currentTimeMillis() - lastSpeakerTime > 5000){
            lastSpeakerTime = System.currentTimeMillis()
            speakerReady = false
            post {
                playSpeakerVolume(speaker){
                    speakerReady = true
                }
            }
        }
    }
    
    /**
     * Overrides must call playEnd when finished, or the gate stays closed until the 5-second
     * timeout or resetSpeakerTimer; this default never calls it.
     */
    open fun playSpeakerVolume(speaker:IRtcEngineEventHandler.AudioVolumeInfo, playEnd:()->Unit) {
        
    }
}
