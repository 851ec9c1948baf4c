/*
 * RecyclerView adapter in which each row shows a category name and a strip of thumbnails built in
 * code. The wallpapers are looked up by category string in WallpaperModuleDataInitUtils's map at
 * bind time, so the adapter keeps no wallpaper list of its own.
 */
package com.zenvatro.module_wallpaper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zenvatro.module_wallpaper.R
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils

/** One row per category: its name over its wallpapers' thumbnails; a thumbnail tap gives the category and position. */
class WallpaperCategoryAdapter(
    private val categories: List<String>,
    private val onItemClick: (category: String, position: Int) -> Unit,
) : RecyclerView.Adapter<WallpaperCategoryAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvCategoryName)
        val wallpapers: LinearLayout = view.findViewById(R.id.llWallpapers)
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper_category, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category
        // Rows are recycled, so the old thumbnails are cleared first; without this, a reused row
        // would show both categories' images.
        holder.wallpapers.removeAllViews()
        val density = holder.itemView.resources.displayMetrics.density
        // A category missing from the map gives an empty strip rather than an error.
        WallpaperModuleDataInitUtils.wallpaperCategoryMap[category].orEmpty().forEachIndexed { index, wallpaper ->
            val thumbnail = ImageView(holder.itemView.context)
            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            // The padding is 4 raw pixels and is not scaled by density.
            thumbnail.setPadding(4, 4, 4, 4)
            // index is the wallpaper's position within its category, not the row's position in the
            // list.
            thumbnail.setOnClickListener { onItemClick(category, index) }
            // 100 by 178 dp converted to pixels: at density 3.0, each thumbnail is 300 by 534 px.
            holder.wallpapers.addView(thumbnail, LinearLayout.LayoutParams((100 * density).toInt(), (178 * density).toInt()))
            // Glide's request is tied to the thumbnail view and loads the wallpaper's oss_file
            // URL.
            Glide.with(thumbnail).load(wallpaper.oss_file).into(thumbnail)
        }
    }
}
