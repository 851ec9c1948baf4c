/*
 * Robolectric tests for the AdShowUtils singleton. Each test resets its static instance and the
 * SDK's static initSuccess flag by reflection, then drives banner, interstitial, reward video,
 * full-screen video and splash loads. The checks cover container children, private maps read by
 * reflection, and the exact order of recorded callbacks, so every expectation is a whole sequence
 * rather than a single event.
 */
package com.ixmeren.lib_ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies real Android views, resources and a main Looper on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class AdShowUtilsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fully set-up Activity gives banners and splash views a context with display metrics.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity)
    /**
     * Callback names in call order, so each assertion compares the whole sequence.
     */
    private val events = mutableListOf<String>()

    /** Records the callbacks of reward and full-screen videos and interstitials, and splash jumps. */
    private val recorder = object : AdShowUtils.RewardAdInteractionListener, AdShowUtils.FullScreenVideoAdInteractionListener,
        AdShowUtils.ChapinFullListener, AdShowUtils.SplashAdListener {
        override fun onAdLoadError() { events += "loadError" }
        override fun onAdShow() { events += "show" }
        override fun onAdVideoBarClick() { events += "barClick" }
        override fun onAdClose() { events += "close" }
        override fun onVideoComplete() { events += "complete" }
        override fun onVideoError() { events += "videoError" }
        override fun onSkippedVideo() { events += "skipped" }
        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {
            events += "reward $rewardVerify $rewardAmount $rewardName"
        }
        override fun jumpToMainScene() { events += "jump" }
    }

    /** A new manager, with the SDK not yet initialised, as at a process start. */
    private fun freshAds(): AdShowUtils {
        // Clears the cached singleton and marks the SDK uninitialised, so no test inherits state
        // from an earlier one.
        AdShowUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        TTAdSdk::class.java.getDeclaredField("initSuccess").apply { isAccessible = true }.setBoolean(null, false)
        return AdShowUtils.getInstance()
    }

    private fun initialisedAds(config: AdShowUtils.AdConfigBuilder = AdShowUtils.AdConfigBuilder()): AdShowUtils {
        val ads = freshAds()
        // The app id is set on the passed builder itself, so any other ids the caller configured
        // are kept.
        ads.initAdConfigWithListener(app, false, config.setAdAppId("5000000").builder(), null)
        return ads
    }

    @Test
    fun initRefusesAMissingAppIdAndReportsSuccess() {
        val ads = freshAds()
        // Expects a null config, and a config without an app id, both to throw
        // NullPointerException and leave initStatus at UNINIT.
        assertThrows(NullPointerException::class.java) { ads.initAdConfigWithListener(app, false, null, null) }
        assertThrows(NullPointerException::class.java) {
            ads.initAdConfigWithListener(app, false, AdShowUtils.AdConfigBuilder().builder(), null)
        }
        assertEquals(AdShowUtils.AdInitStatus.UNINIT, ads.initStatus)
        ads.initAdConfigWithListener(app, false, AdShowUtils.AdConfigBuilder().setAdAppId("5000000").builder(),
            object : AdShowUtils.AdInitListener {
                // Reading initStatus inside onSuccess also checks that it is already INIT_ED when
                // the listener runs.
                override fun onSuccess() { events += "success ${ads.initStatus}" }
                override fun fail(message: String) { events += "fail" }
            })
        assertEquals(listOf("success INIT_ED"), events)
        assertEquals(true, ads.isInitSuccess)
    }

    @Test
    fun bannerRendersIntoTheContainerReleasesTheOneItReplacesAndDislikeRemovesIt() {
        val ads = initialisedAds(AdShowUtils.AdConfigBuilder().setBannerId("946000001"))
        ads.loadBannerAd(activity, "banner", container)
        // The private bannerMap is read to get the ad object stored under the tag.
        val banners = AdShowUtils::class.java.getDeclaredField("bannerMap").apply { isAccessible = true }.get(ads) as Map<*, *>
        val first = banners["banner"] as TTNativeExpressAd
        // A second load with the same tag is expected to release the first ad and leave exactly
        // one child in the container.
        ads.loadBannerAd(activity, "banner", container)
        assertEquals(true, first.released)
        assertEquals(1, container.childCount)
        // With no banner width configured, the view is expected to be 600 dp wide: 1200 px at
        // density 2.0.
        assertEquals((600 * activity.resources.displayMetrics.density).toInt(), container.getChildAt(0).layoutParams.width)
        (container.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        // Clicking the rendered ad's inner child is expected to leave the container empty.
        assertEquals(0, container.childCount)
    }

    @Test
    fun gatedBannerFollowsTheSwitchVipAndInterval() {
        val ads = initialisedAds()
        val marker = View(activity)
        container.addView(marker)
        // Flags (true, false, false) must leave the existing marker untouched.
        ads.loadBannerAd(true, false, false, activity, "banner", "946000001", 600f, 90f, container)
        assertSame(marker, container.getChildAt(0))
        // Flags (true, true, true) must clear the container and add nothing.
        ads.loadBannerAd(true, true, true, activity, "banner", "946000001", 600f, 90f, container)
        assertEquals(0, container.childCount)

        // Flags (true, true, false) render one banner.
        ads.loadBannerAd(true, true, false, activity, "banner", "946000001", 600f, 90f, container)
        assertEquals(1, container.childCount)
        container.removeAllViews()
        container.addView(marker)
        // Repeating the same call straight away must leave the marker in place rather than render
        // again.
        ads.loadBannerAd(true, true, false, activity, "banner", "946000001", 600f, 90f, container)
        assertSame(marker, container.getChildAt(0))
    }

    @Test
    fun interstitialKeysNeverRepeatAndDestroyReleasesEveryKeyOfATag() {
        val ads = initialisedAds(AdShowUtils.AdConfigBuilder().setChapinHalf("946000002"))
        // A key is the tag, an underscore and one counter shared by all tags: home_0, list_1,
        // home_2.
        val keys = listOf(ads.getChapinAdKey("home"), ads.getChapinAdKey("list"), ads.getChapinAdKey("home"))
        assertEquals(listOf("home_0", "list_1", "home_2"), keys)
        keys.forEach { ads.loadChapinAD(activity, it) }
        val shown = AdShowUtils::class.java.getDeclaredField("interactionAdMap").apply { isAccessible = true }.get(ads) as Map<*, *>
        assertEquals(keys.toSet(), shown.keys)
        // Destroying tag home is expected to remove home_0 and home_2 but keep list_1; the counter
        // is not reset, so the next key is home_3.
        ads.destoryChapinAd("home")
        assertEquals(setOf("list_1"), shown.keys)
        assertEquals("home_3", ads.getChapinAdKey("home"))
    }

    @Test
    fun rewardVideoForwardsItsCallbacksInOrderAndFailsBeforeInit() {
        // On a manager that was never initialised, the load is expected to report only loadError.
        freshAds().loadRewardVideoAd(activity, "945897478", TTAdConstant.VERTICAL, "", "", "", 0, recorder)
        assertEquals(listOf("loadError"), events)
        events.clear()
        // Expected order: show, complete, reward with verify true, amount 5 and name 金币, then
        // close.
        initialisedAds().loadRewardVideoAd(activity, "945897478", TTAdConstant.VERTICAL, "u1", "", "金币", 5, recorder)
        assertEquals(listOf("show", "complete", "reward true 5 金币", "close"), events)
    }

    @Test
    fun fullScreenVideoAndInterstitialForwardShowCloseAndLoadError() {
        val ads = initialisedAds(AdShowUtils.AdConfigBuilder().setChapinFull("946000003"))
        // With a full id configured, both the full-screen video and loadChapinFull are expected to
        // report show, complete, close.
        ads.loadFullScreenVideoAd(false, false, false, activity, recorder)
        assertEquals(listOf("show", "complete", "close"), events)
        events.clear()
        ads.loadChapinFull(activity, "full", recorder)
        assertEquals(listOf("show", "complete", "close"), events)
        events.clear()
        // Without setChapinFull, loadChapinFull is expected to report loadError.
        initialisedAds().loadChapinFull(activity, "full", recorder)
        assertEquals(listOf("loadError"), events)
    }

    @Test
    fun splashJumpsToTheMainSceneOnceOnEveryPath() {
        val ads = freshAds()
        // A splash before init, one after init with no splash id, and one after the SDK flag is
        // reset are each expected to jump once.
        ads.loadSplashAd(activity, container, recorder)
        ads.initAdConfigWithListener(app, false, AdShowUtils.AdConfigBuilder().setAdAppId("5000000").builder(), null)
        ads.loadSplashAd(activity, container, recorder)
        TTAdSdk::class.java.getDeclaredField("initSuccess").apply { isAccessible = true }.setBoolean(null, false)
        ads.loadSplashAd(activity, container, "887000001", recorder)
        assertEquals(listOf("jump", "jump", "jump"), events)

        events.clear()
        val shown = initialisedAds(AdShowUtils.AdConfigBuilder().setSplashId("887000001"))
        // A null activity is expected to jump straight away.
        shown.loadSplashAd(null, container, "887000001", recorder)
        assertEquals(listOf("jump"), events)
        shown.loadSplashAd(activity, container, recorder)
        // With an activity and a splash id, the splash view is added to the container, and the
        // jump only comes after the main looper runs its queued tasks.
        assertEquals(1, container.childCount)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("jump", "jump"), events)
    }
}
