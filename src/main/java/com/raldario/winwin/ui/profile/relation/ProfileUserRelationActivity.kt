/*
 * Shows a user's relationship lists as three tabs (friends, follow and fans), each backed by a
 * ProfileUserListFragment in a ViewPager2 that only the tab strip can move. initView builds the
 * tab views and the pager, links them with TabPagerBinder, then jumps to the tab named by the
 * "tabType" intent extra. onReady wires the back button and, in landscape, recolours the outlined
 * tab text when the selection changes. The companion holds the tab keys and a shared flow of
 * follow events that ProfileUserShipViewModel emits into.
 */
package com.raldario.winwin.ui.profile.relation

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.TabPagerBinder
import com.raldario.base.BaseActivity
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.getValue
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileUserRelationActivityBinding
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 关系列表
 */
open class ProfileUserRelationActivity :
    BaseActivity<ProfileUserRelationActivityBinding>() {

    companion object {

        /**
         * Tab keys are matched against the "tabType" extra, and their order in tabList sets their
         * page index: friends 0, follow 1, fans 2.
         */
        val TAB_TYPE_FRIEND = "FRIEND"

        val TAB_TYPE_FOLLOW = "FOLLOW"

        val TAB_TYPE_FANS = "FANS"

        /** The tab shown when the intent names none: the first, friends. */
        val defaultTabType = TAB_TYPE_FRIEND


        /**
         * App-wide flow of list positions whose follow state changed. With no replay or buffer, an
         * emit is dropped when nothing collects, and otherwise waits until every collector has
         * taken it.
         */
        val followEvents = MutableSharedFlow<Int>()
    }

    override fun getPaddingViews(): List<View>?
        {
            // The back button, tabs and pager are listed only in landscape; in portrait the
            // returned list is empty.
            val mine = mutableListOf<View?>()
            if (isLandscape) {
                mine.add(binding.ivBack)
                mine.add(binding.tab)
                mine.add(binding.vp)
            }
            return mine.filterNotNull()
        }

    /**
     * The extra is read once, on the first access of tabType, so a later change to the intent is
     * not seen.
     */
    private val tabTypeLazy = lazy { intent?.getStringExtra("tabType") }

    val tabType: String? get() = tabTypeLazy.value

    override fun onReady() {
        super.onReady()

        binding.ivBack.setOnClick {
            finish()
        }

        // Only landscape tabs are given outlined text in initView, so only they need redrawing
        // when the selection moves.
        if (isLandscape) {
            binding.tab.configTabLayoutConfig {
                // Outline every tab in the normal colour, then the selected one in the highlight colour
                onSelectViewChange = { view, selectViewList, _, _ ->
                    val tab1 = view as? TextView
                    tab1?.let { tabView ->
                        tabView.text = getValue(
                            tabView.text,
                            Color.parseColor("#500093"),
                            dpToPx(1.0f)
                        )
                    }
                    val last2 = selectViewList.first()
                    val tab2 = last2 as? TextView
                    tab2?.let { tab3 ->
                        tab3.text = getValue(
                            tab3.text,
                            Color.parseColor("#6F2A00"),
                            dpToPx(1.0f)
                        )
                    }
                }
            }
        }
    }

    /**
     * 页面初始化
     * 
     * @param savedInstanceState 保存的状态
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            // tvBar and tvTitle are nullable bindings, so a layout variant may lack either one.
            // The bar gets outlined text and the title gets plain text placed below the status
            // bar.
            tvBar?.text = getValue(
                ResourcesHelper.string2(R.string.str_rpofile_user_relationship),
                Color.parseColor("#3D0678"),
                dpToPx(2f)
            )
            tvTitle?.setStatusBarTopMargin(true)
            tvTitle?.text = ResourcesHelper.string2(R.string.str_rpofile_user_relationship)

            // Each Triple holds the tab key, the label and the page fragment. List order is page
            // order, so the number passed to newInstance equals the page position.
            val tabList = mutableListOf<Triple<String, String, Fragment>>()

            tabList.add(
                Triple(
                    TAB_TYPE_FRIEND,
               ResourcesHelper.string2(R.string.str_profile_friend),
               ProfileUserListFragment.newInstance(0)
                )
            )
            tabList.add(
                Triple(
                    TAB_TYPE_FOLLOW,
                ResourcesHelper.string2(R.string.str_profile_follow),
               ProfileUserListFragment.newInstance(1)
                )
            )
            tabList.add(
                Triple(
                    TAB_TYPE_FANS,
                ResourcesHelper.string2(R.string.str_profile_fans),
                     ProfileUserListFragment.newInstance(2)
                )
            )

            tabList.forEach {
                // One TextView is made per tab and added to tab in list order, so a child's index
                // matches its page index.
                val textview = TextView(this@ProfileUserRelationActivity)
                textview.gravity = Gravity.CENTER
                val typeface = ResourcesCompat.getFont(textview.context, com.raldario.base.R.font.asap_black)
                textview.setTypeface(Typeface.create(typeface, Typeface.BOLD))
                if (isLandscape) {
                    // In landscape the label is outlined in the same colour that
                    // onSelectViewChange gives the new view. It has 20dp of side padding and a
                    // minimum width of 93dp.
                    textview.text = getValue(
                        it.second,
                        Color.parseColor("#500093"),
                        dpToPx(1f)
                    )

                    textview.setPadding(dpToPxInt(20), 0, dpToPxInt(20), 0)
                    textview.minWidth = dpToPxInt(93)
                } else {
                    // In portrait the label is plain and has a 35dp gap on its right side only.
                    textview.text = it.second
                    textview.setPadding(0,0,dpToPxInt(35),0)

                }
                tab.addView(textview)
            }

            // Swiping is turned off, so pages change only through the tab strip.
            vp.isUserInputEnabled = false
            vp.setPagerOffscreenLimit(tabList.size)
            vp.adapter = object : FragmentStateAdapter(this@ProfileUserRelationActivity) {
                override fun getItemCount(): Int {
                    return tabList.size
                }

                override fun createFragment(position: Int): Fragment {

                    // Returns the fragment already built in tabList rather than creating one per
                    // call.
                    return tabList.get(position).third
                }
            }
            TabPagerBinder.bind(vp, tab, false)

            // indexOfFirst gives -1 for a null or unknown tabType. Index 0 is the friends tab,
            // which already shows, so only 1 or 2 causes a jump. For example, tabType "FANS" gives
            // 2, and the posted block then calls setCurrentItem(2, true, true) after the current
            // setup pass.
            val index = tabList.indexOfFirst { it.first == tabType }
            if (index > 0) {
                tab.post {
                    binding.tab.setCurrentItem(index, true, true)
                }
            }
        }
    }
}
