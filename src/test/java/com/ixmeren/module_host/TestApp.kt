/*
 * Hooks into three points of the app's life. onCreate switches on ARouter debug before the app's
 * own setup runs. Start requests for FileDownloader's shared main-process service are answered by
 * a Robolectric-built service. afterTest clears ARouter and unbinds the downloader, so the next
 * test begins from nothing.
 */
package com.ixmeren.module_host

import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app as the tests start it. Stands in for two things the host does on a device: ARouter runs in
 * debug mode so that each test's init starts anew (ARouter keeps its routes and context in static
 * fields), and FileDownloader's service is created and started on the main thread when the app asks
 * for it, as the system would, and let go after each test, whose database Robolectric closes.
 */
class TestApp : App(), TestLifecycleApplication {

    override fun onCreate() {
        // Called ahead of super.onCreate(), where the app's own setup runs.
        ARouter.openDebug()
        super.onCreate()
    }

    override fun startService(service: Intent) = startDownloadService(service) ?: super.startService(service)

    override fun startForegroundService(service: Intent) =
        startDownloadService(service) ?: super.startForegroundService(service)

    private fun startDownloadService(intent: Intent): ComponentName? {
        val service = FileDownloadService.SharedMainProcessService::class.java
        // Only an intent naming that exact class is taken. Any other intent, or one without a
        // component, returns null and goes on to the platform.
        if (intent.component?.className != service.name) return null
        // Posted rather than run at once: the service is created and given start id 1 only when
        // the main looper next runs, after the caller's startService has returned.
        Handler(Looper.getMainLooper()).post { Robolectric.buildService(service, intent).create().startCommand(0, 1) }
        return intent.component
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        ARouter.getInstance().destroy()
        FileDownloader.getImpl().unBindService()
    }
}
