/*
 * Shows the wallpaper list under a row of category tabs. Tapping a tab scrolls the list, and
 * tapping a wallpaper opens WallpaperSettingActivity with the category and position as Intent
 * extras. initView wires the list, then the tabs, then loads a banner ad into layoutAd. onDestroy
 * releases that banner through the same key string, so the two literals must stay identical.
 */
package com.zenvatro.module_wallpaper.ui

import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ConvertUtils
import com.zenvatro.module_wallpaper.adapter.WallpaperCategoryTabAdapter
import com.zenvatro.module_wallpaper.databinding.FragmentWallpaperCategoryBinding
import com.zenvatro.module_wallpaper.extension.initWallpaperCategoryAdapter
import com.zenvatro.module_wallpaper.model.WallpaperModel
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import com.ixmeren.lib_ad.AdShowUtils
import com.ixmeren.libbasecoreui.viewmodel.BaseViewModelFragment2

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@Route(path = "/wallpaper/route/FRAGMENT_WALLPAPER_CATEGORY")
class WallpaperCategoryFragment :
    BaseViewModelFragment2<WallpaperModel, FragmentWallpaperCategoryBinding>() {
    override fun createViewModel(): WallpaperModel {
        return WallpaperModel()
    }

    override fun createViewBinding(): FragmentWallpaperCategoryBinding {
        return FragmentWallpaperCategoryBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View) {
        // A wallpaper tap opens its preview at that category and position.
        binding.rvWallpaperView.initWallpaperCategoryAdapter { category, position ->
            startActivity(Intent(context, WallpaperSettingActivity::class.java)
                .putExtra("category", category).putExtra("position", position))
        }
        initTab()

        // The key string here is what destroyBanner looks up in onDestroy.
        AdShowUtils.getInstance().loadBannerAd(activity,"WallpaperCategoryFragmentBanner",binding.layoutAd)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdShowUtils.getInstance().destroyBanner("WallpaperCategoryFragmentBanner")
    }

    /**
     * Tabs are built from WallpaperModuleDataInitUtils.categoryList, and the tab index is passed
     * unchanged as the list's adapter position, so tab order and list order must line up.
     */
    fun initTab() {
        val commonNavigatorAdapter = WallpaperCategoryTabAdapter(
            binding.magicIndicator,
            WallpaperModuleDataInitUtils.categoryList
        )
        //点击分类标签时列表滚动到对应位置
        commonNavigatorAdapter.setOnListClickListener { position, _ ->
            binding.rvWallpaperView.smoothScrollToPosition(position)
        }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = commonNavigatorAdapter
        commonNavigator.leftPadding = ConvertUtils.dp2px(9f)
        commonNavigator.rightPadding = ConvertUtils.dp2px(9f)
        // With adjustMode on, the tabs share the indicator's width instead of scrolling.
        commonNavigator.adjustMode = true
        // The navigator is attached only after its adapter and padding are set.
        binding.magicIndicator.navigator = commonNavigator
    }

    /**
     * Nothing is loaded here; all data comes from WallpaperModuleDataInitUtils.
     */
    override fun initData() {
    }

}
