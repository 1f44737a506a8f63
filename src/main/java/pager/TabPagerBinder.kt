package pager

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import kotlin.math.abs

/**
 * Keeps a DslTabLayout and a ViewPager2 on the same index: a page change selects its tab, and a
 * tab the user selects turns the pager to its page.
 */
object TabPagerBinder {

    /**
     * [buildInTabLayoutMediator] forces (true) or forbids (false) the smooth page scroll on a tab
     * click; null scrolls smoothly only to a neighbouring page.
     */
    fun bind(viewPager: ViewPager2, tabLayout: DslTabLayout, buildInTabLayoutMediator: Boolean? = null) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (tabLayout.currentItemIndex != position) tabLayout.setCurrentItem(position)
            }
        })
        tabLayout.observeIndexChange { fromIndex, toIndex, reselect, fromUser ->
            if (!reselect && fromUser && toIndex >= 0 && viewPager.currentItem != toIndex) {
                viewPager.setCurrentItem(toIndex, buildInTabLayoutMediator ?: (abs(toIndex - fromIndex) <= 1))
            }
        }
    }
}
