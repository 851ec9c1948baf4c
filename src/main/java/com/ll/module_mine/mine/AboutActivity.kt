/*
 * About screen reached through its ARouter path. It shows an icon from the intent or a default,
 * the app name and version read from the running package by AppUtils, and an optional qq line.
 */
package com.ll.module_mine.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.ixmeren.libbasecoreui.widget.MyActionBar
import com.ll.module_mine.R

/** The app's icon (extra resId), name and version, and the qq extra when it is not empty. */
@Route(path = "/mine/route/VERSION_PAGE")
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<MyActionBar>(R.id.actionBar).setTitle(getString(R.string.about_us))
        // Without a resId extra, the default round launcher mipmap is shown.
        findViewById<ImageView>(R.id.ivIcon).setImageResource(intent.getIntExtra("resId", R.mipmap.aa_launch_round))
        findViewById<TextView>(R.id.tvAppName).text = AppUtils.getAppName()
        // The version string resource is a format that takes the version name.
        findViewById<TextView>(R.id.tvVersion).text = getString(R.string.version, AppUtils.getAppVersionName())
        val qq = intent.getStringExtra("qq")
        val qqView = findViewById<TextView>(R.id.tvQq)
        // A null or empty qq hides the row with GONE, so it leaves no gap; otherwise qq is
        // formatted into the qq string.
        if (qq.isNullOrEmpty()) qqView.visibility = View.GONE else qqView.text = getString(R.string.qq, qq)
    }
}
