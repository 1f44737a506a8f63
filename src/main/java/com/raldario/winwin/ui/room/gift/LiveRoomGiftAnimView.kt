/*
 * A FrameLayout that plays the live room's gift, combo, welcome, entry-effect, lucky-win and
 * floating-banner animations in child views of one inflated layout, fed by flows from four view
 * models. bindViewModels stores the view models, then sets click callbacks and starts flow
 * collection, waiting for attachment if needed because collection runs in the view tree's
 * lifecycle owner. Each flow routes its items to a single child view or turns them into panel
 * events. The click callbacks read the stored view models when they fire, so once detach clears
 * those references they do nothing.
 */
package com.raldario.winwin.ui.room.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.room.panel.RoomPanelEvent
import com.raldario.base.ext.launchInLifecycle
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.databinding.LiveRoomGiftViewBinding
import com.raldario.winwin.model.room.LiveRoomEveryDayTop3AnchorBean
import com.raldario.winwin.model.room.LiveRoomGameWinBean
import com.raldario.winwin.model.room.LiveRoomGoldBagBean
import com.raldario.winwin.model.room.gift.LiveRoomGlobalGiftSendMsgBean
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel
import com.raldario.winwin.ui.room.users.LiveRoomUsersViewModel

class LiveRoomGiftAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflating attaches the layout to this view, and it runs on first access to binding, which
     * happens only inside initListener or observeViewModel.
     */
    private val bindingLazy = lazy {
        inflateBinding(context)
    }
    private val binding: LiveRoomGiftViewBinding
        get() = bindingLazy.value

    private var mainViewModel: LiveRoomManViewModel? = null
    private var giftViewModel: LiveRoomGiftViewModel? = null
    private var publicScreenViewModel: LiveRoomPublicScreenViewModel? = null
    private var usersViewModel: LiveRoomUsersViewModel? = null

    init {
        // Turning off both clips lets the animation children draw past their own bounds and into
        // this view's padding.
        clipChildren = false
        clipToPadding = false
    }

    private fun inflateBinding(context: Context) =
        LiveRoomGiftViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindViewModels(
        mainViewModel: LiveRoomManViewModel,
        liveRoomGiftViewModel: LiveRoomGiftViewModel,
        publicScreenViewModel: LiveRoomPublicScreenViewModel,
        liveRoomUsersViewModel: LiveRoomUsersViewModel
    ) {
        this.mainViewModel = mainViewModel
        this.giftViewModel = liveRoomGiftViewModel
        this.publicScreenViewModel = publicScreenViewModel
        this.usersViewModel = liveRoomUsersViewModel
        // findViewTreeLifecycleOwner only finds an owner once the view is attached. Before that, a
        // one-shot listener removes itself on the first attach so the wiring runs once for this
        // bind.
        if (isAttachedToWindow) {
            initListener()
            observeViewModel()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    initListener()
                    observeViewModel()
                }

                override fun onViewDetachedFromWindow(v: View) {

                }
            })
        }
    }

    private fun initListener() {
        // When a combo animation finishes, its bean is handed to the public screen view model as a
        // gift message.
        binding.giftComboAnim.onGiftComboEnd = { bean ->
            publicScreenViewModel?.sendGiftMsg(bean)
        }
        binding.liveTopFloatingWindowView.setOnClickView {
            // The floating banner reports the clicked item as its bean type, and each type picks
            // its own action. Types not listed here are ignored.
            when (it) {
                is LiveRoomGlobalGiftSendMsgBean -> {
                    // Global gift and gold bag banners both switch to the room id they carry,
                    // through the gift view model's room view model.
                    giftViewModel?.liveRoomViewModel?.let { viewModel ->
                        viewModel.switchLiveRoom(
                            it.roomId
                        )
                    }
                }

                is LiveRoomGoldBagBean -> {
                    giftViewModel?.liveRoomViewModel?.let { viewModel ->
                        viewModel.switchLiveRoom(it.roomId)
                    }
                }

                is LiveRoomGameWinBean -> {
                    // For a game win, the game config is fetched first, and the game dialog event
                    // is sent only if the config comes back non-null. Nothing is requested if no
                    // lifecycle owner is found.
                    findViewTreeLifecycleOwner()?.launchInLifecycle {
                        sendRequestInScope(
                            RepositoryProvider.instance.gameRepository.getGameConfig(it.gameId),
                            true
                        ) {
                            onEach { bean ->
                                if (bean == null) {
                                    return@onEach
                                }
                                mainViewModel?.sendEvent(
                                    RoomPanelEvent.ShowRoomGameDialog(bean)
                                )
                            }
                        }
                    }
                }

                is LiveRoomEveryDayTop3AnchorBean -> {
                    WebNavigator.openWebPage(
                        "/portrait/monthlyStar?subTab=today",
                        1
                    )
                }
            }
        }
    }

    private fun observeViewModel() {
        // collect suspends, so each flow gets its own coroutine in order to be collected alongside
        // the others. A null view model or flow means that launch does nothing.
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            usersViewModel?.specialAnimFlow?.collect {
                showGiftAnim(it)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            giftViewModel?.drawGiftFlow?.collect {
                showGiftAnim(it)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            giftViewModel?.sendGiftFlow?.collect {
                binding.giftComboAnim.showGift(it)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            usersViewModel?.userInfoFlow?.collect {
                if (it == null) {
                    return@collect
                }
                binding.liveRoomWelcomeAnim.enqueue(it)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            usersViewModel?.enterEffectFlow?.collect {
                // Entry effects are dropped rather than queued while autoJoinEnabled is false, the
                // same gate that showGiftAnim uses.
                if (!RoomManager.autoJoinEnabled) {
                    //自动进房关闭
                    return@collect
                }
                binding.joinRoomSpecialEffects.enqueue(it)
            }
        }

        findViewTreeLifecycleOwner()?.launchInLifecycle {
            // The public screen and users view models both feed the floating banner, whose click
            // handling is set up in initListener.
            publicScreenViewModel?.anyFlow?.collect {
                binding.liveTopFloatingWindowView.show(it)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            usersViewModel?.eventFlow?.collect {
                binding.liveTopFloatingWindowView.show(it)
            }
        }

        findViewTreeLifecycleOwner()?.launchInLifecycle {
            // Lucky gift win items go to their own queue, separate from the regular gift animation
            // queue used by showGiftAnim.
            giftViewModel?.specialAnims?.collect {
                binding.luckGiftWinAnim.enqueue(it)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            giftViewModel?.jackPotWinnerFlow?.collect {
                mainViewModel?.sendEvent(RoomPanelEvent.RoomLuckyGiftJackPotWinner(it))
            }
        }
    }

    /**
     * Collected special and draw gift items, along with any outside caller, come through here. A
     * null bean returns at the elvis operator before anything is queued, and nothing is queued
     * while autoJoinEnabled is false.
     */
    fun showGiftAnim(bean: Any?) {
        if (!RoomManager.autoJoinEnabled) {
            return
        }
        binding.giftAnim.enqueue(bean ?: return)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the references turns the click callbacks set in initListener into no-ops.
        // Calling bindViewModels again is what restores them.
        mainViewModel = null
        giftViewModel = null
        publicScreenViewModel = null
        usersViewModel = null
    }
}
