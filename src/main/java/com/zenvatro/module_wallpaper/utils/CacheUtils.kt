/*
 * File helpers for wallpaper images: a cache folder path, and a move into the public Pictures
 * folder followed by a media scan.
 */
package com.zenvatro.module_wallpaper.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import com.blankj.utilcode.util.Utils
import java.io.File

object CacheUtils {

    /** The app's image cache folder, created if missing, ending in '/'. */
    fun getImgCachePath(): String {
        val app = Utils.getApp()
        // Falls back to the internal cacheDir when externalCacheDir is null.
        val dir = File(app.externalCacheDir ?: app.cacheDir, "img")
        dir.mkdirs()
        // The trailing slash lets callers append a file name directly, as in path + "a.jpg".
        return dir.path + "/"
    }

    /** Moves [file] into the public Pictures album and tells the media scanner of it. */
    fun moveJpgToPublic(context: Context, file: File): File {
        val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        album.mkdirs()
        val target = File(album, file.name)
        // Overwrite is true, so an image with the same name in the album is replaced; the source
        // is deleted only after the copy returns.
        file.copyTo(target, true)
        file.delete()
        MediaScannerConnection.scanFile(context, arrayOf(target.path), arrayOf("image/jpeg"), null)
        return target
    }
}
