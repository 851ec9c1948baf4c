/*
 * LiveData observer that writes each emitted cache-size string straight into tvCache, with no
 * formatting of its own.
 */
package com.ll.module_mine.mine

import androidx.lifecycle.Observer
import com.ll.module_mine.databinding.FragmentMineBinding

/** Shows the cache size beside the clear-cache row. */
class CacheObserver(private val binding: FragmentMineBinding) : Observer<String> {
    override fun onChanged(size: String) {
        binding.tvCache.text = size
    }
}
