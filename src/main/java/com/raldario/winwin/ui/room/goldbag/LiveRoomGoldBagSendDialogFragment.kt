/*
 * Shows a dialog where the user picks a gold bag amount, a send count and a timer from a
 * GoldBagConfigBean passed in the arguments, then asks the gold bag view model to send it.
 * initData fills three horizontal rows and preselects the first entry of each. Each choice is kept
 * twice: as the select flag on its item, which drives how the item is drawn, and as a tag field
 * that onSendClick reads. Picking an amount rebuilds the count row from that amount's
 * sendCntConfig. The dialog closes when the view model's sendFlow emits.
 */
package com.raldario.winwin.ui.room.goldbag

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toGradientStrokeText
import com.raldario.base.view.span.text.toStrokeText
import app.base.dialog.BaseBindingDialogFragment
import app.binding.adapter.BindingQuickAdapter
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGoldBagConfigItemBinding
import com.raldario.winwin.databinding.LiveRoomGoldBagSendDialogFragmentBinding
import com.raldario.winwin.model.room.GoldBagConfigBean
import com.raldario.winwin.model.room.GoldBagConfigVOBean
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomViewModel
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**************************************
 * Description: 红包发送界面
 **************************************/
class LiveRoomGoldBagSendDialogFragment : BaseBindingDialogFragment<LiveRoomGoldBagSendDialogFragmentBinding>() {
    /**
     * Lazy without locking, so it must only be touched on the main thread; it is read only when
     * sending, to get ownerUserId.
     */
    private val roomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        findOwnerViewModel(LiveRoomViewModel::class) as LiveRoomViewModel
    }
    /**
     * One adapter per row; the click handlers use the clicked position to index both the adapter
     * items and coinConfigs.
     */
    private val amountAdapter by lazy { GoldBagConfigAdapter() }
    private val countAdapter by lazy { GoldBagConfigAdapter() }
    private val timingAdapter by lazy { GoldBagConfigAdapter() }
    /**
     * Each tag stays null until initData selects a first entry, and stays null if that list is
     * empty; onSendClick does nothing while any of the four is null.
     */
    private var selectedAmountTag: String? = null
    private var selectedCountTag: String? = null
    private var selectedTimingTag: String? = null
    /**
     * The coinsEnum of the chosen amount, found by the same position in coinConfig as in the
     * amount row.
     */
    private var selectedCoinsEnum: String? = null
    /**
     * Read under the key that newInstance writes; if it is missing, initData leaves every row
     * empty.
     */
    private val goldBagConfig by lazy { arguments?.getParcelable<GoldBagConfigBean>("goldBagConfigBean") }
    private val goldBagViewModel by lazy(LazyThreadSafetyMode.NONE) {
        findOwnerViewModel(LiveRoomGoldBagViewModel::class) as LiveRoomGoldBagViewModel
    }
    /**
     * Created once by startRotateAnimation and released in onDetach.
     */
    private var rotateAnimator: ObjectAnimator? = null

    // 保存coinConfig
    private val coinConfigs = mutableListOf<GoldBagConfigBean.GoldBagCoinConfigBean>()
    /**
     * Portrait shows a full-width dialog centred over a dimmed screen; landscape shows a 500dp
     * full-height panel at the end edge that slides in.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        if (isPortrait()) {
            window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setGravity(Gravity.CENTER)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        } else {
            window?.apply {
                setLayout(500.dpToPxInt(), WindowManager.LayoutParams.MATCH_PARENT)
                setGravity(Gravity.END)
                setWindowAnimations(R.style.DialogRightSlideAnim)
            }
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivClose.setOnClick { dismissFragment() }
        binding.ivRule.setOnClickListener { onRuleClick() }
        amountAdapter.setOnItemClickListener { adapter, _, position -> onAmountItemClick(adapter, position) }
        countAdapter.setOnItemClickListener { adapter, _, position -> onCountItemClick(adapter, position) }
        timingAdapter.setOnItemClickListener { adapter, _, position -> onTimingItemClick(adapter, position) }
        binding.tvSend.setOnClick { onSendClick() }
    }

    /**
     * Every emission closes the dialog and its value is ignored; collection runs in the fragment's
     * lifecycleScope, so it stops when the fragment is destroyed.
     */
    override fun onInitListeners() {
        super.onInitListeners()
        lifecycleScope.launch {
            goldBagViewModel.sendFlow.collect {
                dismiss()
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.tvGoldAmount.text = ResourcesHelper.getString2(R.string.str_room_gold_bag_gold_amount).toStrokeText(Color.parseColor("#BC1203"), 1f.dpToPx())
        binding.tvGoldCount.text = ResourcesHelper.getString2(R.string.str_room_gold_bag_gold_count).toStrokeText(Color.parseColor("#BC1203"), 1f.dpToPx())
        binding.tvTiming.text = ResourcesHelper.getString2(R.string.str_room_gold_bag_timing).toStrokeText(Color.parseColor("#BC1203"), 1f.dpToPx())
        binding.tvSend.text = "SEND".toGradientStrokeText(
            intArrayOf(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FDFB65")
            ),
            Color.parseColor("#732C00"),
            1.5f.dpToPx()
        )
        // Starts the endless spin of the top background image.
        startRotateAnimation()
        // A transparent background lets the dialog artwork show behind the rule HTML, which is
        // loaded from a string resource with no base URL.
        binding.wbContent.setBackgroundColor(Color.TRANSPARENT)
        binding.wbContent.isVerticalScrollBarEnabled = false
        binding.wbContent.loadDataWithBaseURL(
            null,
            ResourcesHelper.getString2(R.string.str_room_gold_bag_rule_content), "text/html", "utf-8", null
        )
        binding.rvGoldAmount.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvGoldAmount.adapter = amountAdapter

        binding.rvGoldCount.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvGoldCount.adapter = countAdapter

        binding.rvTiming.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvTiming.adapter = timingAdapter
    }

    /**
     * Copies the config and builds the three rows, each starting with its first entry selected.
     */
    override fun initData() {
        goldBagConfig?.apply {
            coinConfigs.clear()
            // Keeps the amount entries in the same order as the amount row, so a clicked position
            // maps straight to its coinsEnum and sendCntConfig.
            coinConfigs.addAll(coinConfig)

            val amountList = mutableListOf<GoldBagConfigVOBean>()
            coinConfig.forEachIndexed { index, it ->
                amountList.add(GoldBagConfigVOBean(it.coins.toString(), it.coins.toString()))
                // Entries with effect 1 get a badge over their amount item. The 500 ms delay gives
                // the row time to lay out first. If no child view exists at that index, no badge
                // is added.
                if (it.effect == 1) {
                    binding.rvGoldCount.postDelayed({
                        val scrollX =
                            binding.rvGoldAmount.getChildAt(index)?.left ?: return@postDelayed
                        context?.let {
                            val itemIc = ImageView(requireContext())
                            itemIc.layoutParams = ViewGroup.LayoutParams(47.dpToPxInt(), 23.dpToPxInt()) // 设置图标宽高
                            // The badge sits 10dp right of the item's left edge; for example, left
                            // 120px at density 3 gives x = 150px.
                            itemIc.x = scrollX.toFloat() + 10.dpToPxInt()
                            itemIc.y = 3.dpToPxInt().toFloat()
                            itemIc.setImageResource(R.mipmap.live_room_gold_bag_global_ic)
                            binding.clCenter.addView(itemIc)
                            // The badge follows the amount row when it scrolls sideways.
                            binding.rvGoldAmount.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    // Shifting by the negative scroll delta keeps the badge over
                                    // its item; a 30px scroll moves it 30px left.
                                    itemIc.x -= dx
                                }
                            })
                        }
                    }, 500)
                }
            }
            // If coinConfig is empty, the amount tag and coinsEnum stay null and sending is
            // blocked.
            amountList.getOrNull(0)?.select = true
            selectedAmountTag = amountList.getOrNull(0)?.tag
            selectedCoinsEnum = coinConfig.getOrNull(0)?.coinsEnum
            amountAdapter.submitList(amountList)

            val countList = mutableListOf<GoldBagConfigVOBean>()
            // The first count row always comes from the first amount's sendCntConfig, matching the
            // preselected amount.
            coinConfig.getOrNull(0)?.sendCntConfig?.forEach {
                countList.add(GoldBagConfigVOBean(it.toString(), it.toString()))
                countList.getOrNull(0)?.select = true
                selectedCountTag = countList.getOrNull(0)?.tag
            }
            countAdapter.submitList(countList)

            val timingList = mutableListOf<GoldBagConfigVOBean>()
            // Each timer string is used as both tag and label.
            timerConfig.forEach {
                timingList.add(GoldBagConfigVOBean(it.timer, it.timer))
            }
            timingList.getOrNull(0)?.select = true
            selectedTimingTag = timingList.getOrNull(0)?.tag
            timingAdapter.submitList(timingList)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Ending the animator stops the infinite rotation, and clearing it lets
        // startRotateAnimation build a new one if it is called again.
        rotateAnimator?.end()
        rotateAnimator = null
    }

    // 从当前页面向上查找 LiveRoomFragment 并在其上获取 ViewModel，找不到时使用当前页面
    private fun <VM : ViewModel> findOwnerViewModel(vmClass: KClass<VM>): ViewModel {
        val owner: ViewModelStoreOwner = this
        var current: ViewModelStoreOwner? = owner
        // Climbs from fragment to parent fragment and then to the host activity. Any other owner
        // ends the walk with null, and the dialog itself is used instead.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        val storeOwner = current ?: owner
        // Fragments and activities supply their own default factory and extras. Any other owner
        // falls back to NewInstanceFactory, which can only build view models with no-argument
        // constructors.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (storeOwner is Fragment) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        } else if (storeOwner is ComponentActivity) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        }
        // A ViewModelHost resolves the view model through its own provider and key. Otherwise a
        // standard provider with NewInstanceFactory is used and the factory chosen above is
        // ignored.
        return if (storeOwner is ViewModelHost) {
            val provider = storeOwner.createViewModelProvider(storeOwner, factory, extras)
            storeOwner.getViewModel(provider, vmClass, storeOwner.viewModelKey(provider, vmClass))
        } else {
            ViewModelProvider.create(storeOwner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(vmClass)
        }
    }

    private fun onRuleClick() {
        // Both the icon and the centre panel are set from clRule's visibility before it flips.
        // When the rules are showing, the centre content is hidden and the back icon is shown.
        if (binding.clRule.visibility == View.VISIBLE) {
            binding.ivRule.setImageResource(R.mipmap.live_room_gold_bag_rule_ic)
        } else {
            binding.ivRule.setImageResource(R.mipmap.live_room_gold_bag_rule_back_ic)
        }
        binding.clCenter.visibility = if (binding.clRule.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.clRule.visibility = when (binding.clRule.visibility) {
            View.VISIBLE -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Clears every select flag, marks the clicked amount and records its tag and coinsEnum. It
     * then rebuilds the count row from the same position's sendCntConfig, so the earlier count
     * choice is dropped and the first new count is selected. For example, sendCntConfig [5, 10]
     * gives rows "5" and "10" with "5" selected.
     */
    private fun onAmountItemClick(adapter: BaseQuickAdapter<GoldBagConfigVOBean, *>, position: Int) {
        val list = mutableListOf<GoldBagConfigVOBean>()
        adapter.items.forEach {
            it.select = false
        }
        adapter.items[position].select = true
        selectedAmountTag = adapter.items[position].tag
        selectedCoinsEnum = coinConfigs[position].coinsEnum
        // A full refresh redraws both the newly selected item and the one that lost its selection.
        adapter.notifyDataSetChanged()
        coinConfigs[position].sendCntConfig.forEach {
            list.add(GoldBagConfigVOBean(it.toString(), it.toString()))
        }
        list.getOrNull(0)?.select = true
        selectedCountTag = list.getOrNull(0)?.tag
        countAdapter.submitList(list)
    }

    /**
     * Moves the single selection to the clicked count and redraws the row.
     */
    private fun onCountItemClick(adapter: BaseQuickAdapter<GoldBagConfigVOBean, *>, position: Int) {
        adapter.items.forEach {
            it.select = false
        }
        adapter.items[position].select = true
        selectedCountTag = adapter.items[position].tag
        adapter.notifyDataSetChanged()
    }

    /**
     * Moves the single selection to the clicked timer and redraws the row.
     */
    private fun onTimingItemClick(adapter: BaseQuickAdapter<GoldBagConfigVOBean, *>, position: Int) {
        adapter.items.forEach {
            it.select = false
        }
        adapter.items[position].select = true
        selectedTimingTag = adapter.items[position].tag
        adapter.notifyDataSetChanged()
    }

    /**
     * Sends to the room owner using the four recorded selections as strings. If any is missing,
     * nothing is sent and the dialog stays open.
     */
    private fun onSendClick() {
        val count = selectedCountTag ?: return
        val amount = selectedAmountTag ?: return
        val timing = selectedTimingTag ?: return
        val coinEnum = selectedCoinsEnum ?: return
        goldBagViewModel.sendLiveRoomGoldBag(roomViewModel.ownerUserId, count, amount, coinEnum, timing)
    }

    private fun dismissFragment() {
        dismiss()
    }

    /**
     * One turn takes 10 seconds at a constant speed and repeats without end. An existing animator
     * is reused instead of being rebuilt.
     */
    private fun startRotateAnimation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.ivTopBg, "rotation", 0f, 360f).apply {
                duration = 10000
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
        }
        rotateAnimator?.start()
    }

    /**
     * Draws each config entry as a label whose colour and background depend on its select flag.
     */
    inner class GoldBagConfigAdapter : BindingQuickAdapter<GoldBagConfigVOBean, LiveRoomGoldBagConfigItemBinding>({ layoutInflater, parent, attachToParent ->
        LiveRoomGoldBagConfigItemBinding.inflate(layoutInflater, parent, attachToParent)
    }) {
        override fun onBindItem(
            holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomGoldBagConfigItemBinding>,
            position: Int,
            item: GoldBagConfigVOBean?
        ) {
            super.onBindItem(holder, position, item)
            holder.binding.tvConfig.text = item?.value
            // Selected items use yellow text on the highlighted background; all others use white
            // text on the default background.
            if (item?.select == true) {
                holder.binding.tvConfig.setTextColor(Color.parseColor("#FFE853"))
                holder.binding.tvConfig.invalidate()
                holder.binding.tvConfig.setBackgroundResource(R.mipmap.live_room_gold_bag_item_bg)
            } else {
                holder.binding.tvConfig.setTextColor(Color.parseColor("#FFFFFF"))
                holder.binding.tvConfig.invalidate()
                holder.binding.tvConfig.setBackgroundResource(R.mipmap.live_room_gold_bag_default_item_bg)
            }
        }
    }

    companion object {
        /**
         * Puts the config in the arguments under the key that goldBagConfig reads, so it can be
         * restored when the fragment is recreated.
         */
        fun newInstance(goldBagConfigBean: GoldBagConfigBean): LiveRoomGoldBagSendDialogFragment {
            return LiveRoomGoldBagSendDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("goldBagConfigBean", goldBagConfigBean)
                }
            }
        }
    }
}
