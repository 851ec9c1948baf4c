// Stand-in for the MagicIndicator library's SimplePagerTitleView (see MagicIndicator.kt).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A title that shows selectedColor while selected and normalColor otherwise. */
class SimplePagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {

    var normalColor = 0
        set(value) {
            field = value
            setTextColor(value)
        }
    var selectedColor = 0

    init {
        // The library's title also adds side padding and keeps to one ellipsized line; this one
        // does neither.
        gravity = Gravity.CENTER
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)
}
