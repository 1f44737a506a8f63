/*
 * Shows a list of campaign tips as an auto-looping image banner inside a dimmed dialog.
 * newInstance stores the list in the arguments under "appSplashTips". onRestoreViewState
 * configures the banner with an empty adapter, and initData fills it with the list read back
 * through getCampaignTips. Tapping a slide runs that campaign's jump, adds its id to a read-id set
 * kept in MmkvStore, and closes the dialog. The window size depends on the screen orientation.
 */
package campaign

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.HomeCampaignDialogFragmentBinding
import com.raldario.winwin.helper.AppTaskJumpHelper
import com.raldario.winwin.model.splash.AppSplashTipsBean
import com.raldario.winwin.widgit.indicator.NoAlphaDrawableIndicator
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import app.base.dialog.BaseBindingDialogFragment

internal class HomeCampaignDialogFragment :
    BaseBindingDialogFragment<HomeCampaignDialogFragmentBinding>() {
    companion object {
        /**
         * The list must be an ArrayList because Bundle.putParcelableArrayList requires one, and
         * the key must match the one read in getCampaignTips.
         */
        fun newInstance(appSplashTips: ArrayList<AppSplashTipsBean>): HomeCampaignDialogFragment {
            val args = Bundle()
            args.putParcelableArrayList(
                "appSplashTips",
                appSplashTips
            )
            val fragment = HomeCampaignDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Portrait uses a 357x187 dp window and landscape 480x250 dp, so both keep a wide banner
        // ratio of about 1.9:1.
        if (isPortrait()) {
            window?.setLayout(357.dpToPxInt(), 187.dpToPxInt())
        } else {
            window?.setLayout(480.dpToPxInt(), 250.dpToPxInt())
        }
        // Dims the screen behind the dialog.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        // The banner hands over the tapped item as an untyped value, so the safe cast drops any
        // item that is not a tip bean.
        binding.banner.setOnBannerListener { data, _ ->
            val bean = data as? AppSplashTipsBean
            if (bean == null) return@setOnBannerListener
            AppTaskJumpHelper.handleTask(bean.jump)
            // 记录已读的活动 id
            val readIds = MmkvStore.getStringSet("app_home_campaign_read_ids")?.toMutableSet() ?: mutableSetOf()
            readIds.add(bean.id.toString())
            MmkvStore.putStringSet("app_home_campaign_read_ids", readIds)
            // Allowing state loss avoids the exception a plain dismiss throws after the host has
            // saved its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        with(binding) {
            // The lifecycle observer ties autoplay to the view's lifecycle owner, and true on
            // setAdapter enables infinite looping. Slides change every 3000 ms with a 1000 ms
            // scroll. The indicator uses 10 dp dots spaced 5 dp apart, 10 dp above the bottom.
            banner
                .addBannerLifecycleObserver(banner.findViewTreeLifecycleOwner())
                .setOrientation(Banner.HORIZONTAL)
                .setAdapter(CampaignBannerAdapter(emptyList()), true)
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 10.dpToPxInt()))
                .setIndicatorSpace(5.dpToPxInt())
                .setIndicatorWidth(10.dpToPxInt(), 10.dpToPxInt())
                .setIndicator(
                    NoAlphaDrawableIndicator(
                        banner.context,
                        R.mipmap.ic_home_campaign_banner_normal,
                        R.mipmap.ic_home_campaign_banner_selected
                    )
                )
                .setScrollTime(1000)
                .setIntercept(true)
                .setLoopTime(3000L)
        }
    }

    /**
     * Returns null when there are no arguments or the key is missing.
     */
    fun getCampaignTips(): ArrayList<AppSplashTipsBean>? =
        arguments?.getParcelableArrayList("appSplashTips")

    override fun initData() {
        super.initData()
        // Replaces the empty list the adapter was created with by the tips from the arguments.
        binding.banner.setDatas(getCampaignTips())
    }
}
