package com.zenvatro.module_wallpaper.ui

import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.zenvatro.module_wallpaper.adapter.WallpaperCategoryTabAdapter
import com.zenvatro.module_wallpaper.databinding.FragmentWallpaperCategoryBinding
import com.zenvatro.module_wallpaper.extension.initWallpaperCategoryAdapter
import com.zenvatro.module_wallpaper.model.WallpaperModel
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import com.viterbi.basecore.ad.AdShowUtils
import com.ixmeren.libbasecoreui.viewmodel.BaseViewModelFragment2

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class WallpaperCategoryFragment :
    BaseViewModelFragment2<WallpaperModel, FragmentWallpaperCategoryBinding>() {
    override fun createViewModel(): WallpaperModel {
        return WallpaperModel()
    }

    override fun createViewBinding(): FragmentWallpaperCategoryBinding {
        return FragmentWallpaperCategoryBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View) {
        // Both click arguments are ignored; this list only serves as the scroll target for the
        // tabs.
        binding.rvWallpaperView.initWallpaperCategoryAdapter { _, _ ->
        }
        initTab()

        // This banner key must match the one passed to destroyBanner in onDestroy.
        AdShowUtils.getInstance().loadBannerAd(activity,"WallpaperCategoryFragmentBanner",binding.layoutAd)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdShowUtils.getInstance().destroyBanner("WallpaperCategoryFragmentBanner")
    }

    fun initTab() {
        // Tab positions go straight to smoothScrollToPosition, so the order of categoryList must
        // match the item order of the list.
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
        // Both 9dp paddings are converted to pixels.
        commonNavigator.leftPadding = ConvertUtils.dp2px(9f)
        commonNavigator.rightPadding = ConvertUtils.dp2px(9f)
        // Adjust mode spreads the tabs evenly across the indicator's width.
        commonNavigator.adjustMode = true
        binding.magicIndicator.navigator = commonNavigator
    }

    override fun initData() {
    }

}
