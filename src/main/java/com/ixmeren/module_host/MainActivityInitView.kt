/*
 * Callable that wires the main ViewPager2 to the bottom TabLayout. The fragments become pages in
 * list order, and the tabs take their labels from a fixed three-title list by position.
 */
package com.ixmeren.module_host

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.ixmeren.module_host.databinding.ActivityMainBinding

/** Lays the pages, in list order, into the main pager, switched by the bottom bar 首页 / 壁纸 / 我的. */
class MainActivityInitView(
    private val activity: FragmentActivity,
    private val fragments: List<Fragment>,
) : (ActivityMainBinding) -> Unit {

    /**
     * Indexed by page position, so fragments may hold at most three pages or tab labelling goes
     * out of range.
     */
    private val titles = listOf("首页", "壁纸", "我的")

    override fun invoke(binding: ActivityMainBinding) {
        // createFragment hands back the same list instances rather than building new fragments.
        binding.mainPager.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        // Keeps every page alive off-screen: with three fragments, the limit is 3.
        binding.mainPager.offscreenPageLimit = fragments.size
        // Swiping is disabled, so only tab taps change the page.
        binding.mainPager.isUserInputEnabled = false
        // autoRefresh and smoothScroll are both false, so a tab tap jumps straight to its page
        // without a scroll animation.
        TabLayoutMediator(binding.bottomBar, binding.mainPager, false, false) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
