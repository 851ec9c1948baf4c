/*
 * Checks of the wallpaper category page and the wallpaper setting page. The setting page gets its
 * images from a local HTTP server that each test instance starts and stops. The images reach it
 * through a category 测试 written into the shared category map. The download and set-wallpaper tests
 * wait with idleUntil, because their results only show up after background threads and the main
 * looper have run.
 */
package com.zenvatro.module_wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixmeren.module_host.idleUntil
import com.ixmeren.module_host.latestToast
import com.ixmeren.module_host.shownTexts
import com.ixmeren.module_host.startMainActivity
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.sun.net.httpserver.HttpServer
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.zenvatro.module_wallpaper.ui.WallpaperCategoryFragment
import com.zenvatro.module_wallpaper.ui.WallpaperSettingActivity
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {

    /** Serves a small PNG at /img/..., and 404 for any other path. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One 4 × 8 RGB image, encoded once; its width of 4 is what the set-wallpaper test checks.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        createContext("/") { exchange ->
            val found = exchange.requestURI.path.startsWith("/img/")
            // A length of -1 tells HttpServer that there is no body, so a 404 ends with headers
            // only.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
            if (found) exchange.responseBody.write(png)
            exchange.close()
        }
        start()
    }

    /**
     * The server was created on port 0, so the system chose a free port, which is read back here.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun categoryPageListsCategoriesScrollsOnTabTapAndOpensTheTappedWallpaper() {
        val categories = WallpaperModuleDataInitUtils.categoryList
        val fragment = startMainActivity().supportFragmentManager.findFragmentByTag("f1") as WallpaperCategoryFragment
        // Child 0 of the navigator is the row of title views, one TextView per category.
        val titles = fragment.binding.magicIndicator.navigator!!.getChildAt(0) as LinearLayout
        assertEquals(categories, (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text })
        val list = fragment.binding.rvWallpaperView
        assertEquals(categories.size, list.adapter!!.itemCount)

        // Child 1 of the first row is the second wallpaper of the first category, so the started
        // intent carries position 1.
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        (firstRow.findViewById<LinearLayout>(R.id.llWallpapers)).getChildAt(1).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WallpaperSettingActivity::class.java.name, started.component!!.className)
        assertEquals(categories[0], started.getStringExtra("category"))
        assertEquals(1, started.getIntExtra("position", -1))

        val layout = list.layoutManager as LinearLayoutManager
        // Row 2 starts out not fully visible, so reaching it below shows that the title tap
        // scrolled the list.
        assertFalse(layout.findLastCompletelyVisibleItemPosition() == 2)
        titles.getChildAt(2).performClick()
        idleUntil { layout.findLastCompletelyVisibleItemPosition() == 2 }
        // The tapped title turns black and the others turn gray.
        assertEquals(Color.BLACK, (titles.getChildAt(2) as TextView).currentTextColor)
        assertEquals(Color.GRAY, (titles.getChildAt(0) as TextView).currentTextColor)
    }

    private fun openSetting(vararg paths: String): WallpaperSettingActivity {
        // The map is shared static state, so each call overwrites the 测试 entry. Position 1 opens
        // the second path.
        WallpaperModuleDataInitUtils.wallpaperCategoryMap["测试"] = paths.map { WallpaperInfoEntity(url(it)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperSettingActivity::class.java)
            .putExtra("category", "测试").putExtra("position", 1)
        return Robolectric.buildActivity(WallpaperSettingActivity::class.java, intent).setup().get()
    }

    @Test
    fun settingPageShowsTitleAndPositionAndFollowsSwipes() {
        val activity = openSetting("/img/0.png", "/img/1.png", "/img/2.png")
        assertTrue("测试" in shownTexts(activity.binding.myActionBar))
        // The position is shown 1-based: index 1 of 3 reads 2/3, and index 2 reads 3/3.
        assertEquals("2/3", activity.binding.tvPosition.text)
        activity.binding.wallpaperViewPager.currentItem = 2
        assertEquals("3/3", activity.binding.tvPosition.text)
        assertEquals(url("/img/2.png"), activity.currentWallpaperInfo!!.oss_file)
    }

    @Test
    fun downloadPlaysRewardVideoThenSavesToThePicturesAlbum() {
        val activity = openSetting("/img/0.png", "/img/1.png", "/img/2.png")
        // The action bar's third child is the download control here.
        activity.binding.myActionBar.getChildAt(2).performClick()
        idleUntil { latestToast() == "下载完成，已保存到相册！" }
        val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Exactly one non-empty .jpg must land in the public Pictures folder, even though the
        // server sends a PNG.
        assertEquals(1, album.listFiles()!!.count { it.name.endsWith(".jpg") && it.length() > 0 })
    }

    @Test
    fun failedDownloadHidesTheDialogAndSaysSo() {
        // Position 1 is /missing/1.png, which the server answers with 404, so the download of the
        // shown image fails.
        val activity = openSetting("/img/0.png", "/missing/1.png")
        activity.binding.myActionBar.getChildAt(2).performClick()
        idleUntil { latestToast() == "下载失败！" }
        // The wait dialog's removal is awaited on its own, after the toast has appeared.
        idleUntil { BaseDialog.getRunningDialogList().none { it is WaitDialog } }
    }

    @Test
    fun setWallpaperMakesTheShownImageTheDeviceWallpaper() {
        val activity = openSetting("/img/0.png", "/img/1.png")
        activity.binding.btnSetWallpaper.performClick()
        val wallpaperManager = shadowOf(WallpaperManager.getInstance(activity))
        idleUntil { wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        // Width 4 is the served image's width, so the downloaded image itself became the system
        // wallpaper.
        assertEquals(4, wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
    }
}
