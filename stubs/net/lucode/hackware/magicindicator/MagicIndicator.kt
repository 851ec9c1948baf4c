// Stand-in for the MagicIndicator library, which no registry here serves: a row of titles, one per
// item of a CommonNavigator's adapter; only the members that this app calls.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MagicIndicator(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var navigator: CommonNavigator? = null
        set(value) {
            // Unlike the library, which does nothing when given the same navigator again and
            // detaches the old one first, this rebuilds every time and detaches nothing.
            field = value
            removeAllViews()
            value?.let {
                addView(it)
                it.onAttachToMagicIndicator()
            }
        }

    /** Marks the title at [position] selected and the others not. */
    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }
}
