/*
 * Provides the cache size for the mine page as LiveData, using a top-level function that
 * QcClickListener also calls after clearing.
 */
package com.ll.module_mine.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils

/**
 * getcache returns a new LiveData holding the size at call time; that value is not updated when
 * the caches change.
 */
class MineViewModel : ViewModel() {

    /** The size of the app's internal and external caches, as text such as "1.50KB". */
    fun getcache(): LiveData<String> = MutableLiveData(cacheSizeText())
}

internal fun cacheSizeText(): String {
    val app = Utils.getApp()
    // Adds the byte lengths of the two cache folders and formats the sum to two decimals: 1536
    // bytes gives 1.50KB.
    return ConvertUtils.byte2FitMemorySize(FileUtils.getLength(app.cacheDir) + FileUtils.getLength(app.externalCacheDir), 2)
}
