/*
 * Builds the host screen by resolving three fragments through ARouter paths and handing them to
 * MainActivityInitView, which binds them to the layout.
 */
package com.ixmeren.module_host

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.ll.module_build.base.activity.BaseActivity
import com.ixmeren.module_host.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>() {
    override fun initView() {
        // A path that yields no Fragment makes its cast throw before the list is built. The list
        // order is home, wallpaper category, mine.
        val fragmentList = arrayListOf(
                ARouter.getInstance().build("/home/route/HOME_PAGE").navigation() as Fragment,
                ARouter.getInstance().build("/wallpaper/route/FRAGMENT_WALLPAPER_CATEGORY").navigation() as Fragment,
                ARouter.getInstance().build("/mine/route/MINE_PAGE").navigation() as Fragment

        )
        withBinding(MainActivityInitView(this, fragmentList))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
