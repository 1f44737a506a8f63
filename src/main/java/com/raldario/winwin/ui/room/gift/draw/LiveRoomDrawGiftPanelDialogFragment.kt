/*
 * Shows a full-screen dialog where the user picks a gift and draws a pattern of that gift's icon
 * by hand or loads a preset one, then sends it to the recipients passed in the arguments. initData
 * asks for the coin balance and the gift list. onInitListeners collects both flows into the coin
 * label and the adapter. Each new list selects a gift, which loads its bitmap and hands a
 * GiftConfig to the draw view. The draw view reports point totals through onPointsChanged, which
 * drives the send state and price tip. sendGift turns the strokes into a request and closes the
 * dialog.
 */
package com.raldario.winwin.ui.room.gift.draw

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadBitmapSync
import com.raldario.base.ext.setLeftDrawable
import com.raldario.base.ext.onClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialogFragment
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomDrawGiftPanelDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftData
import com.raldario.winwin.ui.room.gift.draw.models.DrawPoint
import com.raldario.winwin.ui.room.gift.draw.models.GiftConfig
import com.raldario.winwin.ui.room.gift.draw.models.toGiftRequest
import com.raldario.winwin.ui.room.gift.draw.models.GiftStroke
import com.raldario.winwin.ui.room.gift.draw.models.PresetGiftData
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftAdapter
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelViewModel
import image.span.appendViewSnapshotAligned
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * Uses three view models with different scopes: one shared with the activity, one owned by this
 * dialog, and one owned by the enclosing room fragment when there is one.
 */
class LiveRoomDrawGiftPanelDialogFragment : BaseBindingDialogFragment<LiveRoomDrawGiftPanelDialogFragmentBinding>() {

    /**
     * Activity-scoped, so the OpenGiftPanel event sent on close reaches whatever listens at
     * activity level.
     */
    private val manViewModel: LiveRoomManViewModel by activityViewModels()
    /**
     * Dialog-scoped, so the coin balance and send calls live only as long as this dialog.
     */
    private val giftPanelViewModel: LiveRoomGiftPanelViewModel by viewModels()

