/*
 * Checks of the third main page and the pages it opens: the cache size and its clearing, and the
 * privacy, feedback and about pages. Each of those pages is built from the very intent that
 * tapping its row started.
 */
package com.ll.module_mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixmeren.module_host.idleUntil
import com.ixmeren.module_host.shownTexts
import com.ixmeren.module_host.startMainActivity
import com.ll.module_mine.mine.AboutActivity
import com.ll.module_mine.mine.FeedbackActivity
import com.ll.module_mine.mine.MineFragment
import com.viterbibi.module_common.activity.UserPrivacyOrAgreementActivity
import com.viterbibi.module_common.utils.AppConfigInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call starts a fresh main activity and returns its page at tag f2.
     */
    private fun mine() = startMainActivity().supportFragmentManager.findFragmentByTag("f2") as MineFragment

    private fun clickAndGetStarted(view: View): Intent {
        view.performClick()
        // The started intent is taken off the shadow's queue. A tap that starts nothing fails
        // here, since a null cannot be returned as Intent.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun cacheSizeCountsTheCacheAndClearingEmptiesIt() {
        // 3 × 1024 × 1024 = 3,145,728 bytes, written before the page starts so that its size shows
        // in MB.
        File(app.cacheDir, "cached.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        val mine = mine()
        assertTrue(mine.binding.tvCache.text.endsWith("MB"))
        mine.binding.qc.performClick()
        assertFalse(File(app.cacheDir, "cached.bin").exists())
        // Clearing is finished by the time performClick returns: the file is gone and the size
        // reads 0.00B with no idling. Only the tip needs the wait below.
        assertEquals("0.00B", mine.binding.tvCache.text)
        idleUntil { "缓存已清除" in shownTexts(mine.requireActivity()) }
    }

    @Test
    fun privacyPageShowsThePrivacyTextWithBothNames() {
        val intent = clickAndGetStarted(mine().binding.ys)
        assertEquals(UserPrivacyOrAgreementActivity::class.java.name, intent.component!!.className)
        assertEquals("privacy", intent.getStringExtra("type"))
        // The page is built from the clicked intent, so it receives the same type extra.
        val page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity::class.java, intent).setup().get()
        val text = page.findViewById<TextView>(com.viterbibi.module_common.R.id.tvContent).text
        assertTrue(text.contains(AppConfigInfo.APP_COMPANY) && text.contains(AppConfigInfo.APP_NAME))
    }

    @Test
    fun feedbackRefusesEmptyTextAndClosesOnText() {
        val intent = clickAndGetStarted(mine().binding.yj)
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val submit = page.findViewById<View>(R.id.btnSubmit)
        submit.performClick()
        idleUntil { "请输入反馈内容" in shownTexts(page) }
        // An empty text leaves the page open; with text entered, the same button then finishes it.
        assertFalse(page.isFinishing)
        page.findViewById<EditText>(R.id.etFeedback).setText("很好用")
        submit.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aboutShowsVersionAndTheQqOnlyWhenGiven() {
        val intent = clickAndGetStarted(mine().binding.gy)
        val page = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        assertEquals("版本 1.0.0", page.findViewById<TextView>(R.id.tvVersion).text)
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvQq).visibility)
        // Uses a copy of the intent, so the first page's intent stays without qq. With 10001 the
        // row is shown and reads QQ：10001, with a full-width colon.
        val withQq = Robolectric.buildActivity(AboutActivity::class.java, Intent(intent).putExtra("qq", "10001")).setup().get()
        assertEquals("QQ：10001", withQq.findViewById<TextView>(R.id.tvQq).text)
    }
}
