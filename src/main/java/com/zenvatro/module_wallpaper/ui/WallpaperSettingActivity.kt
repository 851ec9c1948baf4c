/*
 * Pages horizontally through the wallpapers of one category, starting at the injected position.
 * The list comes from WallpaperModuleDataInitUtils.wallpaperCategoryMap, looked up by the injected
 * category. A page-change callback keeps currentPosition, currentWallpaperInfo and the "n/total"
 * label in step with the visible page. Both actions read currentWallpaperInfo. The set button
 * loads the image with Glide and hands the bitmap to WallpaperManager. The action-bar icon plays a
 * reward video, then downloads the file into the image cache and moves it to public storage.
 * Banner and interstitial ads are loaded in initView and released in onDestroy.
 */
package com.zenvatro.module_wallpaper.ui

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvatro.module_wallpaper.adapter.WallpaperViewPagerAdapter
import com.zenvatro.module_wallpaper.databinding.ActivityWallpaperSettingBinding
import com.zenvatro.module_wallpaper.entity.WallpaperInfoEntity
import com.zenvatro.module_wallpaper.model.WallpaperModel
import com.zenvatro.module_wallpaper.utils.CacheUtils
import com.zenvatro.module_wallpaper.utils.WallpaperModuleDataInitUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.ixmeren.lib_ad.AdShowUtils
import com.ixmeren.libbasecoreui.utils.NumsUtils
import com.ixmeren.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.youth.banner.transformer.ScaleInTransformer

import java.io.File

