/*
 * Empty view model; it declares no fields or methods.
 */
package com.zenvatro.module_wallpaper.model

import androidx.lifecycle.ViewModel

class WallpaperModel : ViewModel()
