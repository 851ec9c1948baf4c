// Stand-in for the ad SDK, which no registry here serves: only the classes and members that
// AdShowUtils calls. No network: init succeeds, every load delivers one ad at once, built from the
// AdSlot it was given (a full-screen video without a code id fails), and showing an ad plays its
// callbacks in the order a user would see them.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

object TTAdConstant {
    const val INTERACTION_TYPE_BROWSER = 2
    const val INTERACTION_TYPE_DOWNLOAD = 4
    const val VERTICAL = 1

    enum class RitScenes { CUSTOMIZE_SCENES, GAME_GIFT_BONUS }
}

interface TTAppDownloadListener {
    fun onIdle()
    fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String)
    fun onInstalled(fileName: String, appName: String)
}

abstract class TTCustomController {
    open fun isCanUsePhoneState(): Boolean = true
}

class TTAdConfig private constructor(val appId: String) {
    class Builder {
        private var appId = ""
        fun appId(appId: String) = apply { this.appId = appId }
        /**
         * These options are dropped here, while the real builder keeps them in the config.
         */
        fun useTextureView(use: Boolean) = this
        fun allowShowNotify(allow: Boolean) = this
        fun allowShowPageWhenScreenLock(allow: Boolean) = this
        fun debug(debug: Boolean) = this
        fun directDownloadNetworkType(vararg types: Int) = this
        fun supportMultiProcess(support: Boolean) = this
        fun customController(controller: TTCustomController) = this
        fun build() = TTAdConfig(appId)
    }
}

class AdSlot private constructor(
    val codeId: String, val expressViewAcceptedWidth: Float, val expressViewAcceptedHeight: Float,
    val rewardName: String, val rewardAmount: Int,
) {
    class Builder {
        private var codeId = ""
        private var width = 0f
        private var height = 0f
        private var rewardName = ""
        private var rewardAmount = 0
        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        /**
         * Image size, ad count, deep link, download type, orientation, user ID and media extra are
         * ignored here, while the real AdSlot carries them.
         */
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun setExpressViewAcceptedSize(width: Float, height: Float) = apply { this.width = width; this.height = height }
        fun setAdCount(count: Int) = this
        fun setSupportDeepLink(support: Boolean) = this
        fun setDownloadType(type: Int) = this
        fun setOrientation(orientation: Int) = this
        fun setRewardName(name: String) = apply { rewardName = name }
        fun setRewardAmount(amount: Int) = apply { rewardAmount = amount }
        fun setUserID(userId: String) = this
        fun setMediaExtra(extra: String) = this
        fun build() = AdSlot(codeId, width, height, rewardName, rewardAmount)
    }
}

object TTAdSdk {
    interface InitCallback {
        fun success()
        fun fail(code: Int, msg: String)
    }

    private var initSuccess = false

    @JvmStatic
    fun init(context: Context, config: TTAdConfig, callback: InitCallback) {
        initSuccess = true
        callback.success()
    }

    @JvmStatic
    fun isInitSuccess() = initSuccess

    @JvmStatic
    fun getAdManager() = TTAdManager()
}

class TTAdManager {
    /**
     * Returns fixed text, where the real manager reports its SDK version.
     */
    fun getSDKVersion() = "stand-in"
    fun createAdNative(context: Context) = TTAdNative(context)
}

interface TTAdDislike {
    interface DislikeInteractionCallback {
        fun onSelected(index: Int, options: String, enforce: Boolean)
        fun onShow()
        fun onCancel()
    }
}

/** An ad that is released by destroy() and offers no download. */
abstract class StandInAd {
    var released = false
        private set

    /**
     * Always gives the browser type, where a real ad reports its own interaction type; the
     * download listener is also dropped.
     */
    fun getInteractionType() = TTAdConstant.INTERACTION_TYPE_BROWSER
    fun setDownloadListener(listener: TTAppDownloadListener) {}
    open fun destroy() {
        released = true
    }
}

class TTNativeExpressAd(private val context: Context, private val slot: AdSlot) : StandInAd() {
    interface AdInteractionListener {
        fun onRenderSuccess(view: View, width: Float, height: Float)
        fun onRenderFail(view: View, msg: String, code: Int)
        fun onAdShow(view: View, type: Int)
        fun onAdClicked(view: View, type: Int)
        fun onAdDismiss()
    }

