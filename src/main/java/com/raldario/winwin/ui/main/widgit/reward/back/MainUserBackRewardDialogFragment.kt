/*
 * Shows a centred, dimmed dialog of fixed 375 × 248 dp that lists reward rows in binding.rv and is
 * closed with the submit image, since outside taps do not cancel it. A single lazily built adapter
 * is shared: onRestoreViewState attaches it to the list, and initData submits its items.
 */
package com.raldario.winwin.ui.main.widgit.reward.back

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import app.base.dialog.BaseBindingDialogFragment
import app.binding.adapter.BindingQuickAdapter
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.databinding.MainUserBackRewardDialogFragmentBinding
import com.raldario.winwin.databinding.MainUserBackRewardItemBinding

/**
 * 用户回归奖弹窗
 */
class MainUserBackRewardDialogFragment : BaseBindingDialogFragment<MainUserBackRewardDialogFragmentBinding>() {

    /**
     * Built on first access, so whichever of onRestoreViewState or initData reaches it first
     * creates it, and both then use the same instance.
     */
    val adapter by lazy {
        createAdapter()
    }

    /**
     * 关闭弹窗
     */
    private fun dismissSelf() = dismissAllowingStateLoss()

    /**
     * 穿件adapter
     */
    private fun createAdapter(): MainUserBackRewardAdapter = MainUserBackRewardAdapter()

    /**
     * 配置窗口
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Sizes are converted from dp so the dialog keeps its physical size across screen
        // densities; the null-safe calls skip sizing and gravity when there is no window.
        window?.setLayout(375.dpToPxInt(), 248.dpToPxInt())
        window?.setGravity(Gravity.CENTER)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // dismissAllowingStateLoss lets the tap close the dialog even after the host's state has
        // been saved, without throwing.
        binding.ivSubmit.setOnClick { dismissSelf() }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // With this off, touching outside the dialog does not close it.
        setCancelOnOutsideTouch(false)
        binding.rv.adapter = adapter
    }


    /**
     * 是否遮罩的开关
     */
    override fun isDimBehind(): Boolean = true


    override fun initData() {
        super.initData()
        // Three items give three rows.
        adapter.submitList(listOf("", "", ""))
    }

    /**
     * 用户回归奖弹窗adapter
     */
    inner class MainUserBackRewardAdapter : BindingQuickAdapter<String, MainUserBackRewardItemBinding>(MainUserBackRewardItemBinding::inflate) {

        override fun bindItem(holder: BindingQuickAdapter.QuickBindingViewHolder<MainUserBackRewardItemBinding>, position: Int, item: String?) {
            super.bindItem(holder, position, item)
            with(holder.binding) {
                // Each row gets the same text, colour and 1.5 dp value through SpanTextBuilder,
                // whatever its position or item.
                tvRewardDesc.text = SpanTextBuilder.build("sad", Color.parseColor("#78009C"), 1.5f.dpToPx())
            }
        }
    }
}
