/*
 * A banner that stays hidden until the users view model publishes a recommended game, then shows
 * that game's cover, multiplier and ribbon. bindViewModels stores the FragmentManager and both
 * view models. Once the view is attached, it requests the guide content, sets up the click handler
 * and collects guideGameFlow in the view tree's lifecycle scope. Each emitted item stores its
 * gameId in the cover's tag. A click reads that tag, fetches the game config, and sends a
 * ShowRoomGameDialog event through the main view model. Detaching clears all three stored
 * references.
 */
package com.raldario.winwin.ui.room.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.databinding.LiveRoomGameRecommendGuideViewBinding
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.users.LiveRoomUsersViewModel
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.launch

class LiveRoomGameRecommendGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = LiveRoomGameRecommendGuideViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /** FragmentManager 由 bindViewModels 传入 */
    private var fragmentManager: FragmentManager? = null
    /**
     * Null until bindViewModels is called and again after detach. Calls through it then do
     * nothing.
     */
    private var mainViewModel: LiveRoomManViewModel? = null
    private var usersViewModel: LiveRoomUsersViewModel? = null

    init {
        // Stays hidden until guideGameFlow emits its first item.
        visibility = GONE
    }

    /**
     * 绑定 FragmentManager 及 ViewModel，挂载到窗口后加载引导内容并开始监听
     */
    fun bindViewModels(
        fragmentManager: FragmentManager,
        mainViewModel: LiveRoomManViewModel,
        liveRoomUsersViewModel: LiveRoomUsersViewModel,
    ) {
        this.fragmentManager = fragmentManager
        this.mainViewModel = mainViewModel
        this.usersViewModel = liveRoomUsersViewModel
        // doOnAttach runs at once if the view is already attached, otherwise once on the next
        // attach. The lifecycle owner lookups below need an attached view. After a detach,
        // bindViewModels must be called again to restart this.
        doOnAttach {
            loadUsers()
            setupRootClickListener()
            observeViewModel()
        }
    }

    private fun loadUsers() {
        // observeViewModel shows whatever guideGameFlow emits after this request.
        usersViewModel?.getGuideContent()
    }

    private fun setupRootClickListener() {
        binding.root.setOnClick {
            onGuideClicked()
        }
    }

    private fun onGuideClicked() {
        // The tag is set from item.gameId in observeViewModel. Clicks before the first item, or
        // with a tag that is not a String, do nothing.
        val gameId = binding.ivGameCover.tag as? String ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope.launch {
            sendRequestInScope(
                this,
                RepositoryProvider.instance.getGameRepository().getGameConfig(gameId),
                true,
            ) {
                onEach {
                    // A null game config is skipped, so no dialog event is sent.
                    it ?: return@onEach
                    // 发送游戏事件
                    mainViewModel?.sendEvent(
                        RoomPanelEvent.ShowRoomGameDialog(it)
                    )
                }
            }
        }
    }

    private fun observeViewModel() {
        // If no lifecycle owner is found at attach time, collection never starts and the view
        // stays hidden.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        lifecycleOwner.lifecycleScope.launch {
            usersViewModel?.guideGameFlow?.collect { item ->
                visibility = VISIBLE
                binding.ivGameCover.loadImage(item.cover)
                binding.ivGameCover.tag = item.gameId
                binding.tvMultiplier.text = item.multiplierStr.toString()
                // Hidden when multiplierStr is null or empty, so a null value turned into text is
                // never visible.
                binding.tvMultiplier.visibility =
                    if (item.multiplierStr.isNullOrEmpty()) GONE
                    else VISIBLE
                // The ribbon is shown or hidden together with the multiplier.
                binding.ivGameRibbon.visibility = binding.tvMultiplier.visibility
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once cleared, a config response that arrives later cannot send its event, because
        // mainViewModel is null.
        fragmentManager = null
        mainViewModel = null
        usersViewModel = null
    }
}
