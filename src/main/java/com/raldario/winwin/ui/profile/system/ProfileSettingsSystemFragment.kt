/*
 * Shows the system settings page, where the user can clear the cache, pick the app language and
 * choose which lobby the home page opens. initView measures the cache and builds both tab rows;
 * every tab is a TextView whose tag holds the value that selecting it stands for. The listeners
 * read that tag back. A language change asks the user to confirm, saves the locale, then finishes
 * every activity and kills the process. A home page change goes straight to AppOrientationManager.
 * A one-time guide dialog is controlled by a flag in MmkvStore.
 */
package com.raldario.winwin.ui.profile.system

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ActivityUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.helper.LocaleHelper
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileSettingsSystemFragmentBinding
import com.raldario.winwin.service.AppOrientationManager
import com.raldario.winwin.utils.CacheUtils
import tipdialog.showTipDialog
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 个人中心-设置-系统设置页面
 */
class ProfileSettingsSystemFragment: BaseFragment<ProfileSettingsSystemFragmentBinding>() {

    override fun initListener() {
        super.initListener()

        // 清除缓存
        binding.tvClear.setOnClick {
            // The label is set to "0MB" directly rather than measured again after clearing.
            CacheUtils.clearCache(Utils.getApp())
            binding.tvCacheSize.text = "0MB"
        }
        binding.tabLanguage.configTabLayoutConfig {
            onSelectItemView = { itemView, position, isSelected, isFromUser ->
                if (isFromUser) {
                    showTipDialog(fragmentManager = childFragmentManager) {
                        setMessage(ResourcesHelper.getString(R.string.str_profile_switching_the_language_will_restart_the_app))
                        // With autoDismiss off, the dialog is not closed on confirm; the process
                        // is killed shortly after instead.
                        setConfirmButton(autoDismiss = false) {
                            (itemView as? TextView)?.let { textView ->
                                val tag = textView.tag
                                // The tag is the Locale stored on the tab in initLanguageTabs; any
                                // other tag does nothing.
                                if (tag is Locale) {
                                    GlobalScope.launch {
                                        LocaleHelper.updateLocale(requireContext(), tag)
                                        // Waits 500 ms after saving the locale, then finishes all
                                        // activities and kills this process so the app restarts in
                                        // the new language.
                                        delay(500)
                                        ActivityUtils.finishAllActivities()
                                        Process.killProcess(Process.myPid())
                                    }
                                }
                            }
                        }
                    }
                }
                true
            }
        }
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        initCacheData()
        initLanguageTabs()
        initHomePageTabs()
    }

    /**
     * 显示首页方向设置引导提示
     * 仅显示一次，显示时即标记为已读
     */
    fun showHomePageGuideIfNeeded() {
        // The default of true means a missing key counts as not yet shown.
        if (!MmkvStore.getBoolean("app_orientation_set_guide_tip", true)) return
        binding.tvHomePage.post {
            // The flag is cleared inside the posted block, just before the dialog is created, so
            // the guide is marked read even if showing it fails.
            MmkvStore.put("app_orientation_set_guide_tip", false)
            HomePageGuideDialogFragment().apply {
                setGuideAnchor(this@ProfileSettingsSystemFragment.binding.tvHomePage)
                showDialog(this@ProfileSettingsSystemFragment.childFragmentManager)
            }
        }
    }


    fun initCacheData() {
        // 加载缓存大小
        lifecycleScope.launch {
            // Measures the cache on the IO dispatcher; lifecycleScope then sets the text back on
            // the main thread.
            withContext(Dispatchers.IO) {
                CacheUtils.getCacheSize(Utils.getApp())
            }.let {
                binding.tvCacheSize.text = it
            }
        }
    }

