/*
 * Sets up a fragment-scoped MineViewModel whose cache LiveData feeds CacheObserver, then wires
 * click handlers on the bound views. The handlers open the privacy activity with its extras, route
 * to the feed and version pages, or delegate to QcClickListener. A banner loaded under the tag
 * "MineFragmentBanner" is released with the same tag in onDestroy.
 */
package com.ll.module_mine.mine

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ll.module_build.base.fragment.BaseFragment
import com.ll.module_mine.R
import com.ll.module_mine.databinding.FragmentMineBinding
import com.ixmeren.lib_ad.AdShowUtils
import com.viterbibi.module_common.activity.UserPrivacyOrAgreementActivity
import com.viterbibi.module_common.utils.AppConfigInfo
import com.ixmeren.libbasecoreui.baseswitch.PublicFunction
import com.ixmeren.libbasecoreui.baseswitch.SwitchKeyUtils
import com.ixmeren.libbasecoreui.user.UserInfoUtils

@Route(path = "/mine/route/MINE_PAGE")
class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * viewModels ties this model to the fragment itself, unlike HomePageFragment's activity-scoped
     * model.
     */
    private val model: MineViewModel by viewModels()

    override fun initView() {
        // LiveData passes each cache value to CacheObserver only while this fragment is at least
        // started, and removes the observer when it is destroyed.
        model.getcache().observe(this, CacheObserver(binding))

        binding.ys.setOnClickListener {
            val intent = Intent(activity, UserPrivacyOrAgreementActivity::class.java)
            // The enum constant's name is sent as a string, so the receiving activity must compare
            // by name.
            intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name)
            // The company and app names come from AppConfigInfo, so the privacy text follows the
            // app's configuration.
            intent.putExtra("replayCompanyName", AppConfigInfo.APP_COMPANY)
            intent.putExtra("replayAppName", AppConfigInfo.APP_NAME)
            startActivity(intent)
        }
        binding.yj.setOnClickListener {
            ARouter.getInstance().build("/mine/route/FEED_PAGE").navigation()
        }
        // QcClickListener receives both the binding and this fragment, so it can update views and
        // act within this screen.
        binding.qc.setOnClickListener(QcClickListener(binding, this))

        binding.gy.setOnClickListener {
            // resId passes the round launcher mipmap to the version page.
            ARouter.getInstance().build("/mine/route/VERSION_PAGE")
                    .withInt("resId", R.mipmap.aa_launch_round).withString("qq", "").navigation()
        }

        // The cast needs an attached fragment, and the tag must equal the one passed to
        // destroyBanner in onDestroy.
        AdShowUtils.getInstance().loadBannerAd(activity as Activity, "MineFragmentBanner", binding.layoutAd);
    }

    private fun toUser() {
        val instance = UserInfoUtils.getInstance()
        if (instance.isLogin) {
            ARouter.getInstance().build("/usermodule/route/USER_INFO_ACTIVITY").navigation()
        } else {
            ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation()
        }
    }

    private fun toVip() {
        PublicFunction.goBuyVip()
    }

    private fun updateUserInfo() {
        SwitchKeyUtils.getPayStatus()
        val instance = UserInfoUtils.getInstance()
        instance.isLogin
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the same tag as the load in initView, so the banner created there is the one
        // released.
        AdShowUtils.getInstance().destroyBanner("MineFragmentBanner")
    }
}
