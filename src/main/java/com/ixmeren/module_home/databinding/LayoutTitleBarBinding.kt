/*
 * Wraps an already-inflated title bar view and exposes its back image and title text by id.
 */
package com.ixmeren.module_home.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixmeren.module_home.R

/** View binding of layout_title_bar.xml; an <include> may rename its root, so titleRl is the root itself. */
class LayoutTitleBarBinding private constructor(
    val titleRl: RelativeLayout, val backImg: ImageView, val title: TextView,
) : ViewBinding {
    override fun getRoot() = titleRl

    companion object {
        /**
         * bind casts root to RelativeLayout, so any other root type throws ClassCastException; the
         * children are looked up beneath that root.
         */
        @JvmStatic
        fun bind(root: View) = LayoutTitleBarBinding(root as RelativeLayout, root.findViewById(R.id.backImg), root.findViewById(R.id.title))
    }
}
