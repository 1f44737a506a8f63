/*
 * Hosts the PK area of a live room: bindViewModels stores a fragment manager and three view
 * models, then, once the view is attached to a window, resets the PK state and starts collectors.
 * Each collector runs in the view tree's lifecycle owner and relays one PK view model flow to the
 * animation and container views, the public screen or the main view model, while room events flow
 * back into the PK view model. A generation counter lets a newer observe call retire older
 * collectors, and detaching clears three of the stored references.
 */
package com.raldario.winwin.ui.room.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.launchInLifecycle
import com.raldario.winwin.databinding.LiveRoomPkViewBinding
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.takeWhile

class LiveRoomPkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated and attached to this view on first access, which in this class happens only inside
     * the show and animation collectors.
     */
    private val binding by lazy { LiveRoomPkViewBinding.inflate(LayoutInflater.from(context), this, true) }

    private var pkViewModel: LiveRoomPkViewModel? = null
    private var publicScreenViewModel: LiveRoomPublicScreenViewModel? = null
    private var mainViewModel: LiveRoomManViewModel? = null
    private var fragmentManager: FragmentManager? = null

    // True until the first PK message has been handled.
    private var shouldAnimate = true

    // Incremented on every observeViewModel call; collectors of an older call stop at their next item.
    private var observeGeneration = 0

    fun bindViewModels(
        fragmentManager: FragmentManager,
        mainViewModel: LiveRoomManViewModel,
        liveRoomPkViewModel: LiveRoomPkViewModel,
        publicScreenViewModel: LiveRoomPublicScreenViewModel
    ) {
        this.fragmentManager = fragmentManager
        this.mainViewModel = mainViewModel
        this.pkViewModel = liveRoomPkViewModel
        this.publicScreenViewModel = publicScreenViewModel
        // Before attachment findViewTreeLifecycleOwner can return null, and then no collector
        // would start, so startup waits for the attach callback.
        if (isAttachedToWindow) {
            initPk()
            observeViewModel()
        } else {
            addOnAttachStateChangeListener(AttachStateListener(this@LiveRoomPkView, this@LiveRoomPkView))
        }
    }

    private class AttachStateListener(
        private val anchor: View,
        private val pkView: LiveRoomPkView
    ) : View.OnAttachStateChangeListener {
        /**
         * The listener removes itself on the first attach, so a later reattach does not reset PK
         * state or start collectors again.
         */
        override fun onViewAttachedToWindow(v: View) {
            anchor.removeOnAttachStateChangeListener(this)
            pkView.initPk()
            pkView.observeViewModel()
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    private fun initPk() {
        // Marks PK as not running before any collector delivers a new message.
        pkViewModel?.inPk?.set(false)
        fragmentManager?.let { pkViewModel?.attachFragmentManager(it) }
    }

    private fun observeViewModel() {
        // Example: the first call yields 1 and a second yields 2; a collector of call 1 then sees
        // 1 != 2 at its next item and ends without handling that item.
        val generation = ++observeGeneration
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            // Only the first message handled is animated; the flag is not reset when observation
            // restarts, so later generations pass false.
            pkViewModel?.imMessageFlow?.filterNotNull()?.takeWhile { generation == observeGeneration }?.collect { pair ->
                pkViewModel?.setPkIMMessage(pair.first, pair.second, shouldAnimate)
                shouldAnimate = false
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            pkViewModel?.showViewFlow?.takeWhile { generation == observeGeneration }?.collect { value ->
                if (value.isShow) {
                    pkViewModel?.attachOperationView(binding.pkAnim, binding.flPk)
                } else {
                    pkViewModel?.destroyHandler()
                }
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            pkViewModel?.publicScreenFlow?.takeWhile { generation == observeGeneration }?.collect { value ->
                publicScreenViewModel?.sendPkMsg(value)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            pkViewModel?.animFlow?.takeWhile { generation == observeGeneration }?.collect { value ->
                binding.pkAnim.enqueue(value)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            pkViewModel?.anchorUserIdFlow?.takeWhile { generation == observeGeneration }?.collect { value ->
                mainViewModel?.sendEvent(RoomPanelEvent.OpenUserInfoPanel(value))
            }
        }
        // Forward follow events from the room to the PK view model.
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            // A FollowUsers event with isFollow equal to 1 is sent as followed (true); any other
            // value is sent as false.
            mainViewModel?.appEvents
                ?.takeWhile { generation == observeGeneration }
                ?.filterInstance(RoomPanelEvent.FollowUsers::class) { event ->
                    pkViewModel?.muteStatusFlow?.emit(Pair(event.userId, event.isFollow == 1))
                }
                // The PK button of the tool panel: the invitation panel, or leaving the running PK.
                ?.filterInstance(RoomPanelEvent.OpenLiveRoomPkPanel::class) { pkViewModel?.showPkInvitation() }
                ?.collect { }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Running collectors reach the cleared models through null-safe calls, which then do
        // nothing; mainViewModel is kept.
        pkViewModel = null
        publicScreenViewModel = null
        fragmentManager = null
    }
}
