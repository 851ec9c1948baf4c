/*
 * Binds activity_wallpaper_setting's views by id: the MyActionBar, a ViewPager2, a position label,
 * a set-wallpaper button and a container frame.
 */
package com.zenvatro.module_wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.ixmeren.libbasecoreui.widget.MyActionBar
import com.zenvatro.module_wallpaper.R

/** View binding of activity_wallpaper_setting.xml. */
class ActivityWallpaperSettingBinding private constructor(
    private val rootView: View, val myActionBar: MyActionBar, val wallpaperViewPager: ViewPager2,
    val tvPosition: TextView, val btnSetWallpaper: Button, val container: FrameLayout,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Takes only an inflater, while inflateBinding looks up a three-argument inflate, so this
         * binding cannot serve as a BaseActivity or BaseFragment type argument.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWallpaperSettingBinding {
            // With a null parent, the root's layout_ attributes are dropped, and the host sets its
            // layout params.
            val root = inflater.inflate(R.layout.activity_wallpaper_setting, null, false)
            return ActivityWallpaperSettingBinding(root, root.findViewById(R.id.myActionBar),
                root.findViewById(R.id.wallpaperViewPager), root.findViewById(R.id.tvPosition),
                root.findViewById(R.id.btnSetWallpaper), root.findViewById(R.id.container))
        }
    }
}
