package com.ixmeren.module_host

import android.content.ComponentName
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app as the tests start it. Stands in for two things the host does on a device: ARouter runs in
 * debug mode so that each test's init starts anew (ARouter keeps its routes and context in static
 * fields), and FileDownloader's service is bound as the system would bind it.
 */
class TestApp : App(), TestLifecycleApplication {

    override fun onCreate() {
        ARouter.openDebug()
        super.onCreate()
        val service = FileDownloadService.SeparateProcessService::class.java
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, service), Robolectric.setupService(service).onBind(Intent(this, service)))
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        ARouter.getInstance().destroy()
    }
}
