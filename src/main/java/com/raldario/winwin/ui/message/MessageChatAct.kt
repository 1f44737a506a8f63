/*
 * Hosts a TUIKit one-to-one chat fragment built from intent extras, and routes outgoing messages
 * through a check in MessageMainViewModel before they are sent. Both initView and onNewIntent go
 * through initChat(Intent), which turns the extras into a ChatInfo and takes userId from the chat
 * id. initChat(ChatInfo) then swaps in a new fragment and waits for its view before binding
 * ChatView, the send check, the title-bar actions and ChatTransferController. User info loaded by
 * LiveRoomUserInfoViewModel is pushed into MessageMainViewModel and decides whether a title-bar
 * icon shows.
 */
package com.raldario.winwin.ui.message

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.FragmentUtils
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupAtInfo
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import com.raldario.base.BaseActivity
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.isRtlLayout
import com.raldario.base.ext.launchSafe
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MessageChatActBinding
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import com.raldario.winwin.ui.room.info.card.LiveRoomUserSetMenuNewDialog
import app.chat.transfer.ChatTransferController
import kotlinx.coroutines.launch

/**
 * 单聊界面，基于 TUIKit 的 TUIC2CChatFragment
 */
class MessageChatAct : BaseActivity<MessageChatActBinding>() {

    /**
     * Tag used for every TUIChatLog line in this activity.
     */
    val logTag = MessageChatAct::class.java.simpleName
    /**
     * Current fragment; together with chatId it lets a repeated intent for the same chat skip
     * rebuilding.
     */
    private var chatFragment: TUIC2CChatFragment? = null
    /**
     * Set only when the chat id contains "user_", so otherwise it keeps the value it already had.
     */
    private var userId: String? = null
    private var chatId: String? = null
    /**
     * Non-null only between bindChatView and onDestroy, because the fragment creates its ChatView
     * together with its view.
     */
    private var chatView: ChatView? = null

