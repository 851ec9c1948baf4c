/*
 * Robolectric checks of the first page of the main activity: its toolbar, its five tabs, its ad
 * container, and both outcomes of the storage-permission callback that a small-fragment click for
 * the feedback route hands over. JUnit makes a new instance for each test, so the field
 * initializers start a fresh main activity for every test.
 */
package com.ixmeren.module_home

import android.Manifest
import android.view.View
import com.ixmeren.module_home.ui.SmallFragmentClick
import com.ixmeren.module_home.ui.SmallFragmentClickCallback
import com.ixmeren.module_host.idleUntil
import com.ixmeren.module_host.shownTexts
import com.ixmeren.module_host.startMainActivity
import com.ll.module_mine.mine.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val activity = startMainActivity()
    /**
     * Tag f0 is the first page of the main pager, which MainActivityTest checks is this fragment.
     */
    private val home = activity.supportFragmentManager.findFragmentByTag("f0") as HomePageFragment
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun homePageShowsTitleTabsAndBanner() {
        val binding = home.binding
        assertEquals(activity.getString(R.string.app_name), binding.tb.title.text)
        assertEquals(View.GONE, binding.tb.backImg.visibility)
        val tabs = binding.mTabLayout
        assertEquals(listOf("首页", "锁屏", "壁纸", "视频", "栏目"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(1, binding.layoutAd.childCount)
    }

    @Test
    fun deniedPermissionShowsTheTipAndGoesNowhere() {
        SmallFragmentClickCallback(SmallFragmentClick(home, "/mine/route/FEED_PAGE"))
            .onResult(false, emptyList(), listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // The tip shows up only after the main looper runs, so the test polls for it instead of
        // asserting at once.
        idleUntil { "请先允许存储权限" in shownTexts(activity) }
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun grantedPermissionPlaysRewardVideoThenOpensTheRoute() {
        SmallFragmentClickCallback(SmallFragmentClick(home, "/mine/route/FEED_PAGE"))
            .onResult(true, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), emptyList())
        // This is asserted right after onResult with no idling, so the stubbed reward video's
        // callbacks and the route start both happen inside that call.
        assertEquals(FeedbackActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
