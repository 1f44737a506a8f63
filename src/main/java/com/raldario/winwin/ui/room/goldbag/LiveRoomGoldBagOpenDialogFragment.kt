/*
 * Shows a live-room gold bag in a dialog and lets the user open it. The sender's details and
 * either a countdown or the open button are filled in from the bean passed in the arguments. After
 * that, two view-model flows drive the screen: the tick flow swaps between countdown and open
 * button, and the open-result flow switches from the unopened panel to a win or failure panel. A
 * rotating background animator is created when view state is restored and ended on detach.
 */
package com.raldario.winwin.ui.room.goldbag

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadAnimatedResource
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGoldBagOpenDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomGoldBagInfoBean
import com.raldario.winwin.ui.room.LiveRoomFragment
import kotlinx.coroutines.launch

class LiveRoomGoldBagOpenDialogFragment :
    BaseBindingDialogFragment<LiveRoomGoldBagOpenDialogFragmentBinding>() {


    // The view model is scoped to the enclosing LiveRoomFragment when one is found
    private val viewModel: LiveRoomGoldBagViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Walks up from this dialog through parent fragments and then the activity, stopping at
        // the first LiveRoomFragment. An activity is neither View nor Fragment, so reaching it
        // sets current to null. With no LiveRoomFragment ancestor the store owner falls back to
        // this dialog, and the view model is then not shared with the room.
        val owner: ViewModelStoreOwner = this
        var current: Any? = owner
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        val storeOwner: ViewModelStoreOwner = (current as? ViewModelStoreOwner) ?: owner

        // These defaults are replaced by the owner's own factory and extras when the owner is a
        // Fragment or ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (storeOwner is Fragment) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        } else if (storeOwner is ComponentActivity) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        }

        val modelClass = LiveRoomGoldBagViewModel::class
        // A ViewModelHost owner builds the provider and key itself. Any other owner gets a plain
        // provider with NewInstanceFactory, which needs a no-argument constructor.
        val model: ViewModel = if (storeOwner is ViewModelHost) {
            val provider = storeOwner.createViewModelProvider(storeOwner, factory, extras)
            storeOwner.getViewModel(provider, modelClass, storeOwner.getViewModelKey(provider, modelClass))
        } else {
            ViewModelProvider.create(storeOwner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(modelClass)
        }
        model as LiveRoomGoldBagViewModel
    }

    companion object {
        /**
         * The argument key must match the one read by the bean delegate below.
         */
        fun newInstance(liveRoomGoldBagInfoBean: LiveRoomGoldBagInfoBean): LiveRoomGoldBagOpenDialogFragment {
            val args = Bundle()
            args.putParcelable("liveRoomGoldBagInfoBean", liveRoomGoldBagInfoBean)
            val fragment = LiveRoomGoldBagOpenDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null when arguments are missing. In that case initData fills nothing and the open click
     * sends a null packet id.
     */
    private val bean by lazy<LiveRoomGoldBagInfoBean?> {
        arguments?.getParcelable("liveRoomGoldBagInfoBean")
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // When isPortrait() is true the dialog is full width and centred. Otherwise it is a 500dp
        // wide, full-height panel docked to the end edge with a right-slide animation.
        if (isPortrait()) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        } else {
            window?.setLayout(500.dpToPxInt(), WindowManager.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.END)
            window?.setWindowAnimations(R.style.DialogRightSlideAnim)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvOpen.setOnClick {
            // The owner id is null whenever liveRoomViewModel is null; both ids are passed on as
            // they are.
            viewModel.openLiveRoomGoldBag(viewModel.liveRoomViewModel?.ownerUserId, bean?.redPacketId)
        }
        binding.clInfo.setOnClick {
            //空函数 防止穿透
        }
        // Tapping anywhere on the root outside the info card closes the dialog. The card's own
        // empty handler keeps those taps from reaching here.
        binding.root.setOnClick {
            dismiss()
        }
        binding.tvGot.setOnClick {
            dismiss()
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        lifecycleScope.launch {
            // A tick of zero means the bag can be opened, so the countdown hides and the button
            // shows. Any other value rewrites the countdown text with the same string that
            // initData uses.
            viewModel.tickFlow.collect { number ->
                if (number.toLong() == 0L) {
                    binding.tvTiming.visibility = View.GONE
                    binding.tvOpen.visibility = View.VISIBLE
                } else {
                    binding.tvTiming.visibility = View.VISIBLE
                    binding.tvOpen.visibility = View.GONE
                    binding.tvTiming.text = ResourcesHelper.getFormattedString(R.string.str_room_gold_bag_open_later, TimeUtils.formatClock(number))
                }
            }
        }

        lifecycleScope.launch {
            // This parameter shadows the bean field. Every result refreshes the random gold bag
            // and swaps the unopened panel for the opened one, whether or not coins were won.
            viewModel.openResultFlow.collect { bean ->
                viewModel.getLiveRoomRandomGoldBag()
                binding.ivOpenEffect.visibility = View.VISIBLE
                binding.clUnOpen.visibility = View.GONE
                binding.clOpen.visibility = View.VISIBLE

                // Non-null coins take the win branch: bounce, play the open effect and show the
                // amount. Null coins take the failure branch, which also hides the rotating
                // background.
                bean.coins?.also {
                    playScaleAnimation()
                    binding.ivOpenEffect.visibility = View.VISIBLE
                    binding.ivOpenEffect.loadAnimatedResource(R.drawable.anim_gold_bag_open, 1)

                    binding.tvWinTitle.visibility = View.VISIBLE
                    binding.tvWinCoin.visibility = View.VISIBLE
                    binding.tvWinCoin.text = it.toString()
                    binding.tvWinTip.visibility = View.VISIBLE

                    binding.tvFailed.visibility = View.GONE
                    binding.tvFailedTip.visibility = View.GONE
                } ?: run {
                    binding.bgOpen.visibility = View.GONE

                    binding.tvWinTitle.visibility = View.GONE
                    binding.tvWinCoin.visibility = View.GONE
                    binding.tvWinTip.visibility = View.GONE

                    binding.tvFailed.visibility = View.VISIBLE
                    binding.tvFailedTip.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        binding.tvOpen.text = ResourcesHelper.getString2(R.string.str_room_gold_bag_open).build(
            intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FDFB65")),
            Color.parseColor("#732C00"),
            1.5f.dpToPx()
        )

        binding.tvGot.text = "OK".build(
            intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FDFB65")),
            Color.parseColor("#732C00"),
            1.5f.dpToPx()
        )

        // Runs on every view-state restore; startRotation reuses an existing animator instead of
        // creating another.
        startRotation()
    }

    private var rotationAnimator: ObjectAnimator? = null
    /**
     * The animator is built once per view and targets binding.bgOpen. It makes one full turn every
     * 10000 ms, which is 36 degrees per second, and repeats forever.
     */
    private fun startRotation() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(binding.bgOpen, "rotation", 0f, 360f).apply {
                duration = 10000L
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
        }
        rotationAnimator?.start()
    }


    /**
     * Shrinks the whole dialog view to 90% and back. The duration set on the AnimatorSet applies
     * to each child, so each step takes 150 ms and the bounce lasts 300 ms in total.
     */
    private fun playScaleAnimation() {
        val scaleDownX = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f)
        )

        val scaleUpX = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f)
        )

        AnimatorSet().apply {
            playSequentially(scaleDownX, scaleUpX)
            duration = 150
            interpolator = LinearInterpolator()
        }.start()
    }

    override fun initData() {
        bean?.also { bean ->
            binding.ivAvatar.loadWithPlaceholder(bean.avatar)
            binding.tvName.text = bean.nickName
            binding.tvCoin.text = bean.coins.toString()
            // If sendTime is still ahead, the remaining whole seconds are shown. For example,
            // 90,500 ms left gives 90 after integer division. A null or past sendTime shows the
            // open button instead; the tick flow then keeps these views current.
            val sendTime = bean.sendTime
            if (sendTime != null && System.currentTimeMillis() < sendTime) {
                binding.tvTiming.visibility = View.VISIBLE
                binding.tvOpen.visibility = View.GONE
                binding.tvTiming.text = ResourcesHelper.getFormattedString(
                    R.string.str_room_gold_bag_open_later,
                    TimeUtils.formatClock((sendTime - System.currentTimeMillis()) / 1000)
                )
            } else {
                binding.tvTiming.visibility = View.GONE
                binding.tvOpen.visibility = View.VISIBLE
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Ending and clearing the animator lets the next startRotation build a fresh one bound to
        // the current binding.
        rotationAnimator?.end()
        rotationAnimator = null
    }
}
