/*
 * Handles the result of a PermissionX permission request made for a SmallFragmentClick. When the
 * request is granted, it routes to click.router through ARouter. The photo widget route navigates
 * at once, and every other route first plays a reward video ad, navigating once that ad closes or
 * fails to load. When the request is denied, a tip asks for storage permission.
 */
package com.ixmeren.module_home.ui

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialogx.dialogs.PopTip
import com.permissionx.guolindev.callback.RequestCallback
import com.ixmeren.lib_ad.AdShowUtils

/**
 * The click supplies both the target route and the fragment whose activity hosts the ad.
 */
class SmallFragmentClickCallback(private val click: SmallFragmentClick) : RequestCallback {

    override fun onResult(granted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // PermissionX passes true here only when every requested permission was granted.
        if (granted) {
            // This is an exact string match, so only this route skips the reward ad.
            if (click.router == "/otherwidget/route/ACTIVITY_OTHER_WIDGET_PHOTO") {
                ARouter.getInstance().build(click.router).navigation()
            } else {
                // Casting the fragment's activity throws if the fragment has detached before the
                // permission result arrives.
                AdShowUtils.getInstance()
                    .loadRewardVideoAd(click.fragment.activity as Activity,
                        object : AdShowUtils.RewardAdInteractionListener {
                            // A load failure still navigates, so the user reaches the page without
                            // seeing an ad.
                            override fun onAdLoadError() {
                                ARouter.getInstance().build(click.router).navigation()
                            }

                            override fun onAdShow() {
                            }

                            override fun onAdVideoBarClick() {
                            }

                            // Navigation waits for the ad to close and does not depend on
                            // onRewardVerify or onVideoComplete, so a skipped video still reaches
                            // the route.
                            override fun onAdClose() {
                                ARouter.getInstance().build(click.router).navigation()
                            }

                            override fun onVideoComplete() {

                            }

                            override fun onVideoError() {
                            }

                            override fun onSkippedVideo() {
                            }

                            override fun onRewardVerify(
                                rewardVerify: Boolean,
                                rewardAmount: Int,
                                rewardName: String,
                                code: Int,
                                msg: String
                            ) {
                            }
                        })
            }
        } else {
            // This tip appears when any requested permission is denied.
            PopTip.show("请先允许存储权限")
        }
    }
}