    // Scoped to the nearest enclosing LiveRoomFragment, falling back to this dialog
    private val giftViewModel: LiveRoomGiftViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The walk starts at this dialog and climbs parentFragment links, then the activity. The
        // activity is neither View nor Fragment, so the next step yields null. If no
        // LiveRoomFragment ancestor exists, owner stays this dialog.
        var owner: ViewModelStoreOwner = this
        var current: Any? = owner
        while (current != null && !LiveRoomFragment::class.isInstance(current)) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // A non-null current here is the LiveRoomFragment the loop stopped on.
        if (current != null) {
            owner = current as ViewModelStoreOwner
        }
        // Starts from a plain factory with empty extras and switches to the owner's defaults when
        // the owner is a Fragment or ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        when (owner) {
            is Fragment -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
        }
        // When the owner is a ViewModelHost, both the provider and the lookup key come from the
        // host, so the instance is fetched under the key the host returns.
        if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(
                provider,
                LiveRoomGiftViewModel::class,
                owner.viewModelKey(provider, LiveRoomGiftViewModel::class)
            )
        } else {
            // NewInstanceFactory builds the model through a no-argument constructor.
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(LiveRoomGiftViewModel::class)
        }
    }

    /**
     * Single instance shared by the RecyclerView, the gift list collector and the selection logic.
     */
    private val giftAdapter: LiveRoomGiftAdapter by lazy {
        LiveRoomGiftAdapter()
    }

    /**
     * Read from the arguments on every access. show only stores a non-empty list, but a dialog
     * created another way gives null here.
     */
    private val recipientIds: List<String>?
        get() = arguments?.getStringArrayList("recipientsUsersIds")

    /**
     * Null when no gift was preselected. The list collector then falls back to the first position.
     */
    private val selectedGift: LiveRoomCategoryGiftBean?
        get() = arguments?.getParcelable("selectGiftInfo")

    companion object {
        /**
         * Shows this dialog for the given recipients; does nothing when there are none
         */
        fun show(
            recipientsUsersIds: List<String>?,
            selectGiftInfo: LiveRoomCategoryGiftBean?,
            fragmentManager: FragmentManager
        ) {
            // Null or empty recipients stop here, so the dialog never opens without anyone to send
            // to.
            if (recipientsUsersIds.isNullOrEmpty()) return

            val fragment = LiveRoomDrawGiftPanelDialogFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putStringArrayList accepts only that type.
                    putStringArrayList("recipientsUsersIds", ArrayList(recipientsUsersIds))
                    putParcelable("selectGiftInfo", selectGiftInfo)
                }
            }
            fragment.showDialogFragment(fragmentManager)
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Stretches the dialog window to fill the screen in both directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.run {
            presetPattern1.setOnClickListener { loadPresetStrokes(
                "{\"strokes\":[{\"points\":[{\"x\":492,\"y\":328},{\"x\":415,\"y\":311},{\"x\":333,\"y\":307},{\"x\":271,\"y\":322},{\"x\":215,\"y\":354},{\"x\":224,\"y\":397},{\"x\":251,\"y\":430},{\"x\":304,\"y\":461},{\"x\":356,\"y\":493},{\"x\":415,\"y\":521},{\"x\":494,\"y\":535},{\"x\":568,\"y\":512},{\"x\":638,\"y\":489},{\"x\":701,\"y\":461},{\"x\":742,\"y\":429},{\"x\":761,\"y\":397},{\"x\":761,\"y\":354},{\"x\":724,\"y\":322},{\"x\":648,\"y\":307},{\"x\":568,\"y\":315}]}]}"
            ) }
            presetPattern2.setOnClickListener { loadPresetStrokes(
                "{\"strokes\":[{\"points\":[{\"x\":222,\"y\":351},{\"x\":151,\"y\":354},{\"x\":145,\"y\":394},{\"x\":145,\"y\":435},{\"x\":145,\"y\":476},{\"x\":157,\"y\":514},{\"x\":244,\"y\":521},{\"x\":338,\"y\":521},{\"x\":432,\"y\":521},{\"x\":525,\"y\":521},{\"x\":619,\"y\":520},{\"x\":712,\"y\":520},{\"x\":779,\"y\":499},{\"x\":820,\"y\":459},{\"x\":843,\"y\":415},{\"x\":871,\"y\":378},{\"x\":871,\"y\":340},{\"x\":779,\"y\":340},{\"x\":686,\"y\":340},{\"x\":591,\"y\":335},{\"x\":621,\"y\":297},{\"x\":608,\"y\":253},{\"x\":548,\"y\":238},{\"x\":480,\"y\":256},{\"x\":428,\"y\":292},{\"x\":390,\"y\":326},{\"x\":310,\"y\":351},{\"x\":309,\"y\":392},{\"x\":309,\"y\":433},{\"x\":309,\"y\":474}]}]}"
            ) }
            presetPattern3.setOnClickListener { loadPresetStrokes(
                "{\"strokes\":[{\"points\":[{\"x\":244,\"y\":263},{\"x\":151,\"y\":266},{\"x\":145,\"y\":306},{\"x\":145,\"y\":351},{\"x\":145,\"y\":396},{\"x\":151,\"y\":437},{\"x\":222,\"y\":439},{\"x\":310,\"y\":440},{\"x\":390,\"y\":462},{\"x\":428,\"y\":497},{\"x\":480,\"y\":533},{\"x\":548,\"y\":549},{\"x\":608,\"y\":535},{\"x\":621,\"y\":495},{\"x\":591,\"y\":457},{\"x\":686,\"y\":452},{\"x\":779,\"y\":452},{\"x\":871,\"y\":452},{\"x\":871,\"y\":411},{\"x\":843,\"y\":373},{\"x\":820,\"y\":330},{\"x\":779,\"y\":290},{\"x\":712,\"y\":263},{\"x\":619,\"y\":263},{\"x\":525,\"y\":262},{\"x\":432,\"y\":262},{\"x\":338,\"y\":262},{\"x\":309,\"y\":307},{\"x\":309,\"y\":352},{\"x\":309,\"y\":397}]}]}"
            ) }
            presetPattern4.setOnClickListener { loadPresetStrokes(
                "{\"strokes\":[{\"points\":[{\"x\":498,\"y\":562},{\"x\":498,\"y\":517},{\"x\":498,\"y\":474},{\"x\":415,\"y\":469},{\"x\":325,\"y\":461},{\"x\":251,\"y\":435},{\"x\":198,\"y\":399},{\"x\":169,\"y\":358},{\"x\":151,\"y\":317},{\"x\":151,\"y\":273},{\"x\":245,\"y\":273},{\"x\":325,\"y\":292},{\"x\":372,\"y\":252},{\"x\":426,\"y\":225},{\"x\":498,\"y\":205},{\"x\":573,\"y\":225},{\"x\":631,\"y\":252},{\"x\":679,\"y\":292},{\"x\":756,\"y\":278},{\"x\":857,\"y\":273},{\"x\":851,\"y\":317},{\"x\":831,\"y\":358},{\"x\":793,\"y\":399},{\"x\":731,\"y\":435},{\"x\":655,\"y\":461},{\"x\":591,\"y\":469},{\"x\":591,\"y\":541},{\"x\":655,\"y\":524},{\"x\":754,\"y\":517},{\"x\":415,\"y\":541},{\"x\":325,\"y\":524},{\"x\":232,\"y\":517}]}]}"
            ) }
            presetPattern5.setOnClickListener { loadPresetStrokes(
                "{\"strokes\":[{\"points\":[{\"x\":134,\"y\":397},{\"x\":201,\"y\":375},{\"x\":271,\"y\":352},{\"x\":332,\"y\":324},{\"x\":415,\"y\":316},{\"x\":492,\"y\":332},{\"x\":568,\"y\":316},{\"x\":654,\"y\":324},{\"x\":721,\"y\":352},{\"x\":787,\"y\":380},{\"x\":865,\"y\":397},{\"x\":818,\"y\":434},{\"x\":734,\"y\":459},{\"x\":663,\"y\":489},{\"x\":586,\"y\":511},{\"x\":492,\"y\":511},{\"x\":396,\"y\":511},{\"x\":319,\"y\":489},{\"x\":249,\"y\":459},{\"x\":178,\"y\":434},{\"x\":249,\"y\":413},{\"x\":329,\"y\":411},{\"x\":415,\"y\":406},{\"x\":492,\"y\":421},{\"x\":567,\"y\":406},{\"x\":661,\"y\":411},{\"x\":740,\"y\":413}]}]}"
            ) }
            // total is the point count and cost is the per-gift price reported by the draw view.
            // Both are truncated with toInt. The tip price is cost times recipient count, for
            // example 20 × 3 recipients = 60. A null list counts as one recipient.
            drawGiftView.onPointsChanged = { total, cost ->
                llDrawGiftViewEmpty.isVisible = total.toInt() < 1
                ivRevoke.isSelected = total.toInt() > 0
                ivRemove.isSelected = total.toInt() > 0
                val mul = cost.toInt() * (recipientIds?.size ?: 1)
                if (total.toInt() < 10) {
                    // Under 10 points the button only looks disabled, because isSelected does not
                    // block clicks. sendGift repeats the same check.
                    tvSendGift.isSelected = false
                    tvGiftTip.text = ResourcesHelper.getString2(R.string.str_room_draw_gift_tip)
                } else {
                    tvSendGift.isSelected = true
                    // Builds the tip as white label text, the price in yellow and a 12dp coin icon
                    // drawn from a view snapshot aligned to tvGiftTip.
                    SpanUtils.with(tvGiftTip)
                        .append(ResourcesHelper.getString2(R.string.str_room_draw_gift_tip2))
                        .setForegroundColor(Color.parseColor("#FFFFFF"))
                        .append("$mul ")
                        .setForegroundColor(Color.parseColor("#FFD152"))
                        .appendViewSnapshotAligned(
                            view = ImageView(context).apply {
                                setImageResource(R.mipmap.coin_ic)
                            },
                            params = ViewGroup.LayoutParams(12.dpToPxInt(), 12.dpToPxInt()),
                            textView = tvGiftTip
                        )
                        .create()
                }
            }
            // Clearing or undoing goes through the draw view, which then reports new totals
            // through onPointsChanged.
            ivRemove.setOnClickListener {
                drawGiftView.clear()
            }
            ivRevoke.setOnClickListener {
                drawGiftView.undo()
            }
            // Asks for the regular gift panel to reopen before this dialog goes away.
            ivClose.onClick {
                manViewModel.sendEvent(RoomPanelEvent.OpenGiftPanel())
                dismissAllowingStateLoss()
            }
            // Opens the payment dialog and closes this one.
            llCoin.onClick {
                WebNavigator.openPayDialog()
                dismissAllowingStateLoss()
            }
            tvSendGift.setOnClickListener {
                sendGift()
            }
            // Tapping a gift reselects it and reloads its bitmap into the draw view.
            giftAdapter.setOnItemClickListener { _, _, position ->
                selectGift(position)
            }
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Runs on the fragment's lifecycleScope and writes every emitted balance into tvCoin.
        lifecycleScope.launch {
            giftPanelViewModel.getCoinBalanceFlow().collect {
                binding.tvCoin.text = it.toString()
            }
        }
        lifecycleScope.launch {
            // Each emission replaces the whole list and then redoes the selection.
            giftViewModel.drawCategoryGifts.collect { gifts ->
                // BRVAH 4 takes the list at once, so the selection follows right after.
                giftAdapter.submitList(gifts)
                run {
                    if (giftAdapter.itemCount > 0) {
                        // indexOfFirst gives -1 when nothing matches, and coerceAtLeast turns that
                        // into 0. Example: ids [a, b, c] with b preselected gives 1, and a missing
                        // id gives 0. With no preselected gift the comparison is against null, so
                        // only an item whose id is null would match.
                        val select = giftAdapter.items.indexOfFirst { it.id == selectedGift?.id }
                            .coerceAtLeast(0)
                        selectGift(select)
                        // Scrolls so the selected gift is visible after the list arrives.
                        binding.rvGift.scrollToPosition(select)
                    }
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        binding.run {
            // Places a 12dp coin icon with 4dp padding to the left of the balance.
            tvCoin.setLeftDrawable(
                resId = R.mipmap.coin_ic,
                width = 12.dpToPxInt(), height = 12.dpToPxInt(), padding = 4.dpToPxInt()
            )
            // Attaches the shared adapter so collected lists appear in rvGift.
            rvGift.adapter = giftAdapter
        }
    }

    /**
     * 1. Load the gift image as a bitmap
     * 2. Return GiftConfig (id, price, iconUrl, bitmap), or null when the image can't be loaded
     */
    private suspend fun fetchGiftConfig(bean: LiveRoomCategoryGiftBean): GiftConfig? {
        // Decodes the icon at a 35dp square size.
        val size = 35.dpToPxInt()
        // A failed load returns null, and every caller then leaves the draw view unchanged.
        val bitmap = requireContext().loadBitmapSync(bean.img, size, size)
            ?: return null
        return GiftConfig(
            id = bean.id.orEmpty(),
            coinCost = bean.price,
            img = bean.img,
            bitmap = bitmap
        )
    }

    /**
     * Select gift: update Adapter selection state + set the gift on the draw view
     */
    private fun selectGift(index: Int) {
        // The highlight moves at once, even if the bitmap load below later fails and the draw view
        // keeps the previous gift.
        giftAdapter.updateSelection(index)
        // getItem gives null when there is no item at that position, and the method then stops.
        val bean = giftAdapter.getItem(index) ?: return
        lifecycleScope.launch {
            // Runs in a coroutine because loading the bitmap suspends.
            val config = fetchGiftConfig(bean) ?: return@launch
            binding.drawGiftView.setGift(config)
        }
    }

    /**
     * 1. Extract strokes
     * 2. Convert to DrawGiftRequest use GiftDataConverter
     * 3. Call ViewModel.sendDrawGift
     */
    private fun sendGift() {
        // Same 10-point minimum that onPointsChanged shows on the button.
        val picData = binding.drawGiftView.getTotalPointCount()
        if (picData < 10) return
        // Takes the draw view's current strokes to build the payload.
        val data = DrawGiftData(strokes = binding.drawGiftView.getStrokes())
        // Room and anchor ids come from the room view model held by giftViewModel. When it is
        // absent, both become empty strings.
        val request = data.toGiftRequest(
            roomId = giftViewModel.liveRoomViewModel?.roomId.orEmpty(),
            anchorUserId = giftViewModel.liveRoomViewModel?.ownerUserId.orEmpty(),
            recipients = recipientIds.orEmpty()
        )
        // The dialog closes right after the request is handed off, without waiting for a result.
        giftPanelViewModel.sendDrawGift(request)
        dismissAllowingStateLoss()
    }

    /**
     * Load a preset pattern from JSON (coordinates on a 0..1000 scale) and render it with the selected gift
     */
    private fun loadPresetStrokes(json: String) {
        // Malformed JSON is caught and turns into null, so the tap is ignored.
        val preset = runCatching {
            GsonExt.gson.fromJson<PresetGiftData>(json, object : TypeToken<PresetGiftData>() {}.type)
        }.getOrNull() ?: return

        // Presets always use the gift at the adapter's current selection. With no selected item
        // nothing is drawn.
        val bean = giftAdapter.getItem(giftAdapter.selectedPosition) ?: return
        lifecycleScope.launch {
            val config = fetchGiftConfig(bean) ?: return@launch
            // x scales by the screen's short side and y by its long side. Example: x 500 on a 1080
            // short side gives 540px, and y 328 on a 2400 long side gives 787.2px.
            val strokes = preset.strokes.map { presetStroke ->
                val points = presetStroke.points.map { point ->
                    DrawPoint(
                        x = point.x / 1000f * AutoSizeHelper.getScreenMinSide(),
                        y = point.y / 1000f * AutoSizeHelper.getScreenMaxSide()
                    )
                }
                // Every stroke of the preset uses the same gift config.
                GiftStroke(config, points)
            }
            // Hands the finished strokes to the draw view.
            binding.drawGiftView.setPresetStrokes(strokes)
        }
    }

    override fun initData() {
        super.initData()
        // Triggers a balance reload, which reaches tvCoin through the flow collected in
        // onInitListeners.
        giftPanelViewModel.refreshCoinBalance()
        // Requests the gift list for category "6". Its result arrives through drawCategoryGifts.
        giftViewModel.getDrawCategoryGifts("6")
    }
}
