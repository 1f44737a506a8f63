/*
 * A live room's chat input overlay shows an edit box with either the soft keyboard or an emoji
 * panel below it, sends the typed text, and then collapses. bind stores the fragment manager and
 * two view models, and once the view is attached it wires the insets listener, the view listeners
 * and the flow collectors, in that order. The container under the edit box takes its height from
 * the keyboard insets, or a fixed emoji height, and every change is reported through
 * panelSafetyHeight. The emoji icon's selected state is the shared flag that tells the insets
 * listener, the focus listener and the hide logic which panel is showing.
 */
package com.raldario.winwin.ui.room.chat

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomMessageInputMenuViewBinding
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.chat.emoji.LiveRoomMessageInputEmojiPanelFragment
import com.raldario.winwin.ui.room.publicscreen.LiveRoomPublicScreenViewModel
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class LiveRoomMessageInputMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Receives the pixel height of the area under the edit box: the keyboard height, the emoji
     * panel height, or 0 when the input is hidden.
     */
    var panelSafetyHeight: ((Int) -> Unit)? = null

    private var fragmentManager: FragmentManager? = null

    private var mainViewModel: LiveRoomManViewModel? = null

    private var publicScreenViewModel: LiveRoomPublicScreenViewModel? = null

    private val binding =
        LiveRoomMessageInputMenuViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The fragment is built and placed into the container on first access only. If bind has not
     * supplied a fragment manager yet, the result is null, and lazy keeps that null for good.
     */
    private val emojiPanelLazy = lazy {
        fragmentManager?.let {
            LiveRoomMessageInputEmojiPanelFragment().apply {
                onSendCallback = {
                    hideInput()
                }
                FragmentUtils.replace(it, this, R.id.fragmentContainerView)
            }
        }
    }

    private val emojiPanel get() = emojiPanelLazy.value

    /**
     * Being clickable lets the overlay consume taps on its empty area, where the root click hides
     * the input. It stays invisible until showInput runs.
     */
    init {
        isClickable = true
        visibility = INVISIBLE
    }

    fun bind(
        fragmentManager: FragmentManager,
        mainViewModel: LiveRoomManViewModel,
        publicScreenViewModel: LiveRoomPublicScreenViewModel
    ) {
        this.fragmentManager = fragmentManager
        this.mainViewModel = mainViewModel
        this.publicScreenViewModel = publicScreenViewModel
        // The lifecycle owner used by observeViewModel is found through the view's parents, so
        // wiring waits for attachment when needed. The listener removes itself, so the wiring runs
        // once.
        if (isAttachedToWindow) {
            bindInsetsListener()
            bindViewListeners()
            observeViewModel()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    bindInsetsListener()
                    bindViewListeners()
                    observeViewModel()
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }


    /**
     * 隐藏编辑面板
     */
    fun hideInput() {
        // The container shrinks to 1dp instead of 0 while 0 is reported to panelSafetyHeight.
        // Clearing the emoji selection lets the insets listener track the keyboard height again.
        visibility = GONE
        binding.ivEmoji.isSelected = false
        binding.fragmentContainerView.layoutParams =
            binding.fragmentContainerView.layoutParams.also {
                it.height = 1.dpToPxInt
                panelSafetyHeight?.invoke(0)
            }
        KeyboardUtils.hideSoftInput(binding.etContent)
        mainViewModel?.sendEvent(RoomPanelEvent.Idle)
    }

    fun bindViewListeners() {
        binding.root.setOnClickListener {
            hideInput()
        }
        binding.etContent.setOnClickListener {
            binding.ivEmoji.isSelected = false
        }
        // IME_NULL is the action id an Enter key press delivers, so Enter sends the message.
        binding.etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_NULL) {
                sendMessage()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // The message is sent only on ACTION_UP. Returning true consumes every event, so no click
        // handling runs on this icon.
        binding.ivSendMsg.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                sendMessage()
            }
            true
        }

        binding.ivEmoji.setOnClick {
            if (binding.ivEmoji.isSelected) {
                hideEmojiPanel()
            } else {
                showEmojiPanel()
            }
        }

        // If focus is lost while the keyboard mode is showing, focus is requested again on the
        // next frame. The state is checked again inside post because the input may have been
        // hidden or switched to emoji in between.
        binding.etContent.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && visibility == VISIBLE && !binding.ivEmoji.isSelected) {
                // 失去焦点的时候重新聚焦输入框
                binding.etContent.post {
                    if (visibility == VISIBLE && !binding.ivEmoji.isSelected) {
                        binding.etContent.requestFocus()
                        binding.etContent.setSelection(binding.etContent.length())
                    }
                }
            }
        }
    }

    /**
     * Blank text is ignored and the input stays open. The tag holds the reply target set by
     * showInput, or null.
     */
    private fun sendMessage() {
        val content = binding.etContent.text
        if (content != null && content.isNotBlank()) {
            publicScreenViewModel?.sendChatMsg(
                content.toString().trim(),
                binding.etContent.tag as? ReplyUserInfoBean
            )
            binding.etContent.setText("")
            hideInput()
        }
    }

    fun bindInsetsListener() {
        // This local is captured by the listener and records whether the keyboard was visible at
        // the previous insets dispatch, so only a change from shown to hidden closes the input.
        var shouldUpdateEmojiPanel = false
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val displayCutout = insets.displayCutout
            // 左右避开刘海和系统栏
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            setPadding(
                (displayCutout?.safeInsetLeft ?: 0) + systemBarInsets.left,
                paddingTop,
                (displayCutout?.safeInsetRight ?: 0) + systemBarInsets.right,
                paddingBottom
            )
            if (!binding.ivEmoji.isSelected) {
                // 面板不显示 才更新键盘高度
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                // A keyboard with bottom inset 0 gives a height of 1px, never 0, which keeps the
                // container from collapsing to nothing.
                val imeHeight = imeInsets.bottom.coerceAtLeast(1)
                // Layout params are replaced only when the height actually differs, which avoids
                // repeated relayout on every insets dispatch.
                if (binding.fragmentContainerView.height != imeHeight) {
                    // 更新键盘高度
                    binding.fragmentContainerView.layoutParams =
                        binding.fragmentContainerView.layoutParams.also {
                            it.height = imeHeight
                            panelSafetyHeight?.invoke(imeHeight)
                        }
                }
                if (!isImeVisible && shouldUpdateEmojiPanel) {
                    // 键盘从显示变为收起时 隐藏输入面板
                    shouldUpdateEmojiPanel = false
                    hideInput()
                }
                shouldUpdateEmojiPanel = isImeVisible
            } else {
                // While the emoji panel is shown, the keyboard closing is expected. Resetting the
                // flag stops that from closing the whole input.
                shouldUpdateEmojiPanel = false
            }
            insets
        }
    }

    fun observeViewModel() {
        // Each reply user emitted opens the input addressed to that user. Collection runs in the
        // owner's lifecycleScope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            publicScreenViewModel?.replyUserFlow?.collect {
                showInput(it)
            }
        }
        findViewTreeLifecycleOwner()?.launchInLifecycle {
            mainViewModel?.appEvents?.filter { it is RoomPanelEvent.OpenChatPanel }
                ?.collect {
                    if (it is RoomPanelEvent.OpenChatPanel) {
                        // When the room reports mute, open requests are dropped and the input
                        // stays hidden.
                        if (publicScreenViewModel?.liveRoomViewModel?.isMute() == true) {
                            return@collect
                        }
                        showInput(it.reply)
                    }
                }
        }
    }

    fun showInput(bean: ReplyUserInfoBean? = null) {
        visibility = VISIBLE
        if (bean != null) {
            binding.etContent.hint = "@${bean.nickname}"
            binding.etContent.tag = bean
        } else {
            binding.etContent.hint = ResourcesHelper.getString(R.string.str_room_send_msg_hint)
            binding.etContent.tag = null
        }
        // The keyboard is requested 200ms after the overlay becomes visible, and the cursor is
        // then moved to the end of the text.
        binding.etContent.postDelayed({
            KeyboardUtils.showSoftInput(binding.etContent)
            binding.etContent.setSelection(binding.etContent.length())
        }, 200)
    }

    /**
     * 展示表情面板
     */
    fun showEmojiPanel() {
        emojiPanel?.refreshCurrentCategory()
        binding.ivEmoji.isSelected = true
        // 关闭键盘
        KeyboardUtils.hideSoftInput(binding.etContent)
        // 展示面板(直接展示 不走键盘那里的流程)
        val emojiPanelHeight = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 160
            Configuration.ORIENTATION_PORTRAIT -> 300
            else -> 160
        }.dpToPxInt
        binding.fragmentContainerView.layoutParams =
            binding.fragmentContainerView.layoutParams.also {
                it.height = emojiPanelHeight
                panelSafetyHeight?.invoke(emojiPanelHeight)
            }
    }

    /**
     * The container is not resized here. With the icon deselected, the insets listener adopts the
     * keyboard height once the keyboard appears.
     */
    fun hideEmojiPanel() {
        binding.ivEmoji.isSelected = false
        // 重新唤起键盘
        KeyboardUtils.showSoftInput(binding.etContent)
    }

    /**
     * While a gesture is on this view, parents are told not to intercept it. The request is
     * released on up or cancel.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Hiding the keyboard and clearing the references means a detached view holds no view models
     * or fragment manager. An emoji fragment already created stays cached in emojiPanelLazy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        KeyboardUtils.hideSoftInput(binding.etContent)
        fragmentManager = null
        mainViewModel = null
        publicScreenViewModel = null
    }
}
