/*
 * MagicIndicator navigator adapter that builds a plain text tab per title, grey when unselected
 * and black when selected. A tap moves the indicator's selection, then reports the index and title
 * to an optional listener.
 */
package com.zenvatro.module_wallpaper.adapter

import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** One tab per category title; a tap marks that tab selected and tells the click listener. */
class WallpaperCategoryTabAdapter(
    private val magicIndicator: MagicIndicator,
    private val titles: List<String>,
) : CommonNavigatorAdapter() {

    /**
     * Null until setOnListClickListener is called; taps before then only update the indicator.
     */
    private var onListClick: ((position: Int, title: String) -> Unit)? = null

    fun setOnListClickListener(listener: (position: Int, title: String) -> Unit) {
        onListClick = listener
    }

    override fun getCount() = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = SimplePagerTitleView(context)
        title.text = titles[index]
        title.normalColor = Color.GRAY
        title.selectedColor = Color.BLACK
        title.setOnClickListener {
            // The indicator is told of the selection directly in the tap handler, before the
            // listener runs.
            magicIndicator.onPageSelected(index)
            // The title is read from the same list at tap time, so it matches the label shown.
            onListClick?.invoke(index, titles[index])
        }
        return title
    }
}
