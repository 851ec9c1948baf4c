/*
 * Builds the home screen: a title bar with no back arrow, a five-page ViewPager whose tabs come
 * from a TabLayout, and two ads from AdShowUtils. A banner goes into binding.layoutAd and a second
 * ad is loaded through loadChapinAD. Both ads are keyed by the tag "HomePageFragment", and
 * onDestroy releases both under that same tag.
 */
package com.ixmeren.module_home

import android.app.Activity
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ll.module_build.base.fragment.BaseFragment
import com.ixmeren.lib_ad.AdShowUtils
import com.ixmeren.module_home.databinding.FragmentHomePageBinding
import com.ixmeren.module_home.ui.SmallViewModel

@Route(path = "/home/route/HOME_PAGE")
class HomePageFragment : BaseFragment<FragmentHomePageBinding>() {

    /**
     * activityViewModels scopes SmallViewModel to the host activity, so every fragment of that
     * activity that asks for it gets the same instance.
     */
    val model: SmallViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tag must match the one used when loading in initView, or the loaded ads are not
        // found to be destroyed.
        AdShowUtils.getInstance().destoryChapinAd("HomePageFragment")
        AdShowUtils.getInstance().destroyBanner("HomePageFragment")
    }

    override fun initView() {
        withBinding {
            tb.title.setText(R.string.app_name)
            tb.backImg.visibility = View.GONE
            tb.titleRl.fitsSystemWindows = true

            // setupWithViewPager builds one tab per adapter page, taking titles from the adapter
            // that receives this five-title list.
            val bottomSmallAdPageAdapter = BottomSmallAdPageAdapter(listOf("首页", "锁屏", "壁纸", "视频", "栏目"))
            adPager.adapter = bottomSmallAdPageAdapter
            mTabLayout.setupWithViewPager(adPager)

            adPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            // With five pages, any page has at most four others, so a limit of 5 keeps every page
            // alive and switching tabs never recreates one.
            adPager.offscreenPageLimit = 5
        }
        // The cast needs the fragment to be attached: a null activity makes it throw.
        AdShowUtils.getInstance()
            .loadBannerAd(activity as Activity, "HomePageFragment", binding.layoutAd);
        // The ad key is looked up by the same tag that onDestroy passes to destoryChapinAd.
        AdShowUtils.getInstance().loadChapinAD((activity as Activity), AdShowUtils.getInstance().getChapinAdKey("HomePageFragment"));

    }
}
