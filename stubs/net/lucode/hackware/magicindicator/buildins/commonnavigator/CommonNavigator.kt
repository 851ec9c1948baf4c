// Stand-in for the MagicIndicator library's CommonNavigator (see MagicIndicator.kt).
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Lays out one title view per adapter item, spread evenly over the width in adjust mode. */
class CommonNavigator(context: Context?) : FrameLayout(context) {

    var adapter: CommonNavigatorAdapter? = null
    var leftPadding = 0
    var rightPadding = 0
    var adjustMode = false

    /**
     * The library holds titles in a HorizontalScrollView outside adjust mode and scrolls to the
     * selection; here titles never scroll.
     */
    private val titleContainer = LinearLayout(context)

    init {
        addView(titleContainer, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun onAttachToMagicIndicator() {
        titleContainer.removeAllViews()
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0)
        // Unlike the library, no indicator is drawn.
        val adapter = adapter ?: return
        for (index in 0 until adapter.getCount()) {
            val params = if (adjustMode) LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            titleContainer.addView(adapter.getTitleView(context, index) as View, params)
        }
    }

    fun onPageSelected(position: Int) {
        val adapter = adapter ?: return
        for (index in 0 until titleContainer.childCount) {
            val title = titleContainer.getChildAt(index) as IPagerTitleView
            if (index == position) title.onSelected(index, adapter.getCount()) else title.onDeselected(index, adapter.getCount())
        }
    }
}
