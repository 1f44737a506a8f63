package com.raldario.winwin.profile

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.binding.adapter.BindingQuickAdapter
import app.chat.transfer.ChatExtensionDialog
import app.common.dialog.CommonTipDialog
import com.android.billingclient.api.Purchase
import com.angcyo.tablayout.DslTabLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.ext.MmkvStore
import com.raldario.base.helper.LocaleHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.stubserver.CoreStandIn
import com.raldario.stubserver.GamesStandIn
import com.raldario.stubserver.Store
import com.raldario.stubserver.StubServer
import com.raldario.winwin.R
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.profile.MessageNoticeMsgDetailBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.service.AppOrientationManager
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.ui.game.GameFullScreenActivity
import com.raldario.winwin.ui.login.LoginActivity
import com.raldario.winwin.ui.main.LiveMainFragment
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.message.MessageChatAct
import com.raldario.winwin.ui.message.MessageMainViewModel
import com.raldario.winwin.ui.message.extension.transfer.TransferConfirmDialog
import com.raldario.winwin.ui.message.extension.transfer.TransferDialogFragment
import com.raldario.winwin.ui.message.notification.MessageNotificationCenterActivity
import com.raldario.winwin.ui.pay.GooglePayManager
import com.raldario.winwin.ui.profile.look.ProfileUserInfoAct
import com.raldario.winwin.ui.profile.menu.ProfileMineFunctionMenuDialogFragment
import com.raldario.winwin.ui.profile.mine.ProfileMineFragment
import com.raldario.winwin.ui.profile.relation.ProfileUserAdapter
import com.raldario.winwin.ui.profile.relation.ProfileUserListFragment
import com.raldario.winwin.ui.profile.relation.ProfileUserRelationActivity
import com.raldario.winwin.ui.profile.relation.ProfileUserShipViewModel
import com.raldario.winwin.ui.profile.set.BirthdayDialog
import com.raldario.winwin.ui.profile.set.ProfileAddUserInfoActivity
import com.raldario.winwin.ui.profile.set.ProfileAddUserInfoViewModel
import com.raldario.winwin.ui.profile.set.ProfileInfoEditActivity
import com.raldario.winwin.ui.profile.set.ProfileInfoEditViewModel
import com.raldario.winwin.ui.profile.system.ProfileMenuDialogFragment
import com.raldario.winwin.ui.profile.system.ProfileSettingsAccountFragment
import com.raldario.winwin.ui.profile.system.ProfileSettingsSystemFragment
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import com.raldario.winwin.ui.room.info.card.LiveRoomUserInfoCardDialog
import com.raldario.winwin.ui.room.info.card.LiveRoomUserSetMenuNewDialog
import com.raldario.winwin.ui.search.SearchAct
import com.raldario.winwin.ui.search.SearchGameFragment
import com.raldario.winwin.ui.search.SearchPortraitActivity
import com.raldario.winwin.ui.search.SearchUserAdapter
import com.raldario.winwin.ui.web.PhotoSelectionDialog
import com.raldario.winwin.ui.web.WebViewBridgeAppConfig
import com.raldario.winwin.ui.web.WebViewBridgeConfig
import com.raldario.winwin.ui.web.WebViewPortActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferReceiveMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTransferSendMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowProcess

