/*
 * In-memory wallpaper catalogue shared by the whole process. init parses a JSON array of objects,
 * each with a category name and its wallpapers' oss_file entries, into an ordered name list and a
 * name-to-wallpapers map. Adapters read both directly.
 */
package com.zenvatro.module_wallpaper.utils

import android.content.Context
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import org.json.JSONArray

/** The wallpaper categories, in display order, and each one's wallpapers, read once from assets/wallpaper.json. */
object WallpaperModuleDataInitUtils {

    val categoryList = ArrayList<String>()
    val wallpaperCategoryMap = HashMap<String, List<WallpaperInfoEntity>>()

    fun init(context: Context) {
        // A non-empty list means init has already run, so later calls skip parsing; a file with no
        // categories is parsed again on each call.
        if (categoryList.isNotEmpty()) return
        val categories = JSONArray(context.assets.open("wallpaper.json").bufferedReader().use { it.readText() })
        for (i in 0 until categories.length()) {
            val category = categories.getJSONObject(i)
            val name = category.getString("category")
            val wallpapers = category.getJSONArray("wallpapers")
            // A repeated category name appears twice in the list, while the map keeps only the
            // later entry's wallpapers.
            categoryList.add(name)
            wallpaperCategoryMap[name] = (0 until wallpapers.length()).map { WallpaperInfoEntity(wallpapers.getJSONObject(it).getString("oss_file")) }
        }
    }
}
