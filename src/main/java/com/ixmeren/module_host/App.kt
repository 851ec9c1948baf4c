/*
 * Application start-up, run on the main thread in onCreate. It initialises routing, dialogs,
 * utilities and downloads, builds the ad configuration and starts the ad manager, then loads the
 * wallpaper catalogue.
 */
package com.ixmeren.module_host

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.ixmeren.lib_ad.AdShowUtils
import com.kongzue.dialogx.DialogX
import com.liulishuo.filedownloader.FileDownloader
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils

open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Library setup comes first, so later code in the process can route, show dialogs and use
        // Utils.getApp.
        ARouter.init(this)
        DialogX.init(this)
        Utils.init(this)
        FileDownloader.setup(this)
        // Placeholder ids: the ad SDK here is a stand-in (stubs/).
        val adConfig = AdShowUtils.AdConfigBuilder()
            .setAdAppId("5000000")
            .setSplashId("887000001")
            .setBannerId("946000001")
            .setChapinHalf("946000002")
            .setChapinFull("946000003")
            .builder()
        // The false flag and the null listener are passed as they are, so the outcome of ad init
        // is not observed here.
        AdShowUtils.getInstance().initAdConfigWithListener(this, false, adConfig, null)
        // Parses the wallpaper catalogue synchronously, before any screen reads categoryList.
        WallpaperModuleDataInitUtils.init(this)
    }
}
