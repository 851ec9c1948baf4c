package com.zenvatro.module_wallpaper.entity

/** One wallpaper; oss_file is its image URL. */
data class WallpaperInfoEntity(val oss_file: String)
