/*
 * Tests home's pop-ups under Robolectric against CoreStandIn's server store. Each test sets up a
 * user record, launches to MainActivity and waits for the dialog fragment it expects, closing the
 * version update offer that the queue shows first. Results are read back from the server's user
 * (coin balance, check-in days, inviter, room presence), from MMKV keys and from the activities
 * the dialogs start. launchHome keeps the ActivityController so a test can pause and resume home.
 * It also records every dialog fragment whose view was made, so dialogs that have already closed
 * can still be counted.
 */
package com.raldario.winwin.ui.main

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import campaign.HomeCampaignDialogFragment
import com.appsflyer.AppsFlyerConversionListener
import com.google.gson.JsonParser
import com.raldario.base.ext.MmkvStore
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.App
import com.raldario.winwin.R
import com.raldario.winwin.model.profile.DailyCheckInInfoBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.ui.app.VersionUpdateDialogFragment
import com.raldario.winwin.ui.event.newuser.invitation.NewcomerInvitationRewardDialogFragment
import com.raldario.winwin.ui.event.newuser.register.dialog.NewUserRegisterRewardDialogFragment
import com.raldario.winwin.ui.identity.IdentityUpgradeAnimDialogFragment
import com.raldario.winwin.ui.main.widgit.reward.MainTodayRewardsActivity
import com.raldario.winwin.ui.main.widgit.reward.MainTodayRewardsClaimDialogFragment
import com.raldario.winwin.ui.main.widgit.vip.VipUpgradeAnimDialogFragment
import com.raldario.winwin.ui.main.widgit.vip.VipUpsellDialogFragment
import com.raldario.winwin.ui.splash.WelcomeActivity
import com.raldario.winwin.ui.web.WebViewActivity
import java.time.Duration
import java.time.LocalDate
import com.raldario.winwin.ui.room.LiveRoomActivity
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
import org.robolectric.android.controller.ActivityController

/**
 * Job 6: home's pop-ups come one at a time (version update, the new user's register reward, claimed), and the daily check-in is
 * claimed; the invitation reward, the campaign tips, the VIP and identity upgrade animations and the VIP upsell.
 */
@RunWith(RobolectricTestRunner::class)
class HomePopUpsTest {

    /**
     * Runs after every test here, even a failing one.
     */
    @After
    fun endStarted() = CoreStandIn.endStarted()