    private val userInfoViewModel: LiveRoomUserInfoViewModel by viewModels()
    /**
     * Built anew on each use, with the userId and user info current then, so a chat switched by
     * onNewIntent gets its own user's menu.
     */
    private val userSetMenuDialog
        get() = LiveRoomUserSetMenuNewDialog(
            this, userId, userInfoViewModel, null, supportFragmentManager
        )
    /**
     * Lazy with no locking, so the first access has to come from a single thread. Since the
     * starting owner is this activity, the loop below ends at once and the model lives in this
     * activity's ViewModelStore.
     */
    private val mainViewModel: MessageMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this
        // 向上查找宿主 MessageChatAct，找不到时使用 owner 本身
        var host: Any? = owner
        // Climbs from a View to its Fragment, then to the parent fragment or activity; any other
        // type yields null and ends the loop.
        while (host != null && host !is MessageChatAct) {
            host = when (host) {
                is View -> host.findFragment<Fragment>()
                is Fragment -> host.parentFragment ?: host.activity
                else -> null
            }
        }
        // When the climb finds nothing, the starting owner is used.
        val storeOwner = host as? ViewModelStoreOwner ?: owner
        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        when (storeOwner) {
            is Fragment -> {
                factory = storeOwner.defaultViewModelProviderFactory
                extras = storeOwner.defaultViewModelCreationExtras
            }

            is ComponentActivity -> {
                factory = storeOwner.defaultViewModelProviderFactory
                extras = storeOwner.defaultViewModelCreationExtras
            }

            else -> {
                factory = ViewModelProvider.NewInstanceFactory()
                extras = CreationExtras.Empty
            }
        }
        val modelClass = MessageMainViewModel::class
        // A ViewModelHost builds the provider and key itself, using the factory and extras picked
        // above.
        if (storeOwner is ViewModelHost) {
            val provider = storeOwner.createViewModelProvider(storeOwner, factory, extras)
            storeOwner.getViewModel(
                provider, modelClass, storeOwner.viewModelKey(provider, modelClass)
            ) as MessageMainViewModel
        } else {
            // This path builds through NewInstanceFactory, which needs a no-argument constructor.
            ViewModelProvider.create(
                storeOwner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty
            )[modelClass]
        }
    }

    /**
     * Bound in bindChatViewModel and released in onDestroy.
     */
    val chatBinder = ChatTransferController()

    /**
     * Installed into the shared TUIChatConfigs in initView.
     */
    private val mChatEventListener = object : ChatEventListener {
        override fun onUserIconClicked(view: View?, bean: TUIMessageBean?): Boolean {
            val rawUserId = bean?.sender
            if (rawUserId.isNullOrEmpty()) {
                return true
            }

            lifecycleScope.launch {
                // For example "user_42" becomes "42"; a sender without the prefix is passed
                // unchanged.
                val profileServiceUserId = rawUserId.removePrefix("user_")
                ProfileServiceProvider.lockUser(
                    this@MessageChatAct, profileServiceUserId
                )
            }
            return true
        }
    }

    private val sendCheckListener = object : ChatView.CheckSendMsgListener {

        override fun check(index: Int, uris: MutableList<Uri?>?, text: String?, count: Int) {
        }

        override fun check(
            presenter: ChatPresenter?,
            msgs: MutableList<TUIMessageBean?>?
        ) {
            // With no userId, the batch never reaches the presenter.
            val targetUserId = userId ?: return
            // 预验证，结果返回后放行 TUIKit 逻辑
            mainViewModel.checkChatPrivateSend(targetUserId, null) {
                if (presenter != null) {
                    presenter.sendMessages(msgs)
                }
            }
        }

        override fun check(bean: TUIMessageBean) {
            val targetUserId = userId ?: return
            // 预验证，结果返回后单独放行，不再走标准流程
            if (bean is TextMessageBean) {
                val text = bean.text
                mainViewModel.checkChatPrivateSend(targetUserId, sendText = text) {
                    val targetBean = ChatMessageBuilder.buildTextMessage(it)
                    val innerChatView = chatView
                    innerChatView?.sendMessage(targetBean, false)
                }
            }else {
                // Other message types are sent as they are once the check calls back.
                mainViewModel.checkChatPrivateSend(targetUserId, null) {
                    val innerChatView = chatView
                    innerChatView?.sendMessage(bean, false)
                }
            }
        }
    }

    private val chatFragmentCallListener = object : ChatView.ChatFragmentCallListener {
        override fun onRightIcon(view: View?) {
            if (view == null) return
            // The 12dp horizontal offset is negated in RTL layouts, so the menu shifts the same
            // way relative to the END anchor in both directions; it drops 2dp below the icon.
            userSetMenuDialog.showAsDropDown(
                view,
                if (view.context.isRtlLayout()) {
                    -12.dpToPxInt()
                } else 12.dpToPxInt(),
                2.dpToPxInt(), Gravity.END
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // onDestroy clears this only if it still holds this page's listener.
        TUIChatConfigs.getChatEventConfig().chatEventListener = mChatEventListener

        // 加载聊天界面
        initChat(intent)
    }

    fun initChat(intent: Intent) {
        val bundle = intent.extras
        TUIChatLog.i(logTag, "bundle: $bundle intent: $intent")
        val chatInfo = getChatInfo(intent)
        TUIChatLog.i(logTag, "start chatActivity chatInfo: $chatInfo")
        // A missing or empty chat id ends the activity instead of showing an empty chat.
        if (null == chatInfo) {
            ToastUtil.toastShortMessage("init chat failed , chatInfo is empty.")
            TUIChatLog.e(logTag, "init chat failed , chatInfo is empty.")
            finish()
            return
        }
        val newChatId = chatInfo.id
        // A fragment already showing the same non-empty id is kept, so reopening the same chat
        // does not lose its state.
        if (null != chatFragment && !newChatId.isNullOrEmpty() && newChatId == chatId) {
            TUIChatLog.i(logTag, "same chat($newChatId) , skip re-init.")
            return
        }
        chatId = newChatId
        // 根据会话id截取用户id
        if (newChatId?.contains("user_") == true) {
            // Takes what follows the last "user_"; for example "c2c_user_123" gives 4 + 5 = 9 and
            // so "123".
            userId = newChatId.substring(newChatId.lastIndexOf("user_") + "user_".length)
        }
        initChat(chatInfo)
    }

    /**
     * 初始化 Fragment
     */
    fun initChat(chatInfo: ChatInfo?) {
        TUIChatLog.i(logTag, "inti chat $chatInfo")
        // A group ChatInfo stops here with a toast, and the activity stays open with no fragment
        // replaced.
        if (chatInfo !is C2CChatInfo) {
            TUIChatLog.e(logTag, "init C2C chat failed , chatInfo = $chatInfo")
            ToastUtil.toastShortMessage("init c2c chat failed.")
            return
        }
        val fragment = TUIC2CChatFragment().apply {
            setChatInfo(chatInfo)
        }
        chatFragment = fragment
        // 在这里取用chatView
        val lifecycleObserver = object : Observer<LifecycleOwner?> {
            override fun onChanged(owner: LifecycleOwner?) {
                owner ?: return
                if (chatFragment === fragment) {
                    bindChatView(fragment)
                }
                fragment.viewLifecycleOwnerLiveData.removeObserver(this)
            }
        }
        // Tied to this activity's lifecycle, so it stops observing when the activity is destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(this, lifecycleObserver)
        FragmentUtils.replace(
            supportFragmentManager, fragment, R.id.fragmentContainer
        )
    }

    private fun bindChatView(fragment: TUIC2CChatFragment) {
        // Without a ChatView, no listeners are set and no user info is loaded.
        val innerChatView = fragment.chatView ?: return
        chatView = innerChatView
        innerChatView.setCheckMsgSendListener(sendCheckListener)
        innerChatView.setChatFragmentCallListener(chatFragmentCallListener)
        innerChatView.titleBar?.middleTitle?.setOnClick {
            lifecycleScope.launch {
                ProfileServiceProvider.lockUser(this@MessageChatAct, userId)
            }
        }
        bindChatViewModel()
        // The result arrives through userInfoState, which initObserve collects.
        userInfoViewModel.loadInfo(userId)
    }

    override fun initObserve() {
        super.initObserve()
        // Each emission updates the main model and re-evaluates the coin seller icon; a null
        // coinsSeller counts as 0.
        lifecycleScope.launchSafe {
            userInfoViewModel.userInfoState.collect {
                mainViewModel.setUserInfo(it)
                // Emissions before bindChatView find no ChatView and leave the icon untouched.
                chatView?.titleBar?.coinSellerIv?.apply {
                    visibility =
                        if ((userInfoViewModel.coinsSeller ?: 0) == 1) View.VISIBLE else View.GONE
                    if (visibility == View.VISIBLE) {
                        setImageResource(R.mipmap.ic_user_coins_seller)
                    }
                }
            }
        }
    }

    fun bindChatViewModel() {
        chatBinder.bind(chatView, mainViewModel)
    }

    override fun finish() {
        // The keyboard is hidden while the window token still exists.
        hideSoftInput()
        super.finish()
    }

    fun getChatInfo(intent: Intent): ChatInfo? {
        var chatInfo: ChatInfo? = null
        // chatType defaults to 0; any value other than C2C or GROUP yields null.
        when (intent.getIntExtra("chatType", 0)) {
            V2TIMConversation.V2TIM_C2C -> chatInfo = C2CChatInfo()

            V2TIMConversation.V2TIM_GROUP -> chatInfo = GroupChatInfo()
        }
        if (chatInfo == null) return null

        chatInfo.setType(intent.getIntExtra("chatType", 0))
        chatInfo.setId(intent.getStringExtra("chatId"))
        chatInfo.setChatName(intent.getStringExtra("chatName"))
        val draftInfo = DraftInfo()
        draftInfo.setDraftText(intent.getStringExtra("draftText"))
        draftInfo.setDraftTime(intent.getLongExtra("draftTime", 0))
        chatInfo.setDraft(draftInfo)
        chatInfo.setTopChat(intent.getBooleanExtra("isTopChat", false))
        chatInfo.setLocateMessage(
            ChatMessageBuilder.buildMessage(
                intent.getSerializableExtra(
                    "locateMessage"
                ) as V2TIMMessage?
            )
        )
        // The cast is unchecked, so a wrong element type is only caught when elements are read.
        @Suppress("UNCHECKED_CAST")
        chatInfo.setAtInfoList(intent.getSerializableExtra("atInfoList") as MutableList<V2TIMGroupAtInfo?>?)
        chatInfo.setFaceUrl(intent.getStringExtra("faceUrl"))
        chatInfo.setEnableAudioCall(
            intent.getBooleanExtra(
                "enableAudioCall", true
            )
        )
        chatInfo.setEnableVideoCall(
            intent.getBooleanExtra(
                "enableVideoCall", true
            )
        )
        chatInfo.setEnableRoom(intent.getBooleanExtra("enableRoom", true))
        // The group fields are filled only for group chats, where chatInfo is a GroupChatInfo.
        if (intent.getIntExtra("chatType", 0) == V2TIMConversation.V2TIM_GROUP) {
            (chatInfo as GroupChatInfo).setGroupName(intent.getStringExtra("groupName"))
            chatInfo.setGroupType(intent.getStringExtra("groupType"))
            chatInfo.setNotice(intent.getStringExtra("notice"))
        }
        // An empty id makes initChat(Intent) finish the activity.
        if (TextUtils.isEmpty(chatInfo.getId())) return null
        return chatInfo
    }

    fun hideSoftInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Skipped when there is no window.
        window?.let {
            imm.hideSoftInputFromWindow(
                it.decorView.windowToken, 0
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a black window background, which shows wherever the layout draws nothing.
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
    }

    override fun onDestroy() {
        // Listeners and the binder are released, and references dropped, before the superclass
        // tears the activity down.
        chatFragment?.presenter?.removeC2CChatEventListener()
        chatBinder.unbind()
        chatView = null
        chatFragment = null
        super.onDestroy()
        // 只清除本页注册的监听
        if (TUIChatConfigs.getChatEventConfig().chatEventListener === mChatEventListener) {
            TUIChatConfigs.getChatEventConfig().chatEventListener = null
        }
    }

    override fun onNewIntent(intent: Intent) {
        TUIChatLog.i(logTag, "onNewIntent")
        super.onNewIntent(intent)
        // Updates the activity's intent so later reads see the new extras; initChat then either
        // rebuilds or skips if it is the same chat.
        this.intent = intent
        initChat(intent)
    }
}
