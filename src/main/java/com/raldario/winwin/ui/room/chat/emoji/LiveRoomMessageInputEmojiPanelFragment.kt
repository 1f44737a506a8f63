/*
 * Builds a four-group emoji picker for the live room message input, sends a picked emoji through
 * the public-screen view model, and locks the last group for users whose VIP level is NONE.
 * initView attaches the adapter and adds one cover-image tab per category in list order;
 * onViewsReady then wires tab selection, item clicks and the VIP link. A tab selection recomputes
 * the lock, scrolls to the top and submits that group's items, while an item click re-checks the
 * lock before sending. Tab index and category index must stay aligned, because each lookup goes
 * from dslSelectIndex straight into categories. A successful send and the VIP link both fire
 * onSendCallback.
 */
package com.raldario.winwin.ui.room.chat.emoji

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.BindingQuickAdapter
import click.setOnThrottledItemClick as bindClick
import coil3.load
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.DslTabLayoutConfig
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelProviderOwner
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomMessageInputEmojiItemBinding
import com.raldario.winwin.databinding.LiveRoomMessageInputEmojiPanelFragmentBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.room.RoomEmojiBean
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel
import kotlinx.parcelize.Parcelize

/**
 * 直播间表情选择面板：
 * - 展示内置分组表情目录
 * - 收费分组对非会员展示锁态并提示开通 VIP
 * - 表情发送交由 [LiveRoomPublicScreenViewModel] 处理
 */
class LiveRoomMessageInputEmojiPanelFragment : BaseFragment<LiveRoomMessageInputEmojiPanelFragmentBinding>() {

    /** 发送表情或点击 VIP 入口后的回调。 */
    var onSendCallback: (() -> Unit)? = null

