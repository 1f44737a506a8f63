/*
 * A reusable two-button tip dialog that callers configure through its public fields before showing
 * it. When onRestoreViewState runs, it first overlays any saved bundle values onto those fields
 * and then copies every field into the bound views. onSaveInstanceState writes the same ten keys,
 * so a recreated dialog shows the same texts, visibility and dismiss behaviour. The two click
 * callbacks live only in memory and are not written to the bundle.
 */
package app.common.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.CommonTipDialogFragmentBinding

/**
 * 系统common_tip_dialog_fragment
 */
open class CommonTipDialog :  BaseBindingDialogFragment<CommonTipDialogFragmentBinding>() {

    /**
     * 取消按钮回调
     */
    var onLeftClick: (() -> Unit)? = null

    /**
     * 确定按钮回调
     */
    var onRightClick: (() -> Unit)? = null
    /**
     * 内容
     */
    var content: CharSequence? = null
    /**
     * 是否自动消失
     */
    var autoConfirmDismiss: Boolean = true

    /**
     *  是否自动消失
     */
    var autoCancelDismiss: Boolean = true

    /**
     * Sets both dismiss flags to one value; for example, setAutoDismiss(false) keeps the dialog
     * open after either button, so the callback must dismiss it itself.
     */
    fun setAutoDismiss(flag : Boolean) {
        autoConfirmDismiss = flag
        autoCancelDismiss = flag
    }

    /**
     * 消息
     */
    var tip: String = ResourcesHelper.getString2(R.string.str_common_tip)
    /**
     * 取消文本
     */
    var leftBtnText: String = ResourcesHelper.getString2(R.string.str_common_cancel)
    /**
     * 确定文本
     */
    var rightBtnText: String = ResourcesHelper.getString2(R.string.str_common_confirm)
    /**
     * 是否显示tip
     */
    var isShowTip: Boolean = true
    /**
     * 是否显示取消按钮
     */
    var isLeftBtnShow: Boolean = true
    /**
     * 是否显示确定按钮
     */
    var isRightBtnShow: Boolean = true
    /**
     * 点击空白地方是否自动关闭弹窗
     */
    var canCanceledOnTouchOutside = true

    /**
     * Sizes the window to its content and dims what lies behind it; the vertical position depends
     * on orientation.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)

        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        if (isLandscape()) {
            window?.setGravity(Gravity.TOP)
        } else {
            window?.setGravity(Gravity.CENTER)
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }


    override fun onSetupViews() {
        super.onSetupViews()

        // The root view stands for the area outside the card, so a tap there dismisses only when
        // canCanceledOnTouchOutside is true.
        binding.root.setOnClick {
            if (canCanceledOnTouchOutside) {
                dismissAllowingStateLoss()
            }
        }
        // Gives the content box its own no-op click, so taps inside the card are handled there
        // rather than by the root's dismiss handler.
        binding.llContent.setOnClick { }
        binding.tvLeft.setOnClick {
            // The callback runs before any dismiss, so it still sees the dialog attached and can
            // change state or show something else first.
            onLeftClick?.invoke()
            if (autoCancelDismiss) dismissAllowingStateLoss()
        }
        binding.tvRight.setOnClick {
            onRightClick?.invoke()
            if (autoConfirmDismiss) dismissAllowingStateLoss()
        }
    }

    /**
     * Each getString or getBoolean call falls back to the current field value, so a missing key or
     * a null bundle leaves the caller-set value in place.
     */
    override fun onRestoreViewState(bundle: Bundle?) {
        bundle?.let {
            tip = bundle.getString("tip", tip)
            leftBtnText = bundle.getString("leftBtnText", leftBtnText)
            rightBtnText = bundle.getString("rightBtnText", rightBtnText)
            content = bundle.getCharSequence("content", content)
            isShowTip = bundle.getBoolean("isShowTip", isShowTip)
            isLeftBtnShow = bundle.getBoolean("isLeftBtnShow", isLeftBtnShow)
            isRightBtnShow = bundle.getBoolean("isRightBtnShow", isRightBtnShow)
            autoConfirmDismiss = bundle.getBoolean("autoConfirmDismiss", autoConfirmDismiss)
            autoCancelDismiss = bundle.getBoolean("autoCancelDismiss", autoCancelDismiss)
            canCanceledOnTouchOutside =
                bundle.getBoolean("canCanceledOnTouchOutside", canCanceledOnTouchOutside)
        }
        // Applied after the restore, so a saved canCanceledOnTouchOutside value also governs the
        // dialog itself, not just the root click handler.
        setCancelOnOutsideTouch(canCanceledOnTouchOutside)

        binding.tvTip.text = tip
        // Content is parsed as HTML in legacy mode; toString drops any spans the caller supplied,
        // and a null content shows as empty text.
        binding.tvContent.text = if (content != null) Html.fromHtml(content!!.toString(), Html.FROM_HTML_MODE_LEGACY) else ""
        // Each button label is passed to toSpanText with a fixed colour and a 2dp value; the
        // visibility flags below then hide buttons with GONE, so they take no space.
        binding.tvLeft.text = leftBtnText.toSpanText(Color.parseColor("#8000B3"), dpToPx(2f))
        binding.tvRight.text = rightBtnText.toSpanText(Color.parseColor("#813E07"), dpToPx(2f))
        binding.tvLeft.visibility = if (isLeftBtnShow) View.VISIBLE else View.GONE
        binding.tvRight.visibility = if (isRightBtnShow) View.VISIBLE else View.GONE
        binding.tvTip.visibility = if (isShowTip) View.VISIBLE else View.GONE
    }

    override fun initData() {
    }

    /**
     * The keys must match those read in onRestoreViewState exactly, or a restored dialog silently
     * falls back to the current field values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("tip", tip)
        outState.putString("leftBtnText", leftBtnText)
        outState.putString("rightBtnText", rightBtnText)
        outState.putCharSequence("content", content)
        outState.putBoolean("isShowTip", isShowTip)
        outState.putBoolean("isLeftBtnShow", isLeftBtnShow)
        outState.putBoolean("isRightBtnShow", isRightBtnShow)
        outState.putBoolean("autoConfirmDismiss", autoConfirmDismiss)
        outState.putBoolean("autoCancelDismiss", autoCancelDismiss)
        outState.putBoolean("canCanceledOnTouchOutside", canCanceledOnTouchOutside)
    }
}
