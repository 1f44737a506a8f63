/*
 * Lets the user step a gift revenue share rate through a list of allowed values and save it,
 * inside a bottom dialog. The rate starts from the view model's current value in initData, and the
 * reduce and increase buttons move it one index at a time through giftShareRates. After each move,
 * updateRateUi refreshes the percentage label and enables or disables the two buttons. Saving
 * sends the rate through the view model, then updates its cached info and closes the dialog.
 */
package com.raldario.winwin.ui.room.create.revenue

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.databinding.LiveRoomRevenueShareSetDialogFragmentBinding
import com.raldario.winwin.ui.room.create.video.LiveRoomVideoCreateViewModel
import kotlin.math.roundToInt

class LiveRoomRevenueShareSetDialogFragment : BaseBindingDialogFragment<LiveRoomRevenueShareSetDialogFragmentBinding>() {

    /**
     * Scoped to the parent fragment, so this dialog shares revenueShareInfo with it;
     * requireParentFragment throws if the dialog is not shown as a child fragment.
     */
    val viewModel by viewModels<LiveRoomVideoCreateViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Stays null until initData runs; while it is null, the buttons, save and label do nothing.
     */
    var selectedRate: Double? = null

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.let {
            // Sized to full width with a fixed 364 dp height and pinned to the bottom.
            it.setLayout(
                FrameLayout.LayoutParams.MATCH_PARENT,
                364.dpToPxInt()
            )
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivReduce.setOnClickListener {
            viewModel.revenueShareInfo?.giftShareRates?.let { list ->
                val idx = list.indexOf(selectedRate)
                if (idx > 0) {
                    selectedRate = list[idx - 1]
                    updateRateUi()
                }
            }
        }
        binding.ivIncrease.setOnClickListener {
            viewModel.revenueShareInfo?.giftShareRates?.let { list ->
                val idx = list.indexOf(selectedRate)
                if (idx != -1 && idx < list.size - 1) {
                    selectedRate = list[idx + 1]
                    updateRateUi()
                }
            }
        }
        binding.tvSave.setOnClickListener {
            selectedRate?.let { rate ->
                viewModel.setHiChatShareRate(rate) {
                    // Keep the first two fields, set the new rate and turn the last flag on
                    viewModel.revenueShareInfo =
                        viewModel.revenueShareInfo?.let { it.copy(it.component1(), it.component2(), rate, true) }
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.tvSave.text = SpanTextBuilder.createStrokeText(
            "Save",
            Color.parseColor("#8000B3"),
            2f.dpToPx(),
            0f
        )
    }

    override fun initData() {
        super.initData()
        selectedRate = viewModel.revenueShareInfo?.hiChatShareRate
        updateRateUi()
    }

    fun updateRateUi() {
        selectedRate?.let { rate ->
            val percent = (rate * 100).roundToInt()
            binding.tvRevenueShareRate.text = "$percent${'%'}"
            val list = viewModel.revenueShareInfo?.giftShareRates ?: emptyList()
            val idx = list.indexOf(selectedRate)
            // At the first or last entry, or with no match, the blocked button is disabled and
            // dimmed to half opacity.
            val canReduce = idx > 0
            val canIncrease = idx != -1 && idx < list.size - 1
            binding.ivReduce.isEnabled = canReduce
            binding.ivIncrease.isEnabled = canIncrease
            binding.ivReduce.alpha = if (canReduce) 1f else 0.5f
            binding.ivIncrease.alpha = if (canIncrease) 1f else 0.5f
        }
    }
}
