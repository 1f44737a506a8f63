package com.raldario.winwin.ui.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.StartPath
import com.raldario.winwin.ui.app.VersionUpdateDialogFragment
import com.raldario.winwin.ui.event.newuser.register.dialog.NewUserRegisterRewardDialogFragment
import com.raldario.winwin.ui.main.widgit.reward.MainTodayRewardsActivity
import com.raldario.winwin.ui.splash.WelcomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 6: home's pop-ups come one at a time (version update, the new user's register reward, claimed), and the daily check-in is claimed. */
@RunWith(RobolectricTestRunner::class)
class HomePopUpsTest {

    @Test
    fun popUpsQueueAndTheRewardsAreClaimed() {
        StartPath.freshInstall()
        val user = CoreStandIn.logIn()
        ProfileServiceProvider.setUserInfo(ProfileServiceProvider.getUserInfo()!!.copy(homePageType = 2))
        val main = StartPath.next(StartPath.launch(toNext = true)) as MainActivity
        fun shown(type: Class<out DialogFragment>) = main.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.view != null } as DialogFragment?

        // The server offers an update and the register reward: the queue shows them one at a time.
        CoreStandIn.awaitMain { shown(VersionUpdateDialogFragment::class.java) != null || shown(NewUserRegisterRewardDialogFragment::class.java) != null }
        shown(VersionUpdateDialogFragment::class.java)?.requireView()?.findViewById<View>(R.id.ivCancel)?.performClick()
        CoreStandIn.awaitMain { shown(NewUserRegisterRewardDialogFragment::class.java) != null }
        assertTrue(shown(VersionUpdateDialogFragment::class.java) == null)
        shown(NewUserRegisterRewardDialogFragment::class.java)!!.requireView().findViewById<View>(R.id.ivRewardSubmit).performClick()
        CoreStandIn.awaitMain { user.registerRewardTaken }
        assertEquals(1000L, user.coinBalance)

        // Portrait home offers today's check-in; its page claims it.
        val checkIn = main.findViewById<View>(R.id.ivDailyCheckInTip)
        CoreStandIn.awaitMain { checkIn.visibility == View.VISIBLE }
        generateSequence { shadowOf(main).nextStartedActivity }.count()
        checkIn.performClick()
        val rewards = StartPath.next(main) as MainTodayRewardsActivity
        rewards.findViewById<View>(R.id.ivSignInLady).performClick()
        CoreStandIn.awaitMain { rewards.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.ivClaim) != null } }
        rewards.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.ivClaim) != null }.requireView().findViewById<View>(R.id.ivClaim).performClick()
        CoreStandIn.awaitMain { user.checkInDays.isNotEmpty() }
        assertEquals(1100L, user.coinBalance)
        assertFalse(user.checkInDays.isEmpty())
    }
}