    /** 公屏 ViewModel：从所在的 LiveRoomFragment 获取。 */
    private val messageViewModel: LiveRoomPublicScreenViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The search starts from this fragment, which is also the fallback owner when no enclosing
        // LiveRoomFragment is found.
        val producedOwner: ViewModelStoreOwner = this
        // 自当前 Fragment 向上查找所在的 LiveRoomFragment，找不到时使用当前 Fragment
        var candidate: Any? = producedOwner
        // Walks up through parent fragments; past the topmost fragment it steps to the activity,
        // which is neither a View nor a Fragment, so the next step yields null and ends the loop.
        while (candidate != null && candidate !is LiveRoomFragment) {
            candidate = when (candidate) {
                is View -> candidate.findFragment<Fragment>()
                is Fragment -> candidate.parentFragment ?: candidate.activity
                else -> null
            }
        }
        // Here candidate is either a LiveRoomFragment or null, so the nullable cast cannot fail;
        // null falls back to this fragment.
        val owner: ViewModelStoreOwner = (candidate as LiveRoomFragment?) ?: producedOwner
        // NewInstanceFactory with empty extras is kept when the owner is neither a Fragment nor a
        // ComponentActivity; otherwise the owner's own default factory and extras replace them.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (owner is Fragment) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = owner.defaultViewModelProviderFactory
            extras = owner.defaultViewModelCreationExtras
        }
        val viewModelClass = LiveRoomPublicScreenViewModel::class
        // Owners implementing ViewModelProviderOwner build the provider and key themselves; any
        // other owner gets a plain provider with NewInstanceFactory, which ignores the factory and
        // extras chosen above.
        val viewModel: ViewModel = if (owner is ViewModelProviderOwner) {
            val provider = owner.createProvider(owner, factory, extras)
            owner.getViewModel(provider, viewModelClass, owner.viewModelKey(provider, viewModelClass))
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(viewModelClass)
        }
        viewModel as LiveRoomPublicScreenViewModel
    }

    /** 表情列表 Adapter。 */
    val emojiAdapter: LiveRoomMessageInputEmojiAdapter by lazy { createAdapter() }

    /** 表情资源基础路径：用于拼接 Coil3 `file:///` 资源地址。 */
    private val assetBaseUrl = "file:///android_asset/emoji/"

    /**
     * 表情目录数据：仅最后一个分组需要 VIP 才可发送。
     */
    val categories: List<EmojiCategory> by lazy { buildCategories() }

    /**
     * Each group yields entries numbered 0 to count minus 1, and its image 0 doubles as the tab
     * cover. For example, chicken index 5 gets an emojiPath of assetBaseUrl plus
     * chicken/emoji_chicken_5.webp for loading, while emojiUrl keeps only the relative
     * chicken/emoji_chicken_5.webp that is later passed to sendEmojiMsg.
     */
    private fun buildCategories(): MutableList<EmojiCategory> {
        val chickenCover = assetBaseUrl + "chicken/emoji_chicken_0.webp"
        val chicken = EmojiCategory(
            coverUrl = chickenCover,
            items = List(30) { index ->
                RoomEmojiBean(
                    emojiPath = assetBaseUrl + "chicken/emoji_chicken_$index.webp",
                    emojiUrl = "chicken/emoji_chicken_$index.webp",
                )
            },
            isChargeOnly = false,
        )
        val mengCover = assetBaseUrl + "meng/emoji_meng_0.webp"
        val meng = EmojiCategory(
            coverUrl = mengCover,
            items = List(27) { index ->
                RoomEmojiBean(
                    emojiPath = assetBaseUrl + "meng/emoji_meng_$index.webp",
                    emojiUrl = "meng/emoji_meng_$index.webp",
                )
            },
            isChargeOnly = false,
        )
        val fattyCover = assetBaseUrl + "fatty/emoji_fatty_0.webp"
        val fatty = EmojiCategory(
            coverUrl = fattyCover,
            items = List(24) { index ->
                RoomEmojiBean(
                    emojiPath = assetBaseUrl + "fatty/emoji_fatty_$index.webp",
                    emojiUrl = "fatty/emoji_fatty_$index.webp",
                )
            },
            isChargeOnly = false,
        )
        val winwinCover = assetBaseUrl + "winwin/emoji_winwin_0.webp"
        val winwin = EmojiCategory(
            coverUrl = winwinCover,
            items = List(20) { index ->
                RoomEmojiBean(
                    emojiPath = assetBaseUrl + "winwin/emoji_winwin_$index.webp",
                    emojiUrl = "winwin/emoji_winwin_$index.webp",
                )
            },
            isChargeOnly = true,
        )
        // This order fixes the tab order; only winwin, at index 3, is marked isChargeOnly.
        return mutableListOf(chicken, meng, fatty, winwin)
    }

    /**
     * 表情项点击：当前分组可发送时发送表情并通知外层。
     */
    private fun onEmojiItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position without an item ends the click here with no send and no callback.
        val item = adapter.getItem(position) as RoomEmojiBean? ?: return
        // An index outside categories gives null, which counts as a free group and lets the send
        // go ahead.
        val currentCategory = categories.getOrNull(binding.tabEmoji.dslSelector.dslSelectIndex)
        // The lock is recomputed at click time instead of trusting the last tab change, so a VIP
        // level that changed since then is honoured, and a blocked click also brings up the charge
        // hint.
        val canSend = updateChargeState(currentCategory?.isChargeOnly == true)
        if (!canSend) return
        val url = item.emojiUrl
        messageViewModel.sendEmojiMsg(url)
        // Reached only after a send; a blocked click has already returned.
        onSendCallback?.invoke()
    }

    /**
     * VIP 入口点击：打开 VIP 页面并通知外层。
     */
    private fun onVipClick() {
        // Unlike an emoji click, this path fires the callback without any VIP check.
        WebNavigator.openWebPage("/vip")
        onSendCallback?.invoke()
    }

    /**
     * 根据表情分组权限更新当前视图状态：
     * - 非会员 + 收费分组：展示锁 + 引导提示
     * - 其他场景：隐藏锁提示，正常展示内容
     *
     * @return 是否可以对当前分组发起发送动作
     */
    fun updateChargeState(isChargeOnly: Boolean): Boolean {
        // A null room view model, user info or VIP level is handed to the helper as null, so those
        // cases depend on getVipLevelType.
        val isNoneUser = UserVipLevelHelper.getVipLevelType(messageViewModel.liveRoomViewModel?.currentUserInfo?.vipLevel) == UserVipLevelHelper.UserVipLevelType.NONE
        // Example: the winwin group with a NONE user sets locked, shows llCharge and returns
        // false; a free group, or a user whose level is not NONE, clears both and returns true.
        emojiAdapter.locked = isChargeOnly && isNoneUser
        binding.llCharge.visibility = if (isChargeOnly && isNoneUser) View.VISIBLE else View.GONE
        return !(isChargeOnly && isNoneUser)
    }

    /**
     * 配置表情分组 Tab 的选中回调。
     */
    private fun configTabLayout(config: DslTabLayoutConfig) {
        config.onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
            onTabSelected(fromIndex, selectIndexList, reselect, fromUser)
        }
    }

    /**
     * 表情分组 Tab 选中时回调：
     * - 切换表情列表数据集
     * - 依据当前分组更新锁态展示
     * - 重复选中同一项时不处理
     */
    private fun onTabSelected(fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) {
        // Re-tapping the selected tab reports reselect and is skipped, so the list and its scroll
        // position stay as they are.
        if (!reselect) {
            // Only the first selected index is used; it maps straight into categories because the
            // tabs were added in the same order.
            val selectedIndex = selectIndexList.first()
            val category = categories[selectedIndex]
            // The lock flag is set before submitList so the new group's rows bind with the right
            // lock icon.
            updateChargeState(category.isChargeOnly)
            binding.rv.scrollToPosition(0)
            emojiAdapter.submitList(category.items)
        }
    }

    private fun createAdapter(): LiveRoomMessageInputEmojiAdapter = LiveRoomMessageInputEmojiAdapter()

    /**
     * 绑定交互入口。
     */
    override fun onViewsReady() {
        super.onViewsReady()
        binding.tabEmoji.configTabLayoutConfig {
            configTabLayout(this)
        }
        emojiAdapter.bindClick { adapter, view, position ->
            onEmojiItemClick(adapter, view, position)
        }
        binding.tvVip.setOnClick {
            onVipClick()
        }
    }

    /**
     * 完成表情列表及分组 Tab 图标的初始化。
     */
    override fun initView(savedInstanceState: Bundle?) {
        // No items are submitted here; the list stays empty until a tab selection reaches
        // onTabSelected.
        binding.rv.adapter = emojiAdapter
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each item gets 30dp below it, plus 32dp on its right only in landscape.
                if (isLandscape()) {
                    outRect.right = 32.dpToPxInt()
                }
                outRect.bottom = 30.dpToPxInt()
            }
        })
        // One tab per category, added in list order, so tab i always refers to categories[i].
        categories.forEach { category ->
            binding.tabEmoji.addView(
                ImageView(context).apply {
                    // Tabs are 50dp wide and fill the bar height, with 14dp side and 5dp vertical
                    // padding around a center-cropped cover.
                    layoutParams = DslTabLayout.LayoutParams(50.dpToPxInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setPadding(14.dpToPxInt(), 5.dpToPxInt(), 14.dpToPxInt(), 5.dpToPxInt())
                    load(category.coverUrl)
                }
            )
        }
    }

    /**
     * 按当前选中分组刷新锁态与列表。
     */
    fun refreshCurrentCategory() {
        // Nothing changes when the selected index has no matching category.
        val currentCategory = categories.getOrNull(binding.tabEmoji.dslSelector.dslSelectIndex) ?: return
        updateChargeState(currentCategory.isChargeOnly)
        // A full rebind is needed because locked is a plain field: setting it does not redraw rows
        // already on screen.
        emojiAdapter.notifyDataSetChanged()
    }
    /**
     * 表情分组定义。
     *
     * @property items 分组下的可发送表情列表
     * @property isChargeOnly 当前标签是否为收费/VIP 可发分组
     */
    @Keep
    @Parcelize
    data class EmojiCategory(
        val coverUrl: String,
        val items: List<RoomEmojiBean>,
        val isChargeOnly: Boolean,
    ) : Parcelable

    /**
     * 直播间消息输入 - 表情面板适配器：
     * - locked 为 true 时各表情项展示锁标识
     */
    inner class LiveRoomMessageInputEmojiAdapter :
        BindingQuickAdapter<RoomEmojiBean, LiveRoomMessageInputEmojiItemBinding>(
            bindingInflater = LiveRoomMessageInputEmojiItemBinding::inflate,
        ) {
        /**
         * One flag shared by every row, written by updateChargeState and read in convert.
         */
        var locked: Boolean = false

        override fun convert(
            holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomMessageInputEmojiItemBinding>,
            position: Int,
            item: RoomEmojiBean?
        ) {
            super.convert(holder, position, item)
            // Loads the full file URL, not the relative emojiUrl used for sending.
            holder.binding.ivEmojiCover.load(item?.emojiPath)
            holder.binding.ivLock.visibility = if (locked) View.VISIBLE else View.GONE
        }
    }
}
