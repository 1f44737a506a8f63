/*
 * Connects the money transfer feature to a chat view. bind takes the extension layout and button
 * from the chat input, wires the button to the extension dialog, registers for three transfer
 * events on TUICore, and asks the view model whether the extension layout should be shown.
 * onNotifyEvent sends incoming events either to the view model or to a confirmation dialog. unbind
 * drops every reference and unregisters the same three events, so each bind should be paired with
 * an unbind.
 */
package app.chat.transfer

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.interfaces.ITUINotification
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferReceiveMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferSendMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.ui.message.MessageMainViewModel
import com.raldario.winwin.ui.message.extension.transfer.TransferConfirmDialog

/**
 * [Controller] 转账功能管理
 */
class ChatTransferController : ITUINotification {

    /**
     * These four references are set in bind and cleared in unbind, so each one is null outside
     * that window.
     */
    private var chatView: ChatView? = null

    private var extensionLayout: LinearLayout? = null

    private var extensionButton: ImageView? = null

    private var viewModel: MessageMainViewModel? = null

    private fun registerEvents() {
        this.extensionButton?.setOnClick {
            this.openTransferDialog()
        }
        // The key and sub keys here must match the ones removed in unbind and the ones checked in
        // onNotifyEvent.
        TUICore.registerEvent("event_custom", "event_transfer_accept", this)
        TUICore.registerEvent("event_custom", "event_transfer_refuse", this)
        TUICore.registerEvent("event_custom", "event_transfer_confirm", this)

    }

    private fun observeViewModel() {
        this.viewModel?.checkTransferQualification {
            // The layout is shown only when the callback reports false, e.g. a result of true
            // hides it.
            this.extensionLayout?.isVisible = !it
        }
    }

    fun bind(
        chatView: ChatView? = null,
        viewModel: MessageMainViewModel
    ) {
        this.chatView = chatView
        // Both extension views come from the chat input layout. With a null chatView they stay
        // null, so no click handler is attached, but the events are still registered.
        this.extensionLayout = this.chatView?.inputLayout?.ll_extension
        this.extensionButton = this.chatView?.inputLayout?.iv_extension
        this.viewModel = viewModel
        this.registerEvents()
        this.observeViewModel()
    }

    fun unbind() {
        this.chatView = null
        this.extensionLayout = null
        this.extensionButton = null
        this.viewModel = null
        TUICore.unRegisterEvent("event_custom", "event_transfer_accept", this)
        TUICore.unRegisterEvent("event_custom", "event_transfer_refuse", this)
        TUICore.unRegisterEvent("event_custom", "event_transfer_confirm", this)
    }

    /**
     * 打开扩展功能弹窗
     */
    private fun openTransferDialog() {
        showDialog(ChatExtensionDialog.newInstance())
    }

    // region - [ITUINotification]
    override fun onNotifyEvent(key: String?, subKey: String?, param: Map<String, Any>?) {
        // Events under any other key, or with a null sub key, are ignored.
        if (key == "event_custom" && subKey != null) {
            when (subKey) {
                "event_transfer_accept" -> {
                    AppLogUtils.debug("im 自定义通知 回调 EVENT_TRANSFER_ACCEPT", "xxx")
                    // Accept and refuse expect the sent transfer bean under "data" and skip any
                    // other payload type. The order id goes to the view model with an empty
                    // completion callback.
                    val dataObj = param?.get("data")
                    if (dataObj is CustomTransferSendMessageBean) {
                        this.viewModel?.requestTransferReceive(dataObj.transfer.orderId) {}
                    }
                }

                "event_transfer_refuse" -> {
                    AppLogUtils.debug("im 自定义通知 回调 EVENT_TRANSFER_REFUSE", "xxx")
                    val dataObj = param?.get("data")
                    if (dataObj is CustomTransferSendMessageBean) {
                        this.viewModel?.requestTransferReject(dataObj.transfer.orderId) {}
                    }
                }

                "event_transfer_confirm" -> {
                    AppLogUtils.debug("im 自定义通知 回调 EVENT_TRANSFER_CONFIRM", "xxx")
                    val dataObj = param?.get("data")
                    // Confirmation instead carries the received transfer bean, and its final
                    // amount and order id are passed to the confirmation dialog.
                    if (dataObj is CustomTransferReceiveMessageBean) {
                        showDialog(
                            TransferConfirmDialog.create(
                                dataObj.transfer.finalAmount, dataObj.transfer.orderId
                            )
                        )
                    }
                }
            }
        }
    }
    // endregion - [ITUINotification]

}
