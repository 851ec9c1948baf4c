/*
 * Starts the main activity and checks two things: its three pages sit under the tags f0 to f2 in
 * bottom-bar order, and selecting a bottom-bar tab moves the main pager to that tab's index.
 */
package com.ixmeren.module_host

import com.ixmeren.module_home.HomePageFragment
import com.ll.module_mine.mine.MineFragment
import com.zenvatro.module_wallpaper.ui.WallpaperCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheThreeRoutedPagesSwitchedByTheBottomBar() {
        val activity = startMainActivity()
        val fragments = (0..2).map { activity.supportFragmentManager.findFragmentByTag("f$it") }
        assertTrue(fragments[0] is HomePageFragment)
        assertTrue(fragments[1] is WallpaperCategoryFragment)
        assertTrue(fragments[2] is MineFragment)

        val bar = activity.binding.bottomBar
        assertEquals(listOf("首页", "壁纸", "我的"), (0 until bar.tabCount).map { bar.getTabAt(it)!!.text })
        bar.getTabAt(2)!!.select()
        assertEquals(2, activity.binding.mainPager.currentItem)
        // Going back from 2 to 1 checks that the pager follows a tab in either direction, not only
        // away from the start page.
        bar.getTabAt(1)!!.select()
        assertEquals(1, activity.binding.mainPager.currentItem)
    }
}
