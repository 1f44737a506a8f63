/*
 * Renders one game entry in a list and handles its taps. setItemData stores the game in the public
 * game field, resizes the tag and ribbon for the given position, loads the cover and tag images,
 * shows or hides the multiplier, and binds the live-room strip once the view is attached. The
 * click handlers are installed on first attach and read the game field when tapped, so they always
 * act on the data from the latest setItemData call. Tapping a locked game shows a toast instead of
 * opening it; tapping the room strip enters a random top live room or falls back to opening the
 * game.
 */
package com.raldario.winwin.ui.game.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import coil3.load
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInViewLifecycle
import com.raldario.base.ext.loadWithPlaceholderTransition
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.GameListItemViewBinding
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.service.GameServiceProvider
import com.raldario.winwin.service.LiveServiceProvider

class GameListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout.
     */
    private val binding: GameListItemViewBinding =
        GameListItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read by both click handlers at tap time; a null value sends a null id to openGame.
     */
    var game: GameBean? = null

    /**
     * Listener setup waits for attachment. The one-shot attach listener removes itself first, so
     * initListener runs once even if the view is detached and attached again.
     */
    init {
        if (isAttachedToWindow) {
            initListener()
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    initListener()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * 设置点击事件监听器
     */
    private fun initListener() {
        // 点击整个 item 进入游戏
        binding.root.setOnClick {
            // A locked game never reaches openGame. masterVipGame only chooses which toast is
            // shown, and a null lockRequireLevel is formatted as an empty string.
            if (game?.locked == true) {
                // 游戏锁定时
                if (game?.masterVipGame == true) {
                    // 显示需要升级 VIP 才能参与游戏的提示信息
                    showToast("Upgrade to VIP to join games")
                } else {
                    // 显示需要等级解锁的提示信息
                    showToast(ResourcesHelper.getFormattedString(R.string.str_game_level_required_to_unlock_master_club_games, game?.lockRequireLevel ?: ""))
                }
                return@setOnClick // 提前退出，不执行后续的 openGame
            }
            GameServiceProvider.openGame(this.game?.id)
        }

        // 房间列表的点击：随机进入一个直播间，没有则打开游戏
        binding.llRooms.setOnClick {
            // randomOrNull returns null for both a null list and an empty one, so either case
            // falls through to opening the game.
            val room = game?.gameTopLives?.randomOrNull()
            // The game is also opened when launchInViewLifecycle returns null, so the tap still
            // does something when no coroutine is started.
            if (room == null || launchInViewLifecycle {
                    LiveServiceProvider.enterRoom(room.roomId)
                } == null) {
                GameServiceProvider.openGame(game?.id)
            }
        }
    }

    /**
     * The position picks both the image set and the ribbon size. For example, 0 gives icon,
     * dynamicCover, the square placeholder and the default ribbon; 1 gives topImage with ribbon
     * margins 7 dp and 6 dp. A null position takes the else branch everywhere.
     */
    fun setItemData(game: GameBean?, position: Int? = 0) {
        this.game = game
        // 锁图标
        binding.ivLock.isVisible = game?.locked == true

        // 应用尺寸
        applyRibbonSize(position)

        // 封面
        loadCover(game, position)

        // 角标
        binding.ivTag.load(game?.tag)

        // 倍率
        binding.tvMultiplier.text = game?.multiplierStr.toString()

        // 倍率文字
        binding.tvMultiplier.isVisible = !game?.multiplierStr.isNullOrEmpty()

        // 倍率背景
        binding.ivGameRibbon.isVisible = !game?.multiplierStr.isNullOrEmpty()

        // Each call made before attachment adds another one-shot listener that binds the game
        // captured in that call.
        if (isAttachedToWindow) {
            bindRooms(game)
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    bindRooms(game)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    /**
     * 加载封面（静态图、动态封面与占位图）
     */
    private fun loadCover(game: GameBean?, position: Int? = 0) {
        // 位置0使用icon，其他位置使用大图
        val staticUrl = when (position) {
            // Only position 0 uses the icon; any other value, including null, uses topImage.
            0 -> game?.icon
            else -> game?.topImage
        }

        // 位置0使用动态封面，其他位置使用大图动态封面
        val dynamicUrl = when (position) {
            0 -> game?.dynamicCover
            else -> game?.topDynamicCover
        }

        // 根据position设置不同的占位图
        val placeholderRes = when (position) {
            0 -> R.mipmap.game_img_placeholder // 位置0使用默认占位图
            else -> R.mipmap.game_img_placeholder_rectangle // 其他位置使用长方形占位图
        }

        // 封面加载或占位图动画切换
        binding.ivCover.loadWithPlaceholderTransition(
            imageUrl = staticUrl,
            dynamicUrl = dynamicUrl,
            placeholderRes = placeholderRes,
        )
    }

    /**
     * 根据位置应用不同尺寸的角标和倍率标签
     */
    private fun applyRibbonSize(position: Int? = 0) {
        // Every branch sets the ribbon to 43 by 43 dp and differs only in tag height and margins.
        // Position 2 gives a 27 dp tag with margins of 3 dp and 2 dp. Position 1 gives a 34 dp tag
        // with margins of 7 dp and 6 dp.
        when (position) {
            // 位置1
            1 -> {
                // 角标高度
                (binding.ivTag.layoutParams as? ViewGroup.MarginLayoutParams)?.height = dpToPxInt(34)
                // 倍率标签背景
                (binding.ivGameRibbon.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.width = dpToPxInt(43)
                    params.height = dpToPxInt(43)
                    params.topMargin = dpToPxInt(7)
                    params.rightMargin = dpToPxInt(6)
                    // Assigning the params back goes through setLayoutParams, which requests a new
                    // layout.
                    binding.ivGameRibbon.layoutParams = params
                }
            }
            // 位置2
            2 -> {
                // 角标高度
                (binding.ivTag.layoutParams as? ViewGroup.MarginLayoutParams)?.height = dpToPxInt(27)
                // 倍率标签背景
                (binding.ivGameRibbon.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.width = dpToPxInt(43)
                    params.height = dpToPxInt(43)
                    params.topMargin = dpToPxInt(3)
                    params.rightMargin = dpToPxInt(2)
                    binding.ivGameRibbon.layoutParams = params
                }
            }
            // 其他位置
            else -> {
                // 角标高度
                (binding.ivTag.layoutParams as? ViewGroup.MarginLayoutParams)?.height = dpToPxInt(34)
                // 倍率标签背景
                (binding.ivGameRibbon.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.width = dpToPxInt(43)
                    params.height = dpToPxInt(43)
                    params.topMargin = dpToPxInt(7)
                    // Zero needs no dp conversion.
                    params.rightMargin = 0
                    binding.ivGameRibbon.layoutParams = params
                }
            }
        }
    }

    /**
     * 绑定直播相关信息（头像 + 直播动画）
     */
    private fun bindRooms(game: GameBean?) {
        // The strip, the animation and the avatars all come from the same list, so they stay
        // consistent on every bind.
        val rooms = game?.gameTopLives
        val hasRooms = !rooms.isNullOrEmpty()
        binding.llRooms.isVisible = hasRooms

        // 播放/停止直播动画
        if (hasRooms) {
            binding.ivLiveHostAnim.load(R.drawable.live_host_anim)
        } else {
            // Clearing the drawable stops the animation when there are no rooms.
            binding.ivLiveHostAnim.setImageDrawable(null)
        }

        // 头像堆叠（最多3个）
        val urls = rooms?.take(3)?.map { it.coverUrl }
        // At most three covers are passed, and the list is null when gameTopLives is null.
        binding.avatarStackView.setAvatars(urls)
    }
}
