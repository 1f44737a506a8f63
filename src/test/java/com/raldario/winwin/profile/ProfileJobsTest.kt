package com.raldario.winwin.profile

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.model.profile.MessageNoticeMsgDetailBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.message.MessageMainViewModel
import com.raldario.winwin.ui.message.notification.MessageNotificationCenterActivity
import com.raldario.winwin.ui.pay.GooglePayManager
import com.raldario.winwin.ui.profile.look.ProfileUserInfoAct
import com.raldario.winwin.ui.profile.mine.ProfileMineFragment
import com.raldario.winwin.ui.profile.relation.ProfileUserListFragment
import com.raldario.winwin.ui.profile.relation.ProfileUserShipViewModel
import com.raldario.winwin.ui.profile.set.ProfileInfoEditViewModel
import com.raldario.winwin.ui.profile.system.ProfileSettingsAccountFragment
import com.raldario.winwin.ui.search.SearchPortraitActivity
import com.raldario.winwin.ui.search.SearchUserAdapter
import com.raldario.winwin.ui.web.JsBridgeListener
import com.raldario.winwin.ui.web.WebViewBridgeConfig
import com.raldario.winwin.ui.web.WebViewPortActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile, message, search, web and recharge jobs (issue 8) through the server stand-in.
 * Held here until the app core (service/, data/, net/) and App compile; then move to src/test/java.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = CoreStandIn.start()
    }

    private val server get() = CoreStandIn.server

    @Before
    fun setUp() {
    }

    /** Collects a paged helper's events from before the load until one succeeds. */
    private fun <T> PagedHelper<T, *>.firstSuccess(load: () -> Unit): T? {
        val events = mutableListOf<PagedHelper.PageState<T>>()
        val job = viewModel.viewModelScope.launch { sharedEvents.collect { events += it } }
        CoreStandIn.awaitMain(1_000) { false }
        load()
        CoreStandIn.awaitMain { events.any { it is PagedHelper.PageState.Success } }
        job.cancel()
        return events.filterIsInstance<PagedHelper.PageState.Success<T>>().firstOrNull()?.data
    }

    private fun hostActivity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun <F : Fragment> FragmentActivity.show(fragment: F): F {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    // Job 1: another user's profile (landscape opens ProfileUserInfoAct); long-press copies the ID.
    @Test
    @Config(qualifiers = "land")
    fun profileOfAnotherUserOpensAndCopiesId() {
        val other = CoreStandIn.newUser().apply { nickname = "Zed" }
        CoreStandIn.logIn()

        val host = hostActivity()
        CoreStandIn.runWorker { ProfileServiceProvider.lockUser(host, other.userId) }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProfileUserInfoAct::class.java.name, intent.component?.className)

        val act = Robolectric.buildActivity(ProfileUserInfoAct::class.java, intent).setup().get()
        act.findViewById<View>(R.id.tvUserId).performLongClick()
        val clip = (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(other.userNo, clip?.getItemAt(0)?.text?.toString())
    }

    // Job 2: follow and unfollow from a list, unblock from the blacklist.
    @Test
    fun followUnfollowAndUnblock() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        val vm = ProfileUserShipViewModel()

        vm.followUser(other.userId, ProfileUserListFragment.TYPE_FOLLOW)
        CoreStandIn.awaitMain { me.following.contains(other.userId) }
        assertTrue(me.following.contains(other.userId))

        vm.unfollowUser(other.userId, ProfileUserListFragment.TYPE_FOLLOW)
        CoreStandIn.awaitMain { !me.following.contains(other.userId) }
        assertFalse(me.following.contains(other.userId))

        me.blocked.add(other.userId)
        var removed = false
        vm.removeBlackUser(other.userId) { removed = true }
        CoreStandIn.awaitMain { removed }
        assertFalse(me.blocked.contains(other.userId))
    }

    // Job 3: my page; tapping the number copies it.
    @Test
    fun myPageCopiesMyNumber() {
        val me = CoreStandIn.logIn()
        val fragment = hostActivity().show(ProfileMineFragment())

        fragment.requireView().findViewById<View>(R.id.tvUserNo).performClick()

        val clip = (fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(me.userNo, clip?.getItemAt(0)?.text?.toString())
    }

    // Job 4: the edit is saved with POST /app/user/improve/user and reaches the app's user info.
    @Test
    fun editedNicknameIsSavedAndShownAsMine() {
        val me = CoreStandIn.logIn()
        val vm = ProfileInfoEditViewModel()
        vm.draft.nickname = "Nova"

        var ok: Boolean? = null
        vm.synchronizeUserInfo(vm.draft.toUpload()) { ok = it }
        CoreStandIn.awaitMain { ok != null }

        assertEquals(true, ok)
        assertEquals("Nova", me.nickname)
        assertEquals("Nova", ProfileServiceProvider.getUserInfo()?.nickname)
    }

    @Test
    fun blankNicknameIsRefused() {
        val me = CoreStandIn.logIn()
        val before = me.nickname
        val vm = ProfileInfoEditViewModel()
        vm.draft.nickname = " "

        var ok: Boolean? = null
        vm.synchronizeUserInfo(vm.draft.toUpload()) { ok = it }
        CoreStandIn.awaitMain { ok != null }

        assertEquals(false, ok)
        assertEquals(before, me.nickname)
    }

    // Job 5: the friends tab (type 0) lists mutual follows; the fans tab (type 2) the followers.
    @Test
    fun relationTabsLoadTheirLists() {
        val friend = CoreStandIn.newUser()
        val fan = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        me.following.add(friend.userId)
        friend.following.add(me.userId)
        fan.following.add(me.userId)
        val vm = ProfileUserShipViewModel()

        val friends = vm.userListHelper.firstSuccess { vm.refreshUserList(ProfileUserListFragment.TYPE_MUTUAL, true) }
        assertEquals(listOf(friend.userId), friends?.users?.map { it.userId })

        val fans = vm.userListHelper.firstSuccess { vm.refreshUserList(ProfileUserListFragment.TYPE_FANS, true) }
        assertTrue(fans?.users.orEmpty().any { it.userId == fan.userId })
    }

    // Job 6: delete account opens the WebRoutes.LOGOUT page.
    @Test
    fun deleteAccountOpensTheLogoutPage() {
        CoreStandIn.logIn()
        val fragment = hostActivity().show(ProfileSettingsAccountFragment())

        fragment.requireView().findViewById<View>(R.id.tvDeleteUser).performClick()

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("/logout", intent.getStringExtra(WebNavigator.EXTRA_URL))
    }

    // Job 7: a chat message passes the server's check first; a refused transfer reports back.
    @Test
    fun chatTextIsCheckedByTheServer() {
        val other = CoreStandIn.newUser()
        CoreStandIn.logIn()
        val vm = MessageMainViewModel()

        var checked: String? = null
        vm.checkChatPrivateSend(other.userId, "oh shit") { checked = it }
        CoreStandIn.awaitMain { checked != null }

        assertEquals("oh ***", checked)
    }

    @Test
    fun transferBelowTheLevelIsRefused() {
        val other = CoreStandIn.newUser()
        CoreStandIn.logIn().apply { level = 1; coinBalance = 1_000 }
        val vm = MessageMainViewModel()
        vm.setUserInfo(UserInfoBean(userId = other.userId))

        var sent = false
        var refused = false
        vm.requestTransferSend("200", { sent = true }, { refused = true })
        CoreStandIn.awaitMain { sent || refused }

        assertTrue(refused)
        assertFalse(sent)
    }

    // Job 8: the notification centre opens on the official tab, which lists the official notices.
    @Test
    fun officialNoticesAreListed() {
        val me = CoreStandIn.logIn()
        server.store.notice(me.userId, 1, "Hello", "Welcome aboard")

        val act = Robolectric.buildActivity(MessageNotificationCenterActivity::class.java).setup().get()
        val rv = { act.supportFragmentManager.fragments.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) }
        CoreStandIn.awaitMain { rv()?.adapter?.itemCount == 1 }

        val items = (rv()?.adapter as? BaseQuickAdapter<*, *>)?.items.orEmpty()
        assertEquals(listOf("Welcome aboard"), items.map { (it as MessageNoticeMsgDetailBean.MessageNoticeMsgItemBean).content })
    }

    // Job 9: the user search screen lists the user found by number.
    @Test
    fun searchFindsUserByNumber() {
        val other = CoreStandIn.newUser()
        CoreStandIn.logIn()
        val act = Robolectric.buildActivity(SearchPortraitActivity::class.java).setup().get()

        act.findViewById<EditText>(R.id.search).setText(other.userNo)
        act.findViewById<View>(R.id.tvSearch).performClick()
        val adapter = act.findViewById<RecyclerView>(R.id.rv).adapter as SearchUserAdapter
        CoreStandIn.awaitMain { adapter.items.isNotEmpty() }

        assertEquals(listOf(other.userId), adapter.items.map { it.userId })
    }

    // Job 10: display mode 1 opens the portrait page; the bridge's close and pay messages reach the host.
    @Test
    fun webPageAndBridgeMessages() {
        WebNavigator.openWebPage("/vip", 1)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewPortActivity::class.java.name, intent.component?.className)

        var closed = false
        var paid: String? = null
        val bridge = WebViewBridgeConfig(WebView(hostActivity()), object : JsBridgeListener {
            override fun onClose() { closed = true }
            override fun startGooglePay(id: String) { paid = id }
        })
        bridge.postMessage("""{"type":"closeWebView"}""")
        bridge.postMessage("""{"type":"payAnd","param":"{\"selectedInfo\":\"{\\\"id\\\":\\\"p1\\\"}\"}"}""")

        assertTrue(closed)
        assertEquals("p1", paid)
    }

    // Job 11: with no Play Store the order is created and stays unpaid; a purchase (made here) is verified.
    @Test
    fun rechargeStaysUnpaidUntilAPurchaseIsVerified() {
        val me = CoreStandIn.logIn()
        GooglePayManager.purchaseGood(hostActivity(), "1")
        CoreStandIn.awaitMain { server.store.orders.values.any { it.userId == me.userId } }
        val order = server.store.orders.values.first { it.userId == me.userId }
        assertFalse(order.paid)

        val purchase = Purchase(
            """{"orderId":"GPA.1","productId":"${order.googlePid}","purchaseToken":"t1","purchaseState":0,"obfuscatedProfileId":"${order.orderId}"}""",
            "sig"
        )
        GooglePayManager.verifyOrder(purchase)
        CoreStandIn.awaitMain { order.paid }
        assertTrue(order.paid)
    }
}
