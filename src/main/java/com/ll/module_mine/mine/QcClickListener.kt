/*
 * Click handler that empties both app caches and then refreshes tvCache with the same size
 * computation that MineViewModel uses.
 */
package com.ll.module_mine.mine

import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.CleanUtils
import com.kongzue.dialogx.dialogs.PopTip
import com.ll.module_mine.R
import com.ll.module_mine.databinding.FragmentMineBinding

/** Clears the app's caches, then shows the new size and a tip. */
class QcClickListener(private val binding: FragmentMineBinding, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        CleanUtils.cleanInternalCache()
        CleanUtils.cleanExternalCache()
        // The size is computed again rather than set to zero, so anything left after cleaning is
        // still shown.
        binding.tvCache.text = cacheSizeText()
        PopTip.show(fragment.getString(R.string.cache_cleared))
    }
}
