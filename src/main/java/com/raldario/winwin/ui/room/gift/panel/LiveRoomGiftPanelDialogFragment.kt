/*
 * A gift panel dialog for a live room: it shows gift categories as tabs over a pager, the coin
 * balance, the recipients and a send button, then sends the chosen gift or hands off to the
 * draw-gift panel. initData chooses the recipients first, either one fixed recipient from the
 * arguments or a live list from the room gift view model, and then asks for the categories.
 * Collectors started in onInitListeners turn the balance, category and selected-gift flows into
 * views. Three view models share the state: one found on the enclosing live-room fragment, one
 * owned by this dialog and one owned by the activity, which carries events such as Hidden out
 * after the dialog is gone.
 */
package com.raldario.winwin.ui.room.gift.panel

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.dialog.BaseBindingDialogFragment
import pager.TabPagerBinder
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setLeftDrawable
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showFragment
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGiftPanelDialogFragmentBinding
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.helper.DialogColorHelper
import com.raldario.winwin.model.room.LiveRoomGiftCategoriesBean
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.gift.LiveRoomGiftPanelFunctionHeaderType
import com.raldario.winwin.model.room.gift.LiveRoomGiftPanelHeaderType
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import com.raldario.winwin.ui.room.gift.draw.guide.LiveRoomDrawGiftPanelGuideView
import com.raldario.winwin.ui.room.gift.view.LiveRoomGiftPanelTabView
import com.raldario.winwin.ui.room.gift.widgit.LiveRoomSendGiftButtonView
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class LiveRoomGiftPanelDialogFragment :
    BaseBindingDialogFragment<LiveRoomGiftPanelDialogFragmentBinding>() {

    /**
     * Resolves the room-wide gift view model rather than a dialog-local one, so categories and
     * recipients match the hosting room screen. NONE means the lazy has no locking, so it must be
     * read on the main thread only.
     */
    private val giftViewModel: LiveRoomGiftViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val extrasProducer: (() -> CreationExtras)? = null
        val factoryProducer: (() -> ViewModelProvider.Factory)? = null
        val ownerProducer: () -> ViewModelStoreOwner = { this@LiveRoomGiftPanelDialogFragment }
        val producedOwner = ownerProducer()

        // Walk up the view/fragment hierarchy to the hosting LiveRoomFragment
        var current: Any? = producedOwner
        // Climbs parent fragments and then the activity. An activity is neither a View nor a
        // Fragment, so with no LiveRoomFragment ancestor the loop ends with current set to null.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // Falls back to this dialog as owner when no LiveRoomFragment was found. In that case the
        // view model is private to the dialog and no longer shared with the room.
        val owner: ViewModelStoreOwner = (current as ViewModelStoreOwner?) ?: producedOwner

        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        // The owner's default factory and creation extras are used, so a view model whose
        // constructor needs SavedStateHandle or injected arguments can still be built.
        if (owner is Fragment) {
            factory = factoryProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: owner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = factoryProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: owner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        }

        val viewModelClass = LiveRoomGiftViewModel::class
        // Owners that implement ViewModelHost supply their own provider and key. The other branch
        // uses NewInstanceFactory, which can only build classes with a public no-argument
        // constructor.
        if (owner is ViewModelHost) {
            val provider = owner.createProvider(owner, factory, extras)
            owner.getViewModel(
                provider,
                viewModelClass,
                owner.viewModelKey(provider, viewModelClass)
            ) as LiveRoomGiftViewModel
        } else {
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            ).get(viewModelClass)
        }
    }
    /**
     * panelViewModel lives and dies with this dialog, while manViewModel is shared with the
     * activity.
     */
    private val panelViewModel by viewModels<LiveRoomGiftPanelViewModel>()
    private val manViewModel by activityViewModels<LiveRoomManViewModel>()

    private val currentUserId by lazy { ProfileServiceProvider.getUserId() }
    private val ownerInfo by lazy { giftViewModel.liveRoomViewModel?.ownerInfo }
    /**
     * Built only once, on first use, from the room owner's info. It is null when there is no live
     * room view model or no owner info, and then no owner entry is added to the recipient list.
     */
    private val ownerRecipient by lazy {
        ownerInfo?.let {
            LiveRoomGiftRecipientBean(
                userId = it.userId,
                avatar = it.avatar,
                gender = 0,
                isOwner = true
            )
        }
    }

    /**
     * Called with true only from the landscape branch of configureWindow, and with false from
     * onDismiss.
     */
    var visibilityListener: ((isShow: Boolean) -> Unit)? = null

    /**
     * Without dimming, the room stays visible behind the panel. In landscape the window is a
     * square with the screen's shorter side, docked to the end edge; for example, a 2340×1080
     * display gives a 1080×1080 window.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        if (isLandscape()) {
            window?.setGravity(Gravity.END)
            val minScreenSide = AutoSizeHelper.getScreenMinSide()
            window?.setLayout(minScreenSide, minScreenSide)
            window?.setWindowAnimations(R.style.DialogRightSlideAnim)

            visibilityListener?.invoke(true)
            binding.root.background = DrawableCreator.Builder()
                .setCornersRadius(0f)
                .setSolidColor(DialogColorHelper.getDialogBgColor())
                .build()
        } else {
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
            // clContent is a nullable binding, so the rounded background only applies when the
            // current layout contains that view.
            binding.clContent?.background = DrawableCreator.Builder()
                .setCornersRadius(0f, 0f, 15f.dpToPx(), 15f.dpToPx())
                .setSolidColor(DialogColorHelper.getDialogBgColor())
                .build()
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.root.setOnClickListener {
            onRootClick(it)
        }

        // Clears the selected gift on each page change, so a gift picked in another category is
        // not sent by mistake.
        binding.vpGift.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                panelViewModel.resetGiftSelection()
            }
        })

        binding.sendGiftButton.setOnSendGiftClickListener { view, type ->
            sendGift(view, type)
        }

        binding.llCoin.setOnClick {
            onRechargeClick()
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()

        // Collected in the fragment's lifecycleScope, so it keeps running until the fragment is
        // destroyed.
        lifecycleScope.launch {
            panelViewModel.getCoinBalanceFlow().collect { balance ->
                binding.tvCoin.text = balance.toString()
            }
        }

        lifecycleScope.launch {
            // Only the Success state is rendered; loading and error states leave the current tabs
            // as they are. Each new Success rebuilds every tab and the pager adapter, and a null
            // list is skipped.
            giftViewModel.giftCategoriesState.collect { state ->
                if (state is UiState.Success<*>) {
                    (state.data as List<LiveRoomGiftCategoriesBean>?)?.let { categorys ->
                        renderCategories(categorys)
                    }
                }

            }
        }

        lifecycleScope.launch {
            // Group sending is on only when a gift is selected and its groupSendStatus is not 0.
            // Gift type 6 gets the draw-gift guide header, and clearing the selection removes the
            // header.
            panelViewModel.selectedGiftFlow.collect { gift ->
                val isMulti =
                    !(gift == null || gift.groupSendStatus == 0)
                binding.sendGiftButton.groupSendGift = isMulti

                binding.headerContainer?.run {
                    if (gift?.giftType == 6) {
                        updateFunctionHeader(this, LiveRoomGiftPanelFunctionHeaderType.DRAW_GIFT)
                    } else {
                        updateFunctionHeader(this, LiveRoomGiftPanelFunctionHeaderType.NONE)
                    }
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        binding.giftRecipientView.bind(giftViewModel, panelViewModel)
        binding.tvCoin.setLeftDrawable(R.mipmap.coin_ic, 12.dpToPxInt(), 12.dpToPxInt(), 4.dpToPxInt())
    }

    /**
     * The container's tag holds the name of the header type now shown. If the type is unchanged,
     * this returns false so the caller does not build the view again. Otherwise it empties the
     * container and returns true, and the caller must set the new tag.
     */
    private fun clearHeaderIfChanged(container: FrameLayout, newHeaderType: LiveRoomGiftPanelFunctionHeaderType): Boolean {
        val currentType = container.tag as? String
        if (currentType == newHeaderType.name) {
            return false
        }

        container.removeAllViews()
        container.tag = null
        return true
    }

    /**
     * The guide's close action dismisses the panel, and its join action tries to open the
     * draw-gift panel for the selected recipients.
     */
    private fun createDrawGiftView(): LiveRoomDrawGiftPanelGuideView {
        return LiveRoomDrawGiftPanelGuideView(requireContext()).apply {
            dismissListener = {
                dismissFragment()
            }
            joinDrawGiftPanelListener = {
                submitRecipients()
            }
        }
    }

    private fun dismissFragment() {
        dismissAllowingStateLoss()
    }

    /**
     * Sends the request through the activity-scoped view model, so OpenDrawGiftPanel still arrives
     * after this dialog dismisses itself. With no selected recipients, it shows a toast and the
     * panel stays open.
     */
    private fun submitRecipients() {
        if (panelViewModel.getSelectedRecipientIds().isNullOrEmpty()) {
            showToast(ResourcesHelper.getString(R.string.str_room_send_gift_empty_user))
        } else {
            manViewModel.sendEvent(
                RoomPanelEvent.OpenDrawGiftPanel(
                    panelViewModel.getSelectedRecipientIds(), panelViewModel.getSelectedGift()
                )
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Compares the recipient's id with the id read once from the profile service.
     */
    private fun isSelf(recipient: LiveRoomGiftRecipientBean) = recipient.userId == currentUserId

    /**
     * A tap on the root that no child view consumes closes the panel.
     */
    private fun onRootClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onRechargeClick() {
        WebNavigator.openPayDialog()
        dismissAllowingStateLoss()
    }

    /**
     * The callback gets a prop string. A non-empty value starts the combo display on the send
     * button, and null or empty resets it.
     */
    private fun sendGift(view: LiveRoomSendGiftButtonView, type: Int) {
        panelViewModel.validateAndSendGift(
            giftViewModel.liveRoomViewModel?.roomId,
            giftViewModel.liveRoomViewModel?.ownerUserId,
            type
        ) { prop ->
            showSendGiftStatus(view, prop)
        }

    }

    private fun showSendGiftStatus(view: LiveRoomSendGiftButtonView, prop: String?) {
        if (!prop.isNullOrEmpty()) {
            view.showComboGift(prop)
        } else {
            view.resetCombo()
        }
    }

    /**
     * Rebuilds everything from scratch: the tabs, a new adapter whose pages are child fragments of
     * this dialog, and the tab-to-pager binding.
     */
    private fun renderCategories(categories: List<LiveRoomGiftCategoriesBean>) {
        binding.tabGift.removeAllViews()
        categories.forEach { category ->
            val tabView = LiveRoomGiftPanelTabView(requireContext())
            tabView.setData(category)
            binding.tabGift.addView(tabView)
        }
        // Setting the limit to the category count keeps every page alive. ViewPager2 throws for a
        // limit below 1 other than its default value, so an empty list (limit 0) would throw, and
        // runCatching swallows that.
        runCatching {
            binding.vpGift.offscreenPageLimit = categories.size
        }
        binding.vpGift.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return LiveRoomGiftFragment.newInstance(
                    categories[position].id,
                    LiveRoomGiftPanelHeaderType.fromType(categories[position].headerType)
                )
            }

            override fun getItemCount(): Int = categories.size
        }
        TabPagerBinder.bind(binding.vpGift, binding.tabGift, false)
    }

    /**
     * Applies the current recipient list at once with first(), then follows every later emission.
     * drop(1) keeps that first value from being applied twice.
     */
    private fun initMultiplayer() {
        lifecycleScope.launch {
            val recipients = giftViewModel.recipients.first()
            updateRecipients(recipients)
            giftViewModel.recipients.drop(1).collect { updateRecipients(it) }
        }
    }

    private fun setSingleRecipient(singleRecipient: LiveRoomGiftRecipientBean) {
        // This changes the Parcelable read from the arguments in place before it is selected as
        // the only recipient.
        singleRecipient.position = -1

        panelViewModel.selectSingleRecipient(singleRecipient)
    }

    private fun getSingleRecipientArg(): LiveRoomGiftRecipientBean? {
        return arguments?.getParcelable(KEY_SINGLE_GIFT_RECIPIENT)
    }

    /**
     * A recipient passed in the arguments fixes the target, and recipient-list updates are then
     * never collected.
     */
    private fun setupRecipient() {
        val singleRecipient = getSingleRecipientArg()
        if (singleRecipient != null) {
            setSingleRecipient(singleRecipient)
        } else {
            initMultiplayer()
        }
    }

    private fun updateFunctionHeader(
        container: FrameLayout,
        type: LiveRoomGiftPanelFunctionHeaderType
    ) {
        when (type) {
            LiveRoomGiftPanelFunctionHeaderType.DRAW_GIFT -> {
                if (clearHeaderIfChanged(container, type)) {
                    container.tag = type.name
                    container.addView(createDrawGiftView())
                }
            }
            LiveRoomGiftPanelFunctionHeaderType.NONE -> {
                container.removeAllViews()
                container.tag = null
            }
        }
    }

    /**
     * The owner goes first, and distinctBy keeps the first entry for each userId, so the owner
     * entry marked isOwner wins over a duplicate. For example, with owner 10, recipients [10, 22,
     * 5] and self 5 not allowed, the result is [owner 10, 22]. If selfGiftAllowed returns null,
     * self is kept.
     */
    private fun updateRecipients(recipients: List<LiveRoomGiftRecipientBean>) {
        val recipientList = ArrayList<LiveRoomGiftRecipientBean>().apply {
            ownerRecipient?.let { add(it) }
            addAll(recipients)
        }.apply {
            if (giftViewModel.liveRoomViewModel?.selfGiftAllowed() == false) {
                removeAll(::isSelf)
            }
        }
        val recipientList2 = recipientList.distinctBy { it.userId }
        panelViewModel.updateRecipients(recipientList2)
    }

    /**
     * Recipients are set up before the categories are requested.
     */
    override fun initData() {
        setupRecipient()

        giftViewModel.loadGiftCategories()
    }

    /**
     * Tells the room through the shared view model that the panel is hidden, then tells the
     * caller's listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        manViewModel.sendEvent(RoomPanelEvent.Hidden)

        visibilityListener?.invoke(false)
    }

    /**
     * Refreshes the coin balance each time the dialog resumes, and the balance collector then
     * updates the label.
     */
    override fun onResume() {
        super.onResume()
        panelViewModel.refreshCoinBalance()
    }

    companion object {

        private const val KEY_SINGLE_GIFT_RECIPIENT = "singleGiftRecipient"

        /**
         * The recipient key is always written, even when null, which puts the dialog in
         * multi-recipient mode. The listener is kept only in a field, not in the arguments, so a
         * dialog recreated by the system has no listener.
         */
        fun show(
            singleRecipient: LiveRoomGiftRecipientBean? = null,
            ft: FragmentManager,
            allowingStateLoss: Boolean = true,
            tag: String = "LiveRoomGiftPanelDialogFragment",
            function: ((isShow: Boolean) -> Unit)? = null
        ) {
            val fragment = LiveRoomGiftPanelDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_SINGLE_GIFT_RECIPIENT, singleRecipient)
            }
            fragment.visibilityListener = function
            fragment.showFragment(ft, allowingStateLoss, tag)
        }
    }
}