    private var listener: AdInteractionListener? = null
    private var dislike: TTAdDislike.DislikeInteractionCallback? = null

    fun setSlideIntervalTime(millis: Int) {}
    fun setExpressInteractionListener(listener: AdInteractionListener) {
        this.listener = listener
    }

    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback) {
        dislike = callback
    }

    /** A plain view of the slot's size in dp, with a close mark that asks the dislike callback. */
    fun render() {
        val density = context.resources.displayMetrics.density
        val view = FrameLayout(context)
        view.layoutParams = ViewGroup.LayoutParams(
            (slot.expressViewAcceptedWidth * density).toInt(), (slot.expressViewAcceptedHeight * density).toInt())
        view.addView(TextView(context).apply {
            text = "×"
            setOnClickListener { dislike?.run { onShow(); onSelected(0, "不感兴趣", false) } }
        })
        listener?.onRenderSuccess(view, slot.expressViewAcceptedWidth, slot.expressViewAcceptedHeight)
        listener?.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER)
    }

    /**
     * Does nothing, where the real ad shows itself as an interstitial.
     */
    fun showInteractionExpressAd(activity: Activity) {}

    override fun destroy() {
        super.destroy()
        listener = null
        dislike = null
    }
}

class TTFullScreenVideoAd : StandInAd() {
    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }

    private var listener: FullScreenVideoAdInteractionListener? = null

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity, scenes: TTAdConstant.RitScenes, scenesName: String?) {
        listener?.run { onAdShow(); onVideoComplete(); onAdClose() }
    }
}

class TTRewardVideoAd(private val slot: AdSlot) : StandInAd() {
    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String)
        fun onSkippedVideo()
    }

    private var listener: RewardAdInteractionListener? = null

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener) {
        this.listener = listener
    }

    fun showRewardVideoAd(activity: Activity, scenes: TTAdConstant.RitScenes, scenesName: String?) {
        listener?.run {
            onAdShow()
            onVideoComplete()
            onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "")
            onAdClose()
        }
    }
}

class TTSplashAd(context: Context) : StandInAd() {
    interface AdInteractionListener {
        fun onAdShow(view: View, type: Int)
        fun onAdClicked(view: View, type: Int)
        fun onAdSkip()
        fun onAdTimeOver()
    }

    private val view = View(context)

    fun getSplashView() = view

    /** Shows, then times over, on the main looper: after the caller has put the view in place. */
    fun setSplashInteractionListener(listener: AdInteractionListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER)
            listener.onAdTimeOver()
        }
    }
}

class TTAdNative(private val context: Context) {
    interface SplashAdListener {
        fun onError(code: Int, message: String)
        fun onTimeout()
        fun onSplashAdLoad(ad: TTSplashAd)
    }

    interface NativeExpressAdListener {
        fun onError(code: Int, message: String)
        fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)
        fun onRewardVideoCached()
        fun onRewardVideoCached(ad: TTRewardVideoAd)
    }

    /**
     * The slot and timeout are ignored, so onTimeout is never called, unlike with the real loader.
     */
    fun loadSplashAd(slot: AdSlot, listener: SplashAdListener, timeout: Int) {
        listener.onSplashAdLoad(TTSplashAd(context))
    }

    fun loadBannerExpressAd(slot: AdSlot, listener: NativeExpressAdListener) {
        listener.onNativeExpressAdLoad(listOf(TTNativeExpressAd(context, slot)))
    }

    fun loadFullScreenVideoAd(slot: AdSlot, listener: FullScreenVideoAdListener) {
        if (slot.codeId.isEmpty()) return listener.onError(-1, "no code id")
        val ad = TTFullScreenVideoAd()
        listener.onFullScreenVideoAdLoad(ad)
        listener.onFullScreenVideoCached(ad)
    }

    fun loadRewardVideoAd(slot: AdSlot, listener: RewardVideoAdListener) {
        val ad = TTRewardVideoAd(slot)
        listener.onRewardVideoAdLoad(ad)
        listener.onRewardVideoCached(ad)
    }
}
