/*
 * Binds fragment_mine's views by id: three TextViews, a LinearLayout, the tvCache label and the
 * layoutAd frame.
 */
package com.ll.module_mine.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ll.module_mine.R

/** View binding of fragment_mine.xml. */
class FragmentMineBinding private constructor(
    private val rootView: View, val ys: TextView, val yj: TextView, val qc: LinearLayout, val tvCache: TextView,
    val gy: TextView, val layoutAd: FrameLayout,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMineBinding {
            // Inflated unattached so the returned view is the layout root and parent only supplies
            // layout params.
            val root = inflater.inflate(R.layout.fragment_mine, parent, false)
            // With attachToParent true, the root is added to parent; a null parent means nothing
            // is added.
            if (attachToParent) parent?.addView(root)
            // The arguments follow the constructor's order, so a reordered parameter list must be
            // matched here.
            return FragmentMineBinding(root, root.findViewById(R.id.ys), root.findViewById(R.id.yj), root.findViewById(R.id.qc),
                root.findViewById(R.id.tvCache), root.findViewById(R.id.gy), root.findViewById(R.id.layoutAd))
        }
    }
}
