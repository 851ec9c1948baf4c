/*
 * Binds fragment_wallpaper_category's MagicIndicator tab strip, the category RecyclerView and an
 * ad frame by id.
 */
package com.zenvatro.module_wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenvatro.module_wallpaper.R
import net.lucode.hackware.magicindicator.MagicIndicator

/** View binding of fragment_wallpaper_category.xml. */
class FragmentWallpaperCategoryBinding private constructor(
    private val rootView: View, val magicIndicator: MagicIndicator, val rvWallpaperView: RecyclerView,
    val layoutAd: FrameLayout,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * A one-argument inflate, so inflateBinding's three-argument lookup cannot create this
         * binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentWallpaperCategoryBinding {
            // With no parent, the root's layout_ attributes are dropped, and whoever hosts it must
            // supply layout params.
            val root = inflater.inflate(R.layout.fragment_wallpaper_category, null, false)
            return FragmentWallpaperCategoryBinding(root, root.findViewById(R.id.magicIndicator),
                root.findViewById(R.id.rvWallpaperView), root.findViewById(R.id.layoutAd))
        }
    }
}
