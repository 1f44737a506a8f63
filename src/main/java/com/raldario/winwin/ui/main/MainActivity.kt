/*
 * Hosts the app's main screen. It chooses a portrait or landscape root fragment, then collects
 * flows from the view model and service providers to switch orientation and show dialogs. Update,
 * reward and campaign dialogs go through a shared DialogQueueManager that is cleared on destroy.
 * VIP and identity upgrade animations are shown directly when a level rises above the last one
 * seen. Back press sends the task to the background, and the coin balance is requested on every
 * resume.
 */
package com.raldario.winwin.ui.main

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.BaseActivity
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MainActivityBinding
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.MainServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.app.DialogQueueManager
import com.raldario.winwin.ui.app.VersionUpdateDialogFragment
import com.raldario.winwin.ui.event.newuser.invitation.NewcomerInvitationRewardDialogFragment
import com.raldario.winwin.ui.event.newuser.register.dialog.NewUserRegisterRewardDialogFragment
import com.raldario.winwin.ui.game.list.GameHomeViewModel
import com.raldario.winwin.ui.game.list.GameListViewModel
import com.raldario.winwin.ui.identity.IdentityUpgradeAnimDialogFragment
import com.raldario.winwin.ui.live.hall.LiveRoomHallListViewModel
import com.raldario.winwin.ui.main.widgit.vip.VipUpgradeAnimDialogFragment
import campaign.HomeCampaignDialogFragment
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<MainActivityBinding>() {

	private val mainViewModel by viewModels<MainViewModel>()
	private val gameHomeViewModel by viewModels<GameHomeViewModel>()
	private val gameListViewModel by viewModels<GameListViewModel>()
	private val liveRoomHallListViewModel by viewModels<LiveRoomHallListViewModel>()

	/**
	 * Lazy, so the queue is built on first enqueue; if nothing was ever queued, the clear in
	 * onDestroy builds it then.
	 */
	val dialogQueue by lazy { DialogQueueManager(this) }
	/**
	 * Registered as a field initializer because registration must happen before the activity
	 * starts. The empty callback means a denial is simply ignored.
	 */
	val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { }

	override val isImmersiveEnabled: Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.setBackgroundDrawable(ColorDrawable(0xFF000000.toInt()))
	}

	override fun onReady() {
		super.onReady()

		// moveTaskToBack(true) keeps this activity alive in the background instead of finishing
		// it.
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				moveTaskToBack(true)
			}
		})
	}

	override fun onDestroy() {
		super.onDestroy()
		dialogQueue.clear()
	}

	override fun initObserve() {
		super.initObserve()

		lifecycleScope.launch {
			// Runs on every true emission, so each new login handles the same intent again.
			IMServiceProvider.loginState.collect { authed ->
				if (authed) {
					mainViewModel.handleAppTask(intent)
				}
			}
		}

		lifecycleScope.launch {
			// Emitted values are ignored: any gameHomeFlow emission forces landscape, and any
			// liveHomeFlow emission forces portrait.
			MainServiceProvider.gameHomeFlow.collect {
				setLandscape()
			}
		}
		lifecycleScope.launch {
			MainServiceProvider.liveHomeFlow.collect {
				setPortrait()
			}
		}

		lifecycleScope.launch {
			mainViewModel.versionUpdateFlow.collect { home ->
				val dialog = VersionUpdateDialogFragment.newInstance(home)
				dialogQueue.enqueue(dialog)
			}
		}

		lifecycleScope.launch {
			// A null reward or null registerRewardItems enqueues nothing.
			mainViewModel.activityRewardFlow.collect { reward ->
				reward?.registerRewardItems?.run {
					val dialog = NewUserRegisterRewardDialogFragment.newInstance(this)
					dialogQueue.enqueue(dialog)
				}
			}
		}

		lifecycleScope.launch {
			mainViewModel.invitationRewardFlow.collect { data ->
				if (data.inviterLiveInfo!=null) {
					val dialog = NewcomerInvitationRewardDialogFragment.newInstance(data)
					dialogQueue.enqueue(dialog)
				}
			}
		}

		lifecycleScope.launch {
			mainViewModel.splashTipsFlow.collect() {
				val dialog = HomeCampaignDialogFragment.newInstance(ArrayList(it))
				dialogQueue.enqueue(dialog)
			}
		}

		lifecycleScope.launch {
			ProfileServiceProvider.vipFlow.collect { bean ->
				// A stored level of 0 means no level known yet, so no upgrade animation
				if (mainViewModel.upsellCount != 0 && (bean?.vipLevel
						?: 0) > mainViewModel.upsellCount
				) {
					showDialog(
						VipUpgradeAnimDialogFragment.newInstance(
							bean?.vipLevel ?: 0
						)
					)
				}
				// The level is stored after the check, even when it drops. For example, levels 2
				// then 3 animate once, and a repeated 3 does not. A null bean resets the stored
				// level to 0.
				mainViewModel.upsellCount = bean?.vipLevel ?: 0
			}
		}

		lifecycleScope.launch {
			ProfileServiceProvider.userIdentityFlow.collect { bean ->
				bean?.run {
					// A value of -1 means no identity level is known yet, so the first level
					// received only gets stored. A null bean leaves currentIndex unchanged.
					if (mainViewModel.currentIndex != -1 && level > mainViewModel.currentIndex) {
						showDialog(
							IdentityUpgradeAnimDialogFragment.newInstance(
								this
							)
						)
					}
					mainViewModel.currentIndex = level
				}
			}
		}
	}

	override fun initView(savedInstanceState: Bundle?) {
		// Touching the delegate creates the shared view model before anything else in setup runs.
		mainViewModel

		if (hasClearTaskExtra()) {
			// Finishes every other activity in the app, leaving MainActivity instances open.
			ActivityUtils.finishOtherActivities(MainActivity::class.java)
			// Remove the flag so it is handled only once
			intent.removeExtra("activity_clear_task")
		}

		// The root fragment follows the orientation at creation time: LiveMainFragment when
		// isPortrait() is true, otherwise MainFragment.
		val fragment = if (isPortrait()) LiveMainFragment() else MainFragment()
		FragmentUtils.replace(
			supportFragmentManager,
			fragment,
			R.id.mainFragment
		)
		requestNotificationPermission()
	}

	private fun setLandscape() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
	}

	private fun setPortrait() {
		requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
	}

	private fun hasClearTaskExtra(): Boolean =
		intent.extras?.getBoolean("activity_clear_task", false) ?: false

	private fun requestNotificationPermission() {
		// POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older devices
		// skip the request, and so does a device that has already granted it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
			ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
			!= PackageManager.PERMISSION_GRANTED
		) {
			permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
		}
	}

	override fun onResume() {
		super.onResume()
		// Called on every resume, including returns from other screens, so the balance is
		// refetched each time.
		mainViewModel.requestCoinBalance()
	}
}
