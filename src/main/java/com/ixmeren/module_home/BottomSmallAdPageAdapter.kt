/*
 * ViewPager adapter whose pages are centred TextViews showing the same strings that label the
 * tabs.
 */
package com.ixmeren.module_home

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter

/** One plain page per title; the tab titles come from the same list. */
class BottomSmallAdPageAdapter(private val titles: List<String>) : PagerAdapter() {

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * instantiateItem returns the page view itself as its key, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = TextView(container.context)
        page.text = titles[position]
        page.gravity = Gravity.CENTER
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // item is the TextView returned by instantiateItem, so the cast holds.
        container.removeView(item as View)
    }
}