@SuppressLint("SetTextI18n")
class WallpaperSettingActivity :
    BaseViewModelActivity2<WallpaperModel, ActivityWallpaperSettingBinding>() {
    /**
     * Injected from the starting Intent's extras before initView runs; category selects the list in
     * wallpaperCategoryMap and position is the starting page.
     */
    @Autowired
    @JvmField
    var category = ""
    /**
     * Holds the page index the pager last reported, or the starting position before any page
     * change.
     */
    var currentPosition = 0
    /**
     * Stays null when the category has no list in the map, and then both buttons do nothing.
     */
    var currentWallpaperInfo: WallpaperInfoEntity? = null
    @Autowired
    @JvmField
    var position = 0

    override fun createViewModel(): WallpaperModel {
        return WallpaperModel()
    }

    override fun createViewBinding(): ActivityWallpaperSettingBinding {
        return ActivityWallpaperSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        //标题&当前第几张
        binding.myActionBar.setTitle(category)
        //界面显示参数
        val wallpaperList = WallpaperModuleDataInitUtils.wallpaperCategoryMap[category]
        // If the category is missing from the map, the pager gets no adapter and the position
        // label is never filled.
        wallpaperList?.let {
            val allWallpaperNums = wallpaperList.size
            val adapter = WallpaperViewPagerAdapter(this, it)
            //水平
            binding.wallpaperViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            //添加适配器
            binding.wallpaperViewPager.adapter = adapter
            //设置view的动画效果：缩放
            val mCompositePageTransformer = CompositePageTransformer()
            mCompositePageTransformer.addTransformer(ScaleInTransformer()) //设置动画

            binding.wallpaperViewPager.setPageTransformer(mCompositePageTransformer)
            // The callback is registered only after this jump, so the state below is set by hand.
            binding.wallpaperViewPager.setCurrentItem(position, false)
            //滑动监听,返回index下标
            binding.wallpaperViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // This position parameter is the newly shown page index and shadows the injected
                // field.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    // Here `it` is the category's wallpaper list captured by the enclosing let.
                    currentWallpaperInfo = it[position]
                    // The label counts from 1 over the total, e.g. the first of 10 shows "1/10".
                    binding.tvPosition.text = "${position + 1}/$allWallpaperNums"
                }
            })
            currentPosition = position
            // The injected position must be a valid index into the list, or this lookup throws.
            currentWallpaperInfo = it[position]
            binding.wallpaperViewPager.setCurrentItem(position, false)
            binding.tvPosition.text = "${position + 1}/$allWallpaperNums"
        }

        binding.btnSetWallpaper.setOnClickListener {
            // The wallpaper's oss_file is used as the image URL.
            currentWallpaperInfo?.let { setWallpaper(it.oss_file) }
        }
        binding.myActionBar.setRightIconClick {
            currentWallpaperInfo?.let {
                // The download runs when the ad closes or fails to load, so a missing ad never
                // blocks it. The reward result is not checked.
                AdShowUtils.getInstance()
                    .loadRewardVideoAd(this, object : AdShowUtils.RewardAdInteractionListener {
                        override fun onAdClose() {
                            downloadWallpaper(it.oss_file)
                        }

                        override fun onAdShow() {

                        }

                        override fun onAdVideoBarClick() {
                        }

                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String,
                            code: Int,
                            msg: String,
                        ) {

                        }

                        override fun onSkippedVideo() {

                        }

                        override fun onVideoComplete() {

                        }

                        override fun onVideoError() {
                        }

                        override fun onAdLoadError() {
                            downloadWallpaper(it.oss_file)
                        }

                    })
            }
        }
        //加载插屏广告
        val interstitialAdKey =
            AdShowUtils.getInstance().getChapinAdKey("WallpaperSettingActivity")
        // The interstitial is loaded under a key fetched for this screen, while onDestroy destroys
        // it by the screen name.
        AdShowUtils.getInstance().loadChapinAD(this, interstitialAdKey)
        // The banner is tied to the key string that destroyBanner uses in onDestroy.
        AdShowUtils.getInstance().loadBannerAd(this,"WallpaperSettingActivity",binding.container)
    }

    override fun onDestroy() {
        super.onDestroy()
        AdShowUtils.getInstance().destroyBanner("WallpaperSettingActivity")
        AdShowUtils.getInstance().destoryChapinAd("WallpaperSettingActivity")
    }

    /** Loads the image at [url] and makes it the device wallpaper. */
    fun setWallpaper(url: String) {
        // A CustomTarget built without a size receives the image at its original dimensions.
        Glide.with(this).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // setBitmap replaces the system wallpaper with the decoded image.
                WallpaperManager.getInstance(this@WallpaperSettingActivity).setBitmap(resource)
                ToastUtils.showShort("设置壁纸成功！")
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                ToastUtils.showShort("设置壁纸失败！")
            }

            // Nothing is held from the bitmap, so there is nothing to clear.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    fun downloadWallpaper(url: String) {
        showLoadingDialog("壁纸下载中...", true)
        // The file name is the current time in milliseconds, so each download gets a new file in
        // the image cache.
        val path = CacheUtils.getImgCachePath() + System.currentTimeMillis() + ".jpg"
        FileDownloader.getImpl().create(url)
            .setPath(path)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    // The fraction is rounded to two decimals before scaling. For example, 512 of
                    // 2048 bytes gives 0.25, which becomes 25.
                    setDialogProgress(
                        NumsUtils.formatTwoDecimal(soFarBytes.toDouble() / totalBytes).times(100)
                            .toInt()
                    )
                }

                override fun completed(task: BaseDownloadTask) {
                    // The dialog is hidden first, then the finished file is handed to
                    // CacheUtils.moveJpgToPublic.
                    hideLoadingDialog()
                    CacheUtils.moveJpgToPublic(this@WallpaperSettingActivity, File(path))
                    ToastUtils.showShort("下载完成，已保存到相册！")
                }

                // Paused and the other no-op callbacks leave the loading dialog open. Only
                // completed and error hide it.
                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    hideLoadingDialog()
                    ToastUtils.showShort("下载失败！")
                }

                override fun warn(task: BaseDownloadTask) {
                }

                override fun connected(
                    task: BaseDownloadTask,
                    etag: String?,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int,
                ) {
                }

                override fun blockComplete(task: BaseDownloadTask) {
                }

                override fun retry(
                    task: BaseDownloadTask,
                    ex: Throwable,
                    retryingTimes: Int,
                    soFarBytes: Int,
                ) {
                }


            }).start()
    }
}