    /** Home after a logged-in launch, as the system starts it, with every dialog fragment whose view was made. */
    private fun launchHome(): Pair<ActivityController<out Activity>, MutableList<Fragment>> {
        // Builds home from the intent the launch queued and keeps its controller for lifecycle
        // calls such as pause and resume.
        val home = StartPath.controller(shadowOf(StartPath.launch(toNext = true)).nextStartedActivity)
        // Dialog fragments stay in this list after they close, which lets a test count them
        // afterwards.
        val made = mutableListOf<Fragment>()
        (home.get() as MainActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Called once a fragment's view exists; the false passed at registration leaves out
            // child fragment managers.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is DialogFragment) made += f
            }
        }, false)
        return home to made
    }

    /** Waits for a dialog of [type] that is showing, closing the update offer that the queue shows first. */
    private fun <T : DialogFragment> MainActivity.await(type: Class<T>): T? {
        // Every poll first closes an update offer whose view exists and then looks for the wanted
        // type; the close sits inside the loop because the offer can appear after the wait has
        // begun.
        CoreStandIn.awaitMain {
            supportFragmentManager.fragments.firstOrNull { it is VersionUpdateDialogFragment && it.view != null }?.requireView()?.findViewById<View>(R.id.ivCancel)?.performClick()
            supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null }
        }
        // type.cast(null) is null, so a wait that ends without the dialog returns null and the
        // caller's !! fails right there.
        return type.cast(supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null })
    }

    @Test
    fun popUpsQueueAndTheRewardsAreClaimed() {
        StartPath.freshInstall()
        val user = CoreStandIn.logIn()
        // With homePageType 2, home is the portrait hall, where the daily check-in tip is shown.
        ProfileServiceProvider.setUserInfo(ProfileServiceProvider.getUserInfo()!!.copy(homePageType = 2))
        val main = StartPath.next(StartPath.launch(toNext = true)) as MainActivity
        // A dialog counts as shown once its view exists.
        fun shown(type: Class<out DialogFragment>) = main.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null } as DialogFragment?

        // The server offers an update and the register reward: the queue shows them one at a time.
        CoreStandIn.awaitMain { shown(VersionUpdateDialogFragment::class.java) != null || shown(NewUserRegisterRewardDialogFragment::class.java) != null }
        shown(VersionUpdateDialogFragment::class.java)?.requireView()?.findViewById<View>(R.id.ivCancel)?.performClick()
        CoreStandIn.awaitMain { shown(NewUserRegisterRewardDialogFragment::class.java) != null }
        assertTrue(shown(VersionUpdateDialogFragment::class.java) == null)
        shown(NewUserRegisterRewardDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.ivRewardSubmit).performClick()
        CoreStandIn.awaitMain { user.registerRewardTaken }
        // Claiming the register reward brings the balance to 1000.
        assertEquals(1000L, user.coinBalance)

        // Portrait home offers today's check-in; its page claims it.
        val checkIn = main.findViewById<View>(R.id.ivDailyCheckInTip)
        CoreStandIn.awaitMain { checkIn.visibility == View.VISIBLE }
        // Empties earlier started intents so the next started activity is the one from this tap.
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        checkIn.performClick()
        val rewards = StartPath.next(main) as MainTodayRewardsActivity
        rewards.findViewById<View>(R.id.ivSignInLady).performClick()
        CoreStandIn.awaitMain { rewards.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.ivClaim) != null } }
        rewards.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.ivClaim) != null }.requireView().findViewById<View>(R.id.ivClaim).performClick()
        CoreStandIn.awaitMain { user.checkInDays.isNotEmpty() }
        // 1100 is the 1000 from the register reward plus 100 from the check-in.
        assertEquals(1100L, user.coinBalance)
        assertFalse(user.checkInDays.isEmpty())
    }

    @Test
    fun aSpinCutShortByLeavingTheWindowOffersNoClaim() {
        CoreStandIn.logIn()
        val app = RuntimeEnvironment.getApplication()
        // Opens the rewards page straight from ProfileServiceProvider with a fixed check-in bean,
        // skipping home; the page is then built from the intent it queued.
        ProfileServiceProvider.startTodayRewards(app, DailyCheckInInfoBean(1, "100", "0", "0", 50, 150, false,
            listOf("10", "20", "30", "40", "50", "60"), listOf(4), 0L))
        val rewards = StartPath.start<MainTodayRewardsActivity>(shadowOf(app).nextStartedActivity)
        val wheel = rewards.findViewById<View>(R.id.bigTurntable)
        wheel.findViewById<View>(R.id.ivCenterSpin).performClick()

        (wheel.parent as ViewGroup).removeView(wheel)
        // The wheel was taken out of the window mid-spin; ten idle seconds let every delayed task
        // run, and none of them may open the claim dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(rewards.supportFragmentManager.fragments.none { it is MainTodayRewardsClaimDialogFragment })
    }

    @Test
    fun invitationRewardBindsTheInviteAndEntersTheInvitersRoom() {
        val inviter = CoreStandIn.newUser()
        // The inviter and its open room exist before this install, so the attribution can name
        // them.
        val roomId = CoreStandIn.openRoom(inviter)
        StartPath.freshInstall()
        val user = CoreStandIn.logIn()
        user.registerRewardTaken = true
        // The install's attribution names the inviter (AppsFlyer hands it to the app's conversion listener).
        val conversion = App::class.java.declaredClasses.first { AppsFlyerConversionListener::class.java.isAssignableFrom(it) }
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as AppsFlyerConversionListener
        // The listener is found among App's nested classes and built through its no-argument
        // constructor, made accessible; the map gives first launch, the inviter's id and the
        // invitation code.
        conversion.onConversionDataSuccess(mutableMapOf<String, Any>("is_first_launch" to true, "af_sub1" to inviter.userId, "af_sub2" to inviter.invitationCode))
        // Home is launched only after the conversion data has been handed over.
        val main = launchHome().first.get() as MainActivity

        val reward = main.await(NewcomerInvitationRewardDialogFragment::class.java)!!
        // By the time the dialog shows, the server has recorded the inviter and credited 100
        // coins.
        assertEquals(inviter.userId, user.invitedBy)
        assertEquals(100L, user.coinBalance)
        reward.requireView().findViewById<View>(R.id.tvPlay).performClick()
        // Waits until the user is online in the inviter's room and the dialog has closed.
        CoreStandIn.awaitMain { CoreStandIn.server.store.room(roomId).online.contains(user.userId) && reward.view == null }
        // the join runs to its end, the room page started, and so does not start it in the next test
        CoreStandIn.awaitMain { generateSequence { shadowOf(main).nextStartedActivity }.any { it.component?.className == LiveRoomActivity::class.java.name } }
        assertTrue(CoreStandIn.server.store.room(roomId).online.contains(user.userId))
        // The app's pending invitation info is cleared once it has been used.
        assertTrue(ProfileServiceProvider.invitationInfoFlow.value == null)
    }

    @Test
    fun campaignTipOpensItsPageAndIsNotShownAgain() {
        val campaigns = CoreStandIn.server.store.campaigns
        // nanoTime gives this tip an id that differs from the others in the store; its jump is a
        // web page at /campaign.
        val tip = JsonParser.parseString("""{"id":"${System.nanoTime()}","coverUrl":"","jump":{"type":"JUMP_TO_WEB","source":"HOME","url":"/campaign"}}""")
        campaigns.add(tip)
        // finally removes the tip from the shared store even if an assertion fails, so later tests
        // are not offered it.
        try {
            StartPath.freshInstall()
            CoreStandIn.logIn().registerRewardTaken = true
            val main = launchHome().first.get() as MainActivity
            val dialog = main.await(HomeCampaignDialogFragment::class.java)!!
            val banner = dialog.requireView().findViewById<View>(R.id.banner)
            // Measuring and laying out the banner at 480 by 250 makes its pages exist as views.
            banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY))
            banner.layout(0, 0, 480, 250)
            // Drains earlier started intents so pages lists only what the banner tap started.
            generateSequence { shadowOf(main).nextStartedActivity }.count()
            // Follows first children down from the banner until it reaches a view whose parent is
            // a RecyclerView, which is the first page.
            val page = generateSequence(banner) { (it as? ViewGroup)?.takeIf { it.childCount > 0 }?.getChildAt(0) }.first { it.parent is RecyclerView }
            page.performClick()
            CoreStandIn.awaitMain { dialog.view == null }
            val pages = generateSequence { shadowOf(main).nextStartedActivity }
                .filter { it.component?.className == WebViewActivity::class.java.name }.map { it.getStringExtra(WebNavigator.EXTRA_URL) }.toList()
            assertEquals(listOf("/campaign"), pages)
            // The tip's id is now the only entry in the read set kept in MMKV.
            assertEquals(setOf(tip.asJsonObject.get("id").asString), MmkvStore.getStringSet("app_home_campaign_read_ids"))
        } finally {
            campaigns.remove(tip)
        }
    }

    @Test
    fun vipAndIdentityUpgradesPlayTheirAnimations() {
        StartPath.freshInstall()
        val user = CoreStandIn.logIn()
        user.registerRewardTaken = true
        user.vipLevel = 1
        user.identityLevel = 1
        val (home, made) = launchHome()
        // The starting levels must reach the app before they are raised; otherwise the rise to 2
        // would not be a change.
        CoreStandIn.awaitMain { ProfileServiceProvider.userIdentityFlow.value?.level == 1 && ProfileServiceProvider.vipLevel == 1 }

        // The levels rose meanwhile (a recharge elsewhere): back on home, the balance brings them and each plays its animation.
        user.vipLevel = 2
        user.identityLevel = 2
        // The same controller is paused and resumed, so the resumed MainActivity is the one whose
        // fragments made is watching.
        home.pause().resume()
        CoreStandIn.awaitMain { made.any { it is VipUpgradeAnimDialogFragment } && made.any { it is IdentityUpgradeAnimDialogFragment } }
        // single() also checks that exactly one VIP animation was made; its vipLevel argument is
        // the new level, 2.
        assertEquals(2, made.filterIsInstance<VipUpgradeAnimDialogFragment>().single().requireArguments().getInt("vipLevel"))
        assertEquals(1, made.count { it is IdentityUpgradeAnimDialogFragment })
    }

    @Test
    fun vipUpsellOffersTheVipGoodsOnceADay() {
        StartPath.freshInstall()
        val user = CoreStandIn.logIn()
        user.registerRewardTaken = true
        user.vipOffered = true
        val main = launchHome().first.get() as MainActivity

        val upsell = main.await(VipUpsellDialogFragment::class.java)!!
        assertEquals("0.99USD", upsell.requireView().findViewById<TextView>(R.id.tvPrice).text.toString())
        // The day of showing is kept as an epoch day under vip_upsell_day_tip, and it must equal
        // today.
        assertEquals(LocalDate.now().toEpochDay(), MmkvStore.getLong("vip_upsell_day_tip", -1L))
        upsell.requireView().findViewById<View>(R.id.ivClose).performClick()
        CoreStandIn.awaitMain { upsell.view == null }
        // After the close, no upsell fragment is left in the manager.
        assertTrue(main.supportFragmentManager.fragments.none { it is VipUpsellDialogFragment })
    }
}
