/*
 * Binds fragment_home_page's views by id: a title bar include wrapped in its own binding, a
 * TabLayout, a ViewPager and an ad frame.
 */
package com.ixmeren.module_home.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixmeren.module_home.R

/** View binding of fragment_home_page.xml. */
class FragmentHomePageBinding private constructor(
    private val rootView: View, val tb: LayoutTitleBarBinding, val mTabLayout: TabLayout, val adPager: ViewPager,
    val layoutAd: FrameLayout,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomePageBinding {
            // Inflated unattached so the layout root is returned and parent only supplies layout
            // params.
            val root = inflater.inflate(R.layout.fragment_home_page, parent, false)
            // With attachToParent true, the root is added to parent afterwards; a null parent
            // skips this step.
            if (attachToParent) parent?.addView(root)
            // The tb view goes through LayoutTitleBarBinding.bind, which requires it to be a
            // RelativeLayout.
            return FragmentHomePageBinding(root, LayoutTitleBarBinding.bind(root.findViewById(R.id.tb)),
                root.findViewById(R.id.mTabLayout), root.findViewById(R.id.adPager), root.findViewById(R.id.layoutAd))
        }
    }
}
