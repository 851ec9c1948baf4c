/*
 * RecyclerView adapter in which each item is a full-size ImageView that Glide fills with the
 * wallpaper's oss_file image.
 */
package com.zenvatro.module_wallpaper.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity

/** One full-size image page per wallpaper. */
class WallpaperViewPagerAdapter(
    private val activity: Activity,
    private val list: List<WallpaperInfoEntity>,
) : RecyclerView.Adapter<WallpaperViewPagerAdapter.PageHolder>() {

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val image = ImageView(activity)
        // MATCH_PARENT in both directions, which ViewPager2 requires of its pages.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_CROP fills the whole page and trims the overflow instead of letterboxing.
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return PageHolder(image)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // Glide is bound to the activity's lifecycle, so loads stop when the activity is
        // destroyed.
        Glide.with(activity).load(list[position].oss_file).into(holder.image)
    }
}
