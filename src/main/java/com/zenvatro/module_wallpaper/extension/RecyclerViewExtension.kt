/*
 * Extension that sets up a RecyclerView as the vertical category list in one call.
 */
package com.zenvatro.module_wallpaper.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvatro.module_wallpaper.adapter.WallpaperCategoryAdapter
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils

/** Lists the categories in categoryList order, one row each; a wallpaper tap calls [onItemClick]. */
fun RecyclerView.initWallpaperCategoryAdapter(onItemClick: (category: String, position: Int) -> Unit) {
    layoutManager = LinearLayoutManager(context)
    // Passes the shared categoryList itself, so WallpaperModuleDataInitUtils.init must run first
    // or the list shows nothing.
    adapter = WallpaperCategoryAdapter(WallpaperModuleDataInitUtils.categoryList, onItemClick)
}
