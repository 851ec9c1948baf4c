/*
 * Binds activity_main's ViewPager2 page host and its TabLayout bottom bar by id.
 */
package com.ixmeren.module_host.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixmeren.module_host.R

/** View binding of activity_main.xml. */
class ActivityMainBinding private constructor(
    private val rootView: View, val mainPager: ViewPager2, val bottomBar: TabLayout,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMainBinding {
            // Inflated unattached so the layout root is returned and parent only supplies layout
            // params.
            val root = inflater.inflate(R.layout.activity_main, parent, false)
            // With attachToParent true, the root is added to parent; a null parent skips this
            // silently.
            if (attachToParent) parent?.addView(root)
            return ActivityMainBinding(root, root.findViewById(R.id.mainPager), root.findViewById(R.id.bottomBar))
        }
    }
}