/**
 * The profile, message, search, web and recharge jobs, driven from the screens the app
 * opens, against the server and IM stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    private val server get() = CoreStandIn.server

    @After
    fun endStarted() = CoreStandIn.endStarted()

    private fun hostActivity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Taps [view] as a finger does (CoreStandIn.tap), once its window has laid it out. */
    private fun tap(view: View) {
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); view.isShown && view.width > 0 && view.height > 0 }
        CoreStandIn.tap(view)
    }

    private fun <F : Fragment> FragmentActivity.show(fragment: F): F {
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Opens [other]'s profile as the app does; in landscape that is ProfileUserInfoAct. */
    private fun openProfile(other: Store.User): ProfileUserInfoAct {
        val host = hostActivity()
        CoreStandIn.runWorker { ProfileServiceProvider.lockUser(host, other.userId) }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProfileUserInfoAct::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ProfileUserInfoAct::class.java, intent).setup().get()
    }

    // Job 1: another user's profile (landscape opens ProfileUserInfoAct) shows the extended info and the gift wall;
    // long-press copies the ID.
    @Test
    @Config(qualifiers = "land")
    fun profileOfAnotherUserOpensAndCopiesId() {
        val other = CoreStandIn.newUser().apply { nickname = "Zed"; giftSent = 777 }
        other.giftsReceived[server.store.gifts[0].asJsonObject["id"].asString] = 1
        CoreStandIn.logIn()

        val act = openProfile(other)
        val giftWall = act.findViewById<TextView>(R.id.tvGiftWallCount)
        CoreStandIn.awaitMain { act.findViewById<TextView>(R.id.tvGift).text.toString() == "777" && giftWall.text.startsWith("1/") }
        assertEquals("1/${server.store.gifts.size()}", giftWall.text.toString())
        assertEquals("777", act.findViewById<TextView>(R.id.tvGift).text.toString())
        // A new user: no one follows them and they follow no one.
        assertEquals("0", act.findViewById<TextView>(R.id.tvFollowersCount).text.toString())
        assertEquals("0", act.findViewById<TextView>(R.id.tvFollowingCount).text.toString())
        // The wall shows its gifts' cells.
        val cells = act.findViewById<RecyclerView>(R.id.rcvGiftWall)
        CoreStandIn.awaitMain { cells.childCount > 0 }
        assertTrue(cells.childCount > 0)
        act.findViewById<View>(R.id.tvUserId).performLongClick()
        val clip = (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(other.userNo, clip?.getItemAt(0)?.text?.toString())
    }

    // Job 1, portrait: a user found by search who is not live opens the room user card; long-press on its ID copies it.
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun portraitProfileIsTheUserCard() {
        val other = CoreStandIn.newUser()
        CoreStandIn.logIn()
        val act = Robolectric.buildActivity(SearchPortraitActivity::class.java).setup().get()
        act.findViewById<EditText>(R.id.search).setText(other.userNo)
        act.findViewById<View>(R.id.tvSearch).performClick()
        val rv = act.findViewById<RecyclerView>(R.id.rv)
        // Layout passes wait for frames, so main-looper time passes.
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // Until the search answers, position 0 holds the adapter's empty-state view, which takes no item click.
        CoreStandIn.awaitMain { frames(); rv.findViewHolderForAdapterPosition(0) is BindingQuickAdapter.QuickBindingViewHolder<*> }

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val id = {
            (act.supportFragmentManager.findFragmentByTag("LiveRoomUserInfoCardDialog") as? LiveRoomUserInfoCardDialog)
                ?.let { CoreStandIn.fragments(it.childFragmentManager) }?.firstNotNullOfOrNull { it.view?.findViewById<TextView>(R.id.tvId) }
        }
        CoreStandIn.awaitMain { frames(); id()?.text?.toString() == other.userNo }
        // a finger's long press at the ID's centre, sent through the card's window: it needs the ID to have room there
        val shown = android.graphics.Rect()
        assertTrue("tvId has no room on screen", id()!!.isShown && id()!!.getGlobalVisibleRect(shown) && !shown.isEmpty)
        val down = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            if (action == MotionEvent.ACTION_UP) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100L))
            MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0).also { id()!!.rootView.dispatchTouchEvent(it) }.recycle()
        }

        val clip = (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(other.userNo, clip?.getItemAt(0)?.text?.toString())
    }

    // Job 2: the profile's follow button follows, a second tap unfollows; unblock from the blacklist.
    @Test
    @Config(qualifiers = "land")
    fun followUnfollowAndUnblock() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        val follow = openProfile(other).findViewById<View>(R.id.ivFollowBnt)
        CoreStandIn.awaitMain { follow.hasOnClickListeners() }

        follow.performClick()
        CoreStandIn.awaitMain { follow.isSelected }
        assertTrue(me.following.contains(other.userId))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        follow.performClick()
        CoreStandIn.awaitMain { !follow.isSelected }
        assertFalse(me.following.contains(other.userId))

        val vm = ProfileUserShipViewModel()
        me.blocked.add(other.userId)
        var removed = false
        vm.removeBlackUser(other.userId) { removed = true }
        CoreStandIn.awaitMain { removed }
        assertFalse(me.blocked.contains(other.userId))
    }

    // Job 2, blacklist page: a row's remove tag asks first; cancel keeps the user blocked, confirm unblocks and drops the row.
    @Test
    fun blacklistRemovesAUserOnlyOnceConfirmed() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        me.blocked.add(other.userId)
        val host = hostActivity()
        ProfileServiceProvider.startBlacklist(host)
        val act = CoreStandIn.start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) as FragmentActivity
        val rows = act.findViewById<RecyclerView>(R.id.rv)
        val remove = { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_remove) }
        val tip = { act.supportFragmentManager.fragments.filterIsInstance<CommonTipDialog>().firstOrNull()?.view }
        // the page's list loads through the refresh layout's auto refresh, which runs on the clock
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); remove() != null }

        remove()!!.performClick()
        CoreStandIn.awaitMain { tip() != null }
        tip()!!.findViewById<View>(R.id.tv_left).performClick()
        CoreStandIn.awaitMain { tip() == null }
        // past the remove tag's 500 ms click gate
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(me.blocked.contains(other.userId))

        remove()!!.performClick()
        CoreStandIn.awaitMain { tip() != null }
        tip()!!.findViewById<View>(R.id.tv_right).performClick()
        CoreStandIn.awaitMain { rows.adapter!!.itemCount == 0 || remove() == null }
        assertFalse(me.blocked.contains(other.userId))
    }

    // The user card's level update sets the level and leaves the follow state as it was.
    @Test
    fun userLevelUpdateKeepsTheFollowState() {
        val vm = LiveRoomUserInfoViewModel().apply { userInfoState.value = UserInfoBean(userId = "1", level = 1, isFollow = 1) }
        vm.updateUserLevel(5)
        assertEquals(5, vm.currentUserInfo?.level)
        assertTrue(vm.isFollowing)
    }

    // Job 2, from the profile: its more menu blocks the user, and a second tap unblocks.
    @Test
    @Config(qualifiers = "land")
    fun blockAndUnblockFromTheProfile() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        val act = openProfile(other)
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        act.findViewById<View>(R.id.ivUserMoreOpt).performClick()
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); popup() != null }
        val black = popup()!!.contentView.findViewById<TextView>(R.id.tvBlack)

        black.performClick()
        // The label turns once the app has recorded the block, which the next tap's toggle reads.
        val unblockLabel = RuntimeEnvironment.getApplication().getString(R.string.str_room_cancel_black)
        assertTrue(CoreStandIn.awaitMain { me.blocked.contains(other.userId) && black.text.toString() == unblockLabel })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        black.performClick()
        CoreStandIn.awaitMain { !me.blocked.contains(other.userId) }
        assertFalse(me.blocked.contains(other.userId))
    }

    // Job 3: my page is the portrait home's second tab: my profile, coins and VIP level from the server, the ID copied,
    // its About/Gift wall/Medals tabs, and the side menu, whose Account item opens the account page.
    @Test
    fun myPageFromThePortraitHome() {
        StartPath.freshInstall()
        val me = CoreStandIn.logIn().apply { nickname = "Mira"; coinBalance = 4321; vipLevel = 3 }
        ProfileServiceProvider.setUserInfo(ProfileServiceProvider.getUserInfo()!!.copy(homePageType = 2))
        val main = StartPath.controller(shadowOf(StartPath.launch(toNext = true)).nextStartedActivity)
        val act = main.get() as MainActivity
        val home = act.supportFragmentManager.findFragmentById(R.id.mainFragment) as LiveMainFragment
        home.requireView().findViewById<DslTabLayout>(R.id.dslTab).getChildAt(1).performClick()
        val shown = { CoreStandIn.fragments(act.supportFragmentManager).filterIsInstance<ProfileMineFragment>().firstOrNull { it.isResumed } }
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); shown() != null }
        val mine = shown()!!
        val view = mine.requireView()
        val vip = view.findViewById<ImageView>(R.id.ivVipLevel)
        CoreStandIn.awaitMain {
            view.findViewById<TextView>(R.id.tvNikeName).text.toString() == "Mira" && view.findViewById<TextView>(R.id.tvCoin).text.toString() == "4,321" &&
                vip.drawable?.let { shadowOf(it).createdFromResId } == UserVipLevelHelper.getVipLevelRes(3)
        }
        assertEquals("4,321", view.findViewById<TextView>(R.id.tvCoin).text.toString())
        assertEquals(UserVipLevelHelper.getVipLevelRes(3), shadowOf(vip.drawable).createdFromResId)
        assertEquals(3, view.findViewById<DslTabLayout>(R.id.tab).childCount)

        tap(view.findViewById(R.id.tvUserNo))
        val clip = (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals(me.userNo, clip?.getItemAt(0)?.text?.toString())

        tap(view.findViewById(R.id.ivMenu))
        val menu = { mine.childFragmentManager.fragments.filterIsInstance<ProfileMineFunctionMenuDialogFragment>().firstOrNull()?.view }
        CoreStandIn.awaitMain { menu() != null }
        tap(menu()!!.findViewById(R.id.tvAccount))
        val page = { act.supportFragmentManager.fragments.filterIsInstance<ProfileMenuDialogFragment>().firstOrNull() }
        CoreStandIn.awaitMain { page()?.childFragmentManager?.fragments?.any { it is ProfileSettingsAccountFragment } == true }
        assertEquals(ProfileMenuDialogFragment.ACCOUNT_TYPE, page()?.menuType)
        main.pause().stop().destroy()
    }

    // Job 4: an album photo picked on the edit screen is uploaded to OSS, and it and a typed nickname are saved with
    // POST /app/user/improve/user and become mine.
    @Test
    fun editedNicknameAndAlbumAreSavedAndShownAsMine() {
        val me = CoreStandIn.logIn()
        ProfileServiceProvider.startInfoEdit(hostActivity())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val act = Robolectric.buildActivity(ProfileInfoEditActivity::class.java, intent).setup().get()

        val bytes = byteArrayOf(7, 8, 9)
        val photo = File(act.cacheDir, "album-${me.userId}.jpg").apply { writeBytes(bytes) }
        act.findViewById<View>(R.id.ivPhotoAdd).performClick()
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        CoreStandIn.awaitMain { act.findViewById<RecyclerView>(R.id.rv_photo).adapter?.itemCount == 1 }
        act.findViewById<EditText>(R.id.et_nike_name).setText("Nova")
        act.findViewById<View>(R.id.save_user_info).performClick()
        CoreStandIn.awaitMain { ProfileServiceProvider.getUserInfo()?.nickname == "Nova" }

        assertEquals("Nova", me.nickname)
        assertEquals("Nova", ProfileServiceProvider.getUserInfo()?.nickname)
        val url = me.avatars.single()
        assertEquals(bytes.toList(), URL(url).readBytes().toList())
    }

    // Job 4: a photo that the picker hands over as a content URI is uploaded, and its address is handed back.
    @Test
    fun photoPickedAsContentUriIsUploaded() {
        CoreStandIn.logIn()
        hostActivity()
        val uri = Uri.parse("content://media/picker/0/1")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, byteArrayOf(4, 5, 6).inputStream())
        var url: String? = null

        ProfileInfoEditViewModel().uploadAvatar(uri) { url = it }
        CoreStandIn.awaitMain { url != null }

        assertEquals(listOf<Byte>(4, 5, 6), URL(url).readBytes().toList())
    }

    // Job 4: the sex picked from the edit screen's popup and the birthday picked on its wheels are saved with
    // POST /app/user/improve/user.
    @Test
    fun pickedSexAndBirthdayAreSaved() {
        val me = CoreStandIn.logIn()
        ProfileServiceProvider.setUserInfo(ProfileServiceProvider.getUserInfo()!!.copy(nickname = "Sia", birthday = TimeUtils.toEpochSeconds(2000, 1, 30)))
        ProfileServiceProvider.startInfoEdit(hostActivity())
        val act = Robolectric.buildActivity(ProfileInfoEditActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val sex = act.findViewById<View>(R.id.ll_sex)
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); sex.hasOnClickListeners() }

        sex.performClick()
        CoreStandIn.awaitMain { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        // The popup offers the sexes other than the current one (private): boy, girl, LGBT.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.vSex2))
        act.findViewById<View>(R.id.ll_birthday).performClick()
        val dialog = { CoreStandIn.fragments(act.supportFragmentManager).filterIsInstance<BirthdayDialog>().firstOrNull()?.view }
        CoreStandIn.awaitMain { dialog() != null }
        // A drag far up the day wheel settles on the month's last day.
        val days = dialog()!!.findViewById<View>(R.id.pickerView_day)
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to -10_000f, MotionEvent.ACTION_UP to -10_000f).forEach { (action, y) ->
            days.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0))
        }
        tap(dialog()!!.findViewById(R.id.tv_cancel))
        act.findViewById<View>(R.id.save_user_info).performClick()
        CoreStandIn.awaitMain { !me.isNew }

        assertEquals(UserSexType.SEX_GIRL.code, me.sex)
        assertEquals(TimeUtils.toEpochSeconds(2000, 1, 31), me.birthday)
    }

    // Job 4, first run: the photo chosen from the gallery is cropped and uploaded; it, the nickname and the birthday
    // confirmed on the picker are saved, then home.
    @Test
    fun firstRunCompletionSavesAndGoesHome() {
        val me = CoreStandIn.logIn()
        // After log-in the app holds my info from the server, birthday included; the screen shows it and sends it back.
        val birthday = TimeUtils.toEpochSeconds(2000, 1, 5)
        ProfileServiceProvider.setUserInfo(ProfileServiceProvider.getUserInfo()!!.copy(birthday = birthday))
        ProfileServiceProvider.startAddUserInfo(hostActivity())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val act = Robolectric.buildActivity(ProfileAddUserInfoActivity::class.java, app.nextStartedActivity).setup().get()
        val dialogView = { type: Class<*> -> CoreStandIn.fragments(act.supportFragmentManager).firstOrNull { type.isInstance(it) }?.view }

        act.findViewById<View>(R.id.iv_avatar).performClick()
        CoreStandIn.awaitMain { dialogView(PhotoSelectionDialog::class.java) != null }
        tap(dialogView(PhotoSelectionDialog::class.java)!!.findViewById(R.id.ll_photo))
        val photo = File(act.cacheDir, "first-${me.userId}.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropIntent = shadowOf(act).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).create().get()
        shadowOf(act).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        val vm = ViewModelProvider(act)[ProfileAddUserInfoViewModel::class.java]
        CoreStandIn.awaitMain { vm.imageUrls.value.isNotEmpty() }
        act.findViewById<View>(R.id.ll_birthday).performClick()
        CoreStandIn.awaitMain { dialogView(BirthdayDialog::class.java) != null }
        tap(dialogView(BirthdayDialog::class.java)!!.findViewById(R.id.tv_cancel))
        act.findViewById<EditText>(R.id.et_user_name).setText("Kai")
        act.findViewById<View>(R.id.tv_submit).performClick()
        // The picker and the crop screen were started before home.
        val started = mutableListOf<String?>()
        CoreStandIn.awaitMain { generateSequence { app.nextStartedActivity }.mapTo(started) { it.component?.className }; MainActivity::class.java.name in started }

        assertEquals("Kai", me.nickname)
        assertEquals(birthday, me.birthday)
        val cropped = File(UCrop.getOutput(shadowOf(crop).resultIntent)!!.path!!)
        assertEquals(cropped.readBytes().toList(), URL(me.avatars.single()).readBytes().toList())
        assertTrue(MainActivity::class.java.name in started)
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

    // Job 5: the relations screen lists mutual follows on the friends tab and followers on the fans tab it opens to.
    @Test
    fun relationTabsLoadTheirLists() {
        val friend = CoreStandIn.newUser()
        val fan = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        me.following.add(friend.userId)
        friend.following.add(me.userId)
        fan.following.add(me.userId)

        ProfileServiceProvider.startUserRelation(hostActivity(), ProfileUserRelationActivity.TAB_TYPE_FANS)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val act = Robolectric.buildActivity(ProfileUserRelationActivity::class.java, intent).setup().get()
        val users = { type: Int ->
            act.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("type") == type }
                ?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter.let { it as? ProfileUserAdapter }?.items.orEmpty().map { it.userId }
        }
        CoreStandIn.awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            users(ProfileUserListFragment.TYPE_FANS).isNotEmpty()
        }

        assertEquals(listOf(friend.userId), users(ProfileUserListFragment.TYPE_MUTUAL))
        assertTrue(fan.userId in users(ProfileUserListFragment.TYPE_FANS))
    }

    // Job 6: delete account opens the WebRoutes.LOGOUT page; log out, once confirmed and sent to the server, leaves IM
    // and goes back to log in.
    @Test
    fun accountPageDeletesOrLogsOut() {
        val me = CoreStandIn.logIn()
        V2TIMManager.getInstance().login(me.userId, "sig", null)
        val fragment = hostActivity().show(ProfileSettingsAccountFragment())
        val app = shadowOf(RuntimeEnvironment.getApplication())

        fragment.requireView().findViewById<View>(R.id.tvDeleteUser).performClick()
        assertEquals("/logout", app.nextStartedActivity.getStringExtra(WebNavigator.EXTRA_URL))

        fragment.requireView().findViewById<View>(R.id.tvLogOut).performClick()
        val tip = { fragment.childFragmentManager.fragments.filterIsInstance<CommonTipDialog>().firstOrNull()?.view }
        CoreStandIn.awaitMain { tip() != null }
        tip()!!.findViewById<View>(R.id.tv_right).performClick()
        CoreStandIn.awaitMain { app.peekNextStartedActivity() != null }

        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertFalse(LoginServiceProvider.isLoggedIn())
        assertEquals(null, V2TIMManager.getInstance().loginUser)
    }

    // Job 6, settings: the live lobby chosen as home page is kept, and the home then opens in portrait.
    @Test
    fun homePageChoiceIsKept() {
        CoreStandIn.logIn()
        val host = hostActivity()
        ProfileMenuDialogFragment.show(ProfileMenuDialogFragment.SETTINGS_TYPE, host.supportFragmentManager)
        val tabs = { CoreStandIn.fragments(host.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<DslTabLayout>(R.id.tabHomePage) } }
        CoreStandIn.awaitMain { tabs() != null }
        try {
            tabs()!!.getChildAt(1).performClick()
            assertEquals(AppOrientationManager.AppOrientationType.PORTRAIT, ProfileServiceProvider.resolveOrientationType())
            MainServiceProvider.startMainActivity(null)
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getIntExtra("displayMode", 0))
        } finally {
            // The choice is stored for good; later tests start without it.
            MmkvStore.remove("app_orientation_type")
        }
    }

    // Job 6, system settings: clear cache empties the app's cache; a language, once confirmed, is kept and the app ends
    // so that it starts again in it.
    @Test
    fun clearCacheAndSwitchLanguage() {
        CoreStandIn.logIn()
        val host = hostActivity()
        val cached = File(host.cacheDir, "cached.bin").apply { writeBytes(ByteArray(2 shl 20)) }
        ProfileMenuDialogFragment.show(ProfileMenuDialogFragment.SETTINGS_TYPE, host.supportFragmentManager)
        val system = { CoreStandIn.fragments(host.supportFragmentManager).filterIsInstance<ProfileSettingsSystemFragment>().firstOrNull { it.view != null } }
        val size = { system()?.requireView()?.findViewById<TextView>(R.id.tvCacheSize)?.text?.toString() }
        // The cache holds the file and whatever else the app put there.
        CoreStandIn.awaitMain { size()?.let { it.endsWith("MB") && it != "0MB" } == true }
        system()!!.requireView().findViewById<View>(R.id.tvClear).performClick()
        assertFalse(cached.exists())
        assertEquals("0MB", size())

        val locale = LocaleHelper.getAppLanguage(host)
        try {
            system()!!.requireView().findViewById<DslTabLayout>(R.id.tabLanguage).getChildAt(1).performClick()
            val tip = { system()!!.childFragmentManager.fragments.filterIsInstance<CommonTipDialog>().firstOrNull()?.view }
            CoreStandIn.awaitMain { tip() != null }
            tip()!!.findViewById<View>(R.id.tv_right).performClick()
            CoreStandIn.awaitMain { ShadowProcess.wasKilled(Process.myPid()) }
            assertEquals(LocaleHelper.getArabicLocale().language, LocaleHelper.getAppLanguage(host).language)
            assertTrue(host.isFinishing)
        } finally {
            ShadowProcess.clearKilledProcesses()
            LocaleHelper.updateLocale(host, locale)
        }
    }

    // Job 7: text sent in a chat is checked by POST /app/chat/private/send and the checked text goes out through IM.
    @Test
    fun chatTextIsCheckedByTheServer() {
        val other = CoreStandIn.newUser()
        val me = CoreStandIn.logIn()
        V2TIMManager.getInstance().login(me.userId, "sig", null)
        IMServiceProvider.openChatFor(other.userId, true)
        // BaseActivity applies displayMode by having the device recreate the activity, which the host does not do.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.apply { removeExtra("displayMode") }
        val act = CoreStandIn.start(intent) as MessageChatAct
        shadowOf(Looper.getMainLooper()).idle()
        val chat = act.supportFragmentManager.fragments.filterIsInstance<TUIC2CChatFragment>().single()

        chat.chatView.inputLayout.et_input.setText("oh shit")
        chat.chatView.inputLayout.btn_send.performClick()
        CoreStandIn.awaitMain { chat.presenter.messages.isNotEmpty() }

        assertEquals(listOf("oh ***"), chat.presenter.messages.map { (it as TextMessageBean).text })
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

    /** [me]'s chat with [other], opened as the app opens it, with [me] logged in to IM; the chat's fragment once the other user's info is in. */
    private fun openChat(me: Store.User, other: Store.User): TUIC2CChatFragment {
        CoreStandIn.logIn(me)
        IMServiceProvider.login(me.userId)
        CoreStandIn.awaitMain { V2TIMManager.getInstance().loginUser == "user_${me.userId}" }
        IMServiceProvider.openChatFor(other.userId, true)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.apply { removeExtra("displayMode") }
        val act = CoreStandIn.start(intent) as MessageChatAct
        CoreStandIn.awaitMain { ViewModelProvider(act)[LiveRoomUserInfoViewModel::class.java].userId == other.userId }
        return act.supportFragmentManager.fragments.filterIsInstance<TUIC2CChatFragment>().single()
    }

    // Job 7: the chat's menu, opened once, then a new intent that switches the chat to another user (blocked by
    // me): the menu offers and does the unblock of that user.
    @Test
    fun chatMenuAfterANewIntentActsOnTheNewUser() {
        val first = CoreStandIn.newUser()
        val second = CoreStandIn.newUser()
        val me = CoreStandIn.newUser().apply { blocked.add(second.userId) }
        val act = openChat(me, first).requireActivity() as MessageChatAct
        val popup = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        val openMenu = {
            act.supportFragmentManager.fragments.filterIsInstance<TUIC2CChatFragment>().single().chatView.titleBar.rightIcon.performClick()
            CoreStandIn.awaitMain { popup() != null }
            popup()!!
        }
        openMenu().dismiss()

        IMServiceProvider.openChatFor(second.userId, true)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.apply { removeExtra("displayMode") }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(act, intent)
        CoreStandIn.awaitMain { ViewModelProvider(act)[LiveRoomUserInfoViewModel::class.java].let { it.userId == second.userId && it.isBlack } }
        val unblock = RuntimeEnvironment.getApplication().getString(R.string.str_room_cancel_black)
        val rows = openMenu().contentView.findViewById<RecyclerView>(R.id.rv).let { rv -> List(rv.childCount, rv::getChildAt) }
        val row = rows.firstOrNull { it.findViewById<TextView>(R.id.tvName).text.toString() == unblock }
        assertTrue("no \"$unblock\" in the menu", row != null)
        row!!.performClick()
        CoreStandIn.awaitMain { !me.blocked.contains(second.userId) }
        assertFalse(me.blocked.contains(second.userId))
    }

    // Job 7: text that one user sends in their chat shows in the receiver's chat with them.
    @Test
    fun chatTextReachesTheReceiver() {
        val sender = CoreStandIn.newUser()
        val receiver = CoreStandIn.newUser()
        val chat = openChat(sender, receiver)
        chat.chatView.inputLayout.et_input.setText("Lunch at noon?")
        chat.chatView.inputLayout.btn_send.performClick()
        CoreStandIn.awaitMain { chat.presenter.messages.isNotEmpty() }
        CoreStandIn.endStarted()

        val other = openChat(receiver, sender)
        CoreStandIn.awaitMain { other.presenter.messages.isNotEmpty() }
        assertEquals(listOf("Lunch at noon?"), other.presenter.messages.map { (it as TextMessageBean).text })
        assertFalse(other.presenter.messages.single().isSelf)
    }

    // Job 7: a coin transfer in the chat: the sender's transfer dialogs initiate it and its message shows in both chats;
    // the receiver accepts it from that message, the coins (less the fee) move and the receive message shows.
    @Test
    fun transferInChatIsAccepted() {
        val receiver = CoreStandIn.newUser()
        val sender = CoreStandIn.newUser().apply { level = 2; coinBalance = 1_000 }
        val chat = openChat(sender, receiver)
        val fm = chat.parentFragmentManager
        val dialog = { type: Class<*> -> fm.findFragmentByTag(type.name)?.view }
        assertEquals(emptyList<String>(), CoreStandIn.unreachable(chat.requireActivity().window.decorView))
        // The title bar's right button opens the user menu (report, block); the input's extension button the extension sheet.
        tap(chat.chatView.titleBar.rightIcon)
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(menu is LiveRoomUserSetMenuNewDialog && menu.isShowing)
        menu.dismiss()
        tap(chat.chatView.inputLayout.iv_extension)
        CoreStandIn.awaitMain { dialog(ChatExtensionDialog::class.java) != null }
        tap(dialog(ChatExtensionDialog::class.java)!!.findViewById(R.id.ll_transfer))
        CoreStandIn.awaitMain { dialog(TransferDialogFragment::class.java) != null }
        dialog(TransferDialogFragment::class.java)!!.findViewById<EditText>(R.id.et_input).setText("200")
        dialog(TransferDialogFragment::class.java)!!.findViewById<View>(R.id.iv_confirm).performClick()
        val selfCoin = { dialog(TransferConfirmDialog::class.java)?.findViewById<TextView>(R.id.tv_selfCoin)?.text?.toString() }
        CoreStandIn.awaitMain { selfCoin() == "190" }
        dialog(TransferConfirmDialog::class.java)!!.findViewById<View>(R.id.iv_confirm).performClick()
        CoreStandIn.awaitMain { chat.presenter.messages.isNotEmpty() }
        assertTrue((chat.presenter.messages.single() as CustomTransferSendMessageBean).isSelf)
        assertEquals(800L, sender.coinBalance)
        CoreStandIn.endStarted()

        val other = openChat(receiver, sender)
        val rv = other.chatView.messageList
        val accept = { ArrayList<View>().also { rv.findViewsWithText(it, "Accept", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); accept() != null }
        accept()!!.performClick()
        CoreStandIn.awaitMain { other.presenter.messages.size == 2 }

        assertEquals(190L, receiver.coinBalance)
        assertEquals(listOf(CustomTransferSendMessageBean::class.java, CustomTransferReceiveMessageBean::class.java), other.presenter.messages.map { it.javaClass })
        assertEquals("190", (other.presenter.messages[1] as CustomTransferReceiveMessageBean).transfer.finalAmount)
    }

    // Job 7, refused: the receiver refuses a transfer from its message; the sender gets the whole amount back.
    @Test
    fun transferInChatIsRefused() {
        val receiver = CoreStandIn.newUser()
        val sender = CoreStandIn.logIn().apply { level = 2; coinBalance = 1_000 }
        var sent = false
        MessageMainViewModel().apply { setUserInfo(UserInfoBean(userId = receiver.userId)) }.requestTransferSend("200", { sent = true }, {})
        CoreStandIn.awaitMain { sent }

        val chat = openChat(receiver, sender)
        val refuse = { ArrayList<View>().also { chat.chatView.messageList.findViewsWithText(it, "Refuse", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); refuse() != null }
        refuse()!!.performClick()
        CoreStandIn.awaitMain { chat.presenter.messages.size == 2 }

        assertEquals(1_000L, sender.coinBalance)
        assertEquals(0L, receiver.coinBalance)
        assertEquals("2", (chat.presenter.messages[1] as CustomTransferReceiveMessageBean).transfer.state)
    }

    // Job 8: the notification centre opens on the official tab, which lists the official notices; its system tab lists
    // the system ones.
    @Test
    fun officialAndSystemNoticesAreListed() {
        val me = CoreStandIn.logIn()
        server.store.notice(me.userId, 1, "Hello", "Welcome aboard")
        server.store.notice(me.userId, 0, "Rules", "Be kind")

        val act = Robolectric.buildActivity(MessageNotificationCenterActivity::class.java).setup().get()
        val contents = { type: Int ->
            val rv = act.supportFragmentManager.fragments.firstOrNull { it.arguments?.getInt("type") == type }?.view?.findViewById<RecyclerView>(R.id.rv)
            (rv?.adapter as? BaseQuickAdapter<*, *>)?.items.orEmpty().map { (it as MessageNoticeMsgDetailBean.MessageNoticeMsgItemBean).content }
        }
        CoreStandIn.awaitMain { contents(1).isNotEmpty() }
        assertEquals(listOf("Welcome aboard"), contents(1))

        act.findViewById<DslTabLayout>(R.id.tab).getChildAt(1).performClick()
        CoreStandIn.awaitMain { contents(0).isNotEmpty() }
        assertEquals(listOf("Be kind"), contents(0))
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

    // Job 9, games: the search screen's game tab finds a game by name, and its row's play button opens the game.
    @Test
    @Config(qualifiers = "land")
    fun searchedGameOpens() {
        CoreStandIn.logIn()
        val game = server.store.games[0].asJsonObject
        val act = Robolectric.buildActivity(SearchAct::class.java).setup().get()
        act.findViewById<DslTabLayout>(R.id.tab).getChildAt(1).performClick()
        val page = { CoreStandIn.fragments(act.supportFragmentManager).filterIsInstance<SearchGameFragment>().firstOrNull { it.view != null } }
        CoreStandIn.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); page() != null }
        val search = page()!!.requireView().findViewById<EditText>(R.id.search)

        search.setText(game["name"].asString)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        CoreStandIn.awaitMain { page()!!.adapter.items.isNotEmpty() }
        with(GamesStandIn) { act.rowOf(page()!!.requireView().findViewById(R.id.rv), 0) }.findViewById<View>(R.id.tvPlay).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        CoreStandIn.awaitMain { app.peekNextStartedActivity() != null }

        val started = app.nextStartedActivity
        assertEquals(GameFullScreenActivity::class.java.name, started.component?.className)
        assertEquals(game["id"].asString, started.getParcelableExtra<GameConfigBean>("gameBean")?.gameId)
    }

    // Job 10: display mode 1 opens the portrait page, which loads the route with H5UrlBuilder's parameters, hands the
    // page the app's config and closes on the bridge's close message.
    @Test
    fun webPageLoadsGivesConfigAndCloses() {
        val me = CoreStandIn.logIn()
        WebNavigator.openWebPage("/vip", 1)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewPortActivity::class.java.name, intent.component?.className)
        // Started as the system does (in the orientation it asks for), the page's URL read before it resumes.
        val page = Robolectric.buildActivity(WebViewPortActivity::class.java, intent).apply { get().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }.create().start()
        val webView = page.get().findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        page.postCreate(null).resume().visible()

        assertTrue(url, url.contains("/vip?languageCode=") && url.contains("&appVis="))
        val config = (shadowOf(webView).getJavascriptInterface("winwin") as WebViewBridgeAppConfig).getAppConfig()
        assertTrue(config, config.contains("\"userId\":\"${me.userId}\"") && config.contains("\"token\":\"core-token-${me.userId}\""))
        (shadowOf(webView).getJavascriptInterface("android") as WebViewBridgeConfig).postMessage("""{"type":"closeWebView"}""")
        CoreStandIn.awaitMain { page.get().isFinishing }
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
    }

    // Job 10: a page that asks for the signing key when the key request fails is called back with null.
    @Test
    fun webPageGetsNullWhenTheSignKeyFails() {
        CoreStandIn.logIn()
        CoreStandIn.answer("POST /app/user/getUserPrivateKey", null, StubServer.BAD_PARAM, "no key")
        WebNavigator.openWebPage("/vip", 1)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewPortActivity::class.java, intent).apply { get().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }.setup()
        val webView = page.get().findViewById<WebView>(R.id.webView)

        (shadowOf(webView).getJavascriptInterface("android") as WebViewBridgeConfig).postMessage("""{"type":"getSign"}""")
        CoreStandIn.awaitMain { shadowOf(webView).lastEvaluatedJavascript == "window.watchSign(null)" }
        assertEquals("window.watchSign(null)", shadowOf(webView).lastEvaluatedJavascript)
        page.pause().stop().destroy()
    }

    // Job 10, file upload: a page's file input opens the photo choice, and the photo picked from the gallery is handed
    // to the page.
    @Test
    fun webPageGetsThePickedPhoto() {
        CoreStandIn.logIn()
        WebNavigator.openWebPage("/feedback", 1)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewPortActivity::class.java, intent).apply { get().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }.setup()
        val act = page.get()
        val webView = act.findViewById<WebView>(R.id.webView)
        val input = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        var handed: Array<Uri>? = null

        shadowOf(webView).webChromeClient.onShowFileChooser(webView, { handed = it }, input)
        val choice = { CoreStandIn.fragments(act.supportFragmentManager).filterIsInstance<PhotoSelectionDialog>().firstOrNull()?.view }
        CoreStandIn.awaitMain { choice() != null }
        tap(choice()!!.findViewById(R.id.ll_photo))
        val photo = File(act.cacheDir, "upload.jpg").apply { writeBytes(byteArrayOf(1, 2)) }
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        assertEquals(listOf(Uri.fromFile(photo)), handed?.toList())
        page.pause().stop().destroy()
    }

    // Job 11: the recharge sheet's page picks a product: the order is created and, with no Play Store, stays unpaid;
    // a purchase (made here) is verified.
    @Test
    fun rechargeStaysUnpaidUntilAPurchaseIsVerified() {
        val me = CoreStandIn.logIn()
        val host = hostActivity()
        WebNavigator.openPayDialog()
        val webView = {
            host.supportFragmentManager.findFragmentByTag("WebPayDialogFragment")?.childFragmentManager?.fragments
                ?.firstOrNull()?.view?.findViewById<WebView>(R.id.webView)
        }
        CoreStandIn.awaitMain { webView() != null }

        val bridge = shadowOf(webView()).getJavascriptInterface("android") as WebViewBridgeConfig
        bridge.postMessage("""{"type":"payAnd","param":"{\"selectedInfo\":\"{\\\"id\\\":\\\"1\\\"}\"}"}""")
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