    /**
     * 初始化首页切换tab
     */
    fun initHomePageTabs() {
        // 首页设置引导提示：仅对真正进入此页面的用户显示一次
        showHomePageGuideIfNeeded()
        // 获取当前首页类型
        val currentType = AppOrientationManager.getCurrentOrientation()
        // 定义首页类型和标题
        val homePageItems = mutableListOf(
            Pair(AppOrientationManager.AppOrientationType.LANDSCAPE, ResourcesHelper.getString(R.string.str_profile_setting_home_page_game_lobby)),
            Pair(AppOrientationManager.AppOrientationType.PORTRAIT, ResourcesHelper.getString(R.string.str_profile_setting_home_page_live_lobby))
        )

        // Stays 0, the game lobby, if the current type matches neither item.
        var currentItemIndex = 0
        homePageItems.forEachIndexed { index, pair ->
            val type = pair.first
            val title = pair.second

            if (type == currentType) {
                currentItemIndex = index
            }

            // Each tab is tagged with its orientation type so the selection handler can read it
            // back.
            binding.tabHomePage.addView(
                TextView(context).apply {
                    text = title
                    tag = type
                    gravity = Gravity.CENTER
                    setPadding(24.dpToPxInt(), 0, 24.dpToPxInt(), 0)
                    minWidth = 73.dpToPxInt()
                    includeFontPadding = false
                    typeface = Typeface.create(
                        ResourcesCompat.getFont(context, com.raldario.base.R.font.asap_black),
                        Typeface.BOLD
                    )
                }
            )
        }

        // Selects the tab for the current type before the listener is set; the listener also
        // ignores selections that did not come from the user.
        binding.tabHomePage.setCurrentItem(currentItemIndex)

        binding.tabHomePage.configTabLayoutConfig {
            onSelectItemView = { view, _, isSelected, isFromUser ->
                if (isFromUser && isSelected) {
                    val tag = (view as? TextView)?.tag
                    if (tag is AppOrientationManager.AppOrientationType) {
                        AppOrientationManager.setOrientation(tag)
                    }
                }
                false
            }
        }
    }

    /**
     * 初始化语言切换tab
     */
    fun initLanguageTabs() {
        // 需要显示的语言列表
        val languageOptions = mutableListOf(
            Pair(LocaleHelper.getEnglishLocale(), "English"),
            Pair(LocaleHelper.getArabicLocale(), "العربية"),
            Pair(LocaleHelper.getIndonesianLocale(), "Indonesian")
        )

        // Chinese is offered only when canChangeEnv allows it.
        if (AppEnvironmentHelper.canChangeEnv()) {
            languageOptions.add(Pair(LocaleHelper.getChineseLocale(),"中文"))
        }

        // 添加语言选项到TabLayout
        languageOptions.forEach {
            binding.tabLanguage.addView(
                TextView(context).apply {
                    text = it.second
                    tag = it.first
                    gravity = Gravity.CENTER
                    setPadding(24.dpToPxInt(), 0, 24.dpToPxInt(), 0)
                    minWidth = 73.dpToPxInt()
                    includeFontPadding = false
                    typeface = Typeface.create(
                        // 这里注意使用androidx.core.content.res.ResourcesCompat的方法获取typeface
                        ResourcesCompat.getFont(context, com.raldario.base.R.font.asap_black),
                        Typeface.BOLD
                    )
                }
            )
        }

        val currentLocale = LocaleHelper.getAppLanguage(requireContext())
        // Finds the list entry whose locale matches the current app language.
        var index = languageOptions.indexOfFirst {
            LocaleHelper.isSameLocale(it.first, currentLocale)
        }

        // An unmatched language, for example one outside this list, falls back to index 0, which
        // is English.
        if (index==-1){
            index = 0
        }

        binding.tabLanguage.setCurrentItem(index)
        // The child index equals the list index because the tabs were added in list order, as long
        // as tabLanguage held no other children before. The green background and shadow are set
        // once, on the tab selected at start.
        binding.tabLanguage.getChildAt(index)?.let { child ->
            (child as? TextView)?.let {
                it.setBackgroundResource(R.drawable.green_button_bg)
                it.setShadowLayer(3f, 0f, 1f, Color.parseColor("#ff184f18"))
            }
        }
    }
}
