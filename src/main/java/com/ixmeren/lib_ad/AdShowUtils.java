/*
 * Wraps one ad SDK behind a lazily created singleton that loads and shows splash, banner,
 * interstitial, full-screen video and rewarded video ads. initAdConfigWithListener must run first:
 * it stores the application context and config, opens the SharedPreferences used for timing, and
 * starts the SDK, whose callback moves initStatus to INIT_ED or INIT_ERROR. Every load path asks
 * the SDK whether init succeeded, builds an AdSlot from explicit arguments or from adConfig, and
 * forwards SDK callbacks to the caller's listener interfaces. Banners and interstitials can be
 * gated by an online switch, a VIP flag and a minimum interval computed from show times saved in
 * SharedPreferences. Loaded banners are kept in bannerMap and interstitials in interactionAdMap,
 * keyed by caller tags, so the destroy methods can release them later.
 */
package com.ixmeren.lib_ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：广告管理类
 */
public class AdShowUtils {

    /**
     * Private so the only instance is the one getInstance creates.
     */
    private AdShowUtils() {
    }

    private static final String TAG = "AdShowUtils";
    /**
     * volatile so a thread that sees a non-null reference in the unlocked check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile AdShowUtils instance = null;

    /**
     * Static but assigned only by initSharedPreferences during init. While it is null,
     * canLoadBanner and canLoadChaPing return true and the save methods write nothing, so the
     * interval gates are effectively open before init.
     */
    private static SharedPreferences sharedPreferences;


    /**
     * Preference keys under which the last banner and interstitial show times are stored, as
     * milliseconds from System.currentTimeMillis.
     */
    private static final String LOAD_BANNER = "LOAD_BANNER";
    private static final String LOAD_CHAPIN = "LOAD_CHAPIN";

    private boolean mHasShowDownloadActive = false;
    /**
     * Application context from init; used for the preferences file, screen metrics in
     * loadChapinFull and the Toast in showShort, so those paths need init to have run first.
     */
    private Context context;
    /**
     * Set only after the app ID check in init passes; the convenience overloads return early while
     * it is null.
     */
    private AdConfig adConfig;

    /*首次加载插屏广告时不判断间隔时间*/
    public boolean isLauncherLoadChaPinAd = true;

    /**
     * Same role as isLauncherLoadChaPinAd, for banners. Being public, setting it back to true
     * makes the next gated banner load skip the interval check once more.
     */
    public boolean isLauncherLoadBannerAd = true;

    //按广告类型保存插屏广告的key
    private HashMap<String, List<String>> chapin_ad_keys = new HashMap<>();
    /**
     * Shared by every tag and never reset, so keys stay unique across tags: calls with "home",
     * "home", "set" return "home_0", "home_1" and "set_2".
     */
    private int chapin_key_index = 0; //用来对每个广告设置不同的key,这样广告才可以同时显示

    //广告初始化状态
    public enum AdInitStatus {
        /**
         * initStatus starts here, becomes INIT_ING when init begins, then INIT_ED or INIT_ERROR
         * depending on which SDK callback runs.
         */
        UNINIT,
        INIT_ING,
        INIT_ED,
        INIT_ERROR;
    }

    /**
     * Reported through getInitStatus only; isInitSuccess asks the SDK directly and does not read
     * this field.
     */
    private AdInitStatus initStatus = AdInitStatus.UNINIT;

    public AdInitStatus getInitStatus() {
        return initStatus;
    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static AdShowUtils getInstance() {

        if (instance == null) {
            synchronized (AdShowUtils.class) {
                if (instance == null) {
                    instance = new AdShowUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every load method uses this SDK check rather than initStatus, so a load started before the
     * success callback returns early.
     */
    public boolean isInitSuccess() {
        return TTAdSdk.isInitSuccess();
    }

    /**
     * Creates the next unique key for a tag and records it under that tag, so destoryChapinAd can
     * later remove every interstitial stored under keys made for the tag. The map and counter are
     * plain fields with no locking, so calls are expected on one thread.
     */
    public String getChapinAdKey(String adTag) {

        List<String> chapin_key_list = chapin_ad_keys.get(adTag);
        if (chapin_key_list == null) {
            chapin_key_list = new ArrayList<>();
            chapin_ad_keys.put(adTag, chapin_key_list);
        }

        // With adTag "home" and the counter at 3, the key is "home_3" and the counter becomes 4.
        String key = adTag + "_" + chapin_key_index;
        chapin_key_list.add(key);  //同一个类型的广告，用同一个集合管理

        chapin_key_index += 1;
        return key;
    }

    /**
     * Reads the context field, so it can only run after init has assigned it.
     */
    private void initSharedPreferences() {
        sharedPreferences = context.getSharedPreferences("AD_CONFIG_INFO", Context.MODE_PRIVATE);
    }

    /**
     * des:广告初始化
     *
     * @param application 上下文
     * @param config      广告配置
     */
    public void initAdConfigWithListener(Application application, Boolean isDebug, AdConfig config, AdInitListener adInitListener) {

        // Stored before the config is validated, so a rejected config still leaves the context set
        // while adConfig and initStatus are unchanged.
        this.context = application;

        /**广告appId为空则抛异常**/
        if (config == null || config.getAdAppId() == null || config.getAdAppId().isEmpty()) {
            // Thrown for a null config or a null or empty app ID; nothing below runs, so the SDK
            // is not started and initStatus keeps its previous value.
            throw new NullPointerException("adConfig Cannot be empty，please init adConfig");
        }
        this.adConfig = config;
        // Marked before the SDK call so getInitStatus reports a pending init until one of the
        // callbacks below replaces it.
        initStatus = AdInitStatus.INIT_ING;
        // Opened before the SDK starts, so the interval gates and show-time saves work whether or
        // not SDK init succeeds.
        initSharedPreferences();
        // The config allows download notifications and landing pages on the lock screen, disables
        // multi-process support, and passes isDebug straight to the debug switch; the callback
        // object below finishes the state change.
        TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        //广告appId
                        .appId(config.getAdAppId())
                        //广告展示方式
                        .useTextureView(false)
                        //是否显示通知栏top按钮
                        .allowShowNotify(true)
                        //锁屏时是否可以显示落地页
                        .allowShowPageWhenScreenLock(true)
                        //是否开启测试连接
                        .debug(isDebug)
                        //允许直接下载的网络类型
                        .directDownloadNetworkType(4)
                        //是否支持多进程
                        .supportMultiProcess(false)
                        .customController(new TTCustomController() {
                            @Override
                            public boolean isCanUsePhoneState() {
                                // Lets the SDK read phone state only below Android 10 (API level
                                // Q); from Q upward it is refused.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        })
                        .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        // Status is updated before the listener runs, so a listener that calls
                        // getInitStatus already sees INIT_ED.
                        initStatus = AdInitStatus.INIT_ED;
                        if (adInitListener != null) {
                            adInitListener.onSuccess();
                        }
                        Log.d(TAG, "------------------------广告sdk初始化成功-------------------------");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // Only the message reaches the listener; the numeric code goes to the log
                        // alone.
                        initStatus = AdInitStatus.INIT_ERROR;
                        if (adInitListener != null) {
                            adInitListener.fail(msg);
                        }
                        Log.d(TAG, "广告sdk初始化失败：code：" + code + "message：" + msg);
                    }
                });
    }

    /**
     * 展示开屏广告
     *
     * @param activity
     */
    public void loadSplashAd(Activity activity, FrameLayout mSplashContainer, String adId, SplashAdListener splashAdListener) {

        // Failure paths here and in the callbacks call jumpToMainScene so the caller can leave the
        // splash screen instead of waiting on an ad that will not appear.
        if (!TTAdSdk.isInitSuccess()) {
            Log.e(TAG, "广告sdk未初始化成功");
            if (splashAdListener != null) {
                splashAdListener.jumpToMainScene();
            }
            return;
        }
        //判断上下文是否为空
        if (activity == null) {
            //这里表示广告获取失败，让用户跳转至程序主场景（加载主场景，需要用到上下文，避免空指针异常）
            if (splashAdListener != null) {
                splashAdListener.jumpToMainScene();
            }
            return;
        }
        // Logs the SDK version through the SDK's ad manager.
        Log.e(TAG, "广告版本：" + TTAdSdk.getAdManager().getSDKVersion());
        // A new TTAdNative is created for each request, bound to the calling activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Asks for a splash image of 1080 by 1920; the request below also passes
        // adConfig.getSplashAdTimeOut as its timeout, which the builder sets to 3000 unless
        // changed, and onTimeout runs when it expires.
        AdSlot adSlot = new AdSlot.Builder()
                //广告ID
                .setCodeId(adId).setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int i, String s) {
                //这里表示广告获取失败，让用户跳转至程序主场景（加载主场景，需要用到上下文，避免空指针异常）
                if (splashAdListener != null) {
                    splashAdListener.jumpToMainScene();
                }
            }

            @Override
            public void onTimeout() {
                if (splashAdListener != null) {
                    splashAdListener.jumpToMainScene();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                Log.d(TAG, "开屏广告请求成功");
                // A success callback with no ad object counts as a failure and goes to the main
                // scene.
                if (ttSplashAd == null) {
                    //广告返回为空，就直接跳转至程序主场景
                    if (splashAdListener != null) {
                        splashAdListener.jumpToMainScene();
                    }
                    return;
                }
                View view = ttSplashAd.getSplashView();
                if (activity == null) {
                    return;
                }
                // The interaction listener is attached before the view is added, so skip and
                // countdown-end events can already reach the caller; removeAllViews clears
                // anything left in the container first. A missing container or a finishing
                // activity skips the ad and goes to the main scene.
                if (mSplashContainer != null && !activity.isFinishing()) {
                    initSplashAdListener(ttSplashAd, splashAdListener);
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    if (splashAdListener != null) {
                        splashAdListener.jumpToMainScene();
                    }
                }
            }
        }, adConfig.getSplashAdTimeOut()); //超时时间
    }


    /**
     * Uses the splash ID from the config. splashAdListener is called here without a null check, so
     * callers of this overload must pass one.
     */
    public void loadSplashAd(Activity activity, FrameLayout mSplashContainer, SplashAdListener splashAdListener) {

        if (adConfig == null) {
            splashAdListener.jumpToMainScene();
            return;
        }

        // The builder's default splash ID is an empty string, so a config that never set it goes
        // straight to the main scene.
        if (adConfig.getSplashId() != null && !adConfig.getSplashId().isEmpty()) {
            Log.d(TAG, "loadSplashAd ID：" + adConfig.getSplashId());
            loadSplashAd(activity, mSplashContainer, adConfig.getSplashId(), splashAdListener);
        } else {
            splashAdListener.jumpToMainScene();
        }
    }


    /**
     * 初始化SplashAd对象的监听器
     */
    private void initSplashAdListener(TTSplashAd ad, SplashAdListener splashAdListener) {
        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

            //广告展示
            @Override
            public void onAdShow(View view, int type) {
            }

            //广告点击
            @Override
            public void onAdClicked(View view, int type) {
            }

            //开发者可以在该回调方法处理跳过逻辑，并且需要在此方法内跳转到主界面
            @Override
            public void onAdSkip() {
                // Skipping and the natural end of the countdown both hand control to the caller
                // through jumpToMainScene; show and click events are not forwarded.
                if (splashAdListener != null) {
                    splashAdListener.jumpToMainScene();
                }
            }

            //广告结束
            @Override
            public void onAdTimeOver() {
                if (splashAdListener != null) {
                    splashAdListener.jumpToMainScene();
                }
            }
        });
        //设置下载监听器
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get a download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            boolean hasShow = false;

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!hasShow) {
                    hasShow = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 加载Banner广告
     */
    public void loadBannerAd(boolean isOnlinePrams, boolean adOnline, boolean isVip, Activity activity, String tag_key, FrameLayout mExpressContainer) {
        // Gated overload: takes the banner ID and size from adConfig and passes the caller's
        // switch, VIP and online-parameter flags through.
        if (adConfig == null) {
            return;
        }
        this.loadBannerAd(isOnlinePrams, adOnline, isVip, activity, tag_key, adConfig.getBannerId(), adConfig.getBannerWidth(), adConfig.getBannerHeight(), mExpressContainer);
    }


    /**
     * Ungated overload: with isOnlinePrams false, the switch, VIP and interval checks below are
     * all skipped and only the ID, activity and container checks apply.
     */
    public void loadBannerAd(Activity activity, String bannerTag, FrameLayout mExpressContainer) {
        if (adConfig == null) {
            return;
        }
        this.loadBannerAd(false, false, false, activity, bannerTag, adConfig.getBannerId(), adConfig.getBannerWidth(), adConfig.getBannerHeight(), mExpressContainer);
    }

    /**
     * 加载Banner广告
     *
     * @param activity         当前上下文，注意是：Activity
     * @param codeId           广告位ID
     * @param expressViewWidth 广告宽
     */
    public void loadBannerAd(boolean isOnlinePrams, boolean adOnline, boolean isVip, Activity activity, String bannerTag ,String codeId, float expressViewWidth, float expressViewHeight, FrameLayout mExpressContainer) {


        // Full banner load. Checks run in order: activity, SDK init, then the optional online
        // switch, VIP and interval gates, then ID and container. A banner that passes is
        // requested, rendered into the container and kept in bannerMap under bannerTag.
        if (activity == null) {
            return;
        }

        // Nothing is logged or cleared when the SDK is not ready; the call simply returns.
        if (!isInitSuccess()) {
            return;
        }

        //是否加载在线参数
        if (isOnlinePrams) {

            //在线参数是否打开广告
            if (!adOnline) {
                // With online parameters on and the switch off, the call returns and any banner
                // already in the container stays.
                Log.d(TAG, "广告开关没有打开------------>不加载Banner广告");
                return;
            }

            //是否为vip
            if (isVip) {
                // Only the VIP case clears the container, so a banner shown before the user became
                // VIP is removed from view; it stays in bannerMap until destroyBanner is called.
                Log.d(TAG, "用户是Vip------------>不加载Banner广告");
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                }
                return;
            }

            //首次加载不判断间隔时间
            if (isLauncherLoadBannerAd) {
                // The flag is cleared before the ID and container checks, so a first call that
                // then fails still uses up the interval-free load, and the next gated call is
                // measured against the last saved show time.
                isLauncherLoadBannerAd = false;
            } else {
                //如果没有达到间隔时间，不加载banner广告
                if (!this.canLoadBanner()) {
                    Log.d(TAG, "没有达到广告间隔时间------------>不加载Banner广告");
                    return;
                }
            }
        }

        // An empty or null ID ends the call without clearing the container.
        if (TextUtils.isEmpty(codeId)) {
            return;
        }

        // A null container ends the call here, before any request, since every later step writes
        // to it.
        if (activity == null || mExpressContainer == null) {
            return;
        }
        Log.d(TAG, "loadBannerAd ID：" + codeId);
        // Cleared before the request, so the old banner view disappears even if the new request
        // fails; onError clears it again.
        mExpressContainer.removeAllViews();
        //创建TTAdNative对象，用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //广告ID
                .setCodeId(codeId)
                //请求广告数量
                .setAdCount(1)
                //期望模板广告的大小
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Banner视频广告加载失败：" + code + "  message:" + message);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Null and empty ad lists both end the callback without touching the container or
                // the saved show time.
                if (ads == null) {
                    return;
                }
                if (ads.size() == 0) {
                    return;
                }
                // Exceptions from rendering, listener binding or the map update are logged and
                // swallowed, so a failed banner never throws into the SDK callback.
                try {
                    // An activity that is finishing gets no banner; the result is dropped and no
                    // show time is saved.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Only the first ad is used, matching the count of 1 requested in the slot.
                    TTNativeExpressAd interactionAd = ads.get(0);
                    // 30 * 1000 gives 30000 milliseconds, passed as the ad's slide interval.
                    interactionAd.setSlideIntervalTime(30 * 1000);
                    // The listener is bound before render is called, because the rendered view is
                    // delivered through onRenderSuccess and added to the container there.
                    bindBannerAdListener(activity, bannerTag, mExpressContainer, interactionAd);
                    interactionAd.render();
                    // The show time is saved as soon as render is requested, not when
                    // onRenderSuccess later adds the view, and it starts the interval for the next
                    // gated banner.
                    saveShowBannerTime();
                    Log.d(TAG, "banner show success");

                    // Kept by tag so destroyBanner can destroy it later. A banner stored earlier
                    // under the same tag is destroyed before this one replaces it in the map.
                    destroyBanner(bannerTag);
                    bannerMap.put(bannerTag, interactionAd);

                } catch (Exception e) {
                    Log.e(TAG, "banner展示异常：" + e.toString());
                }

            }
        });
    }

    /**
     * Holds at most one banner per tag; entries are added after a successful load and removed only
     * by destroyBanner.
     */
    private final Map<String, TTNativeExpressAd> bannerMap = new HashMap<>();

    /**
     * 绑定广告互动监听
     */
    private void bindBannerAdListener(final Activity activity, final String bannerTag, final FrameLayout mExpressContainer, final TTNativeExpressAd ad) {
        // Ties the ad's callbacks to this container: a successful render replaces the container's
        // content with the ad view, and a dislike removes the view and destroys the stored banner.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

            //广告渲染
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Cleared again here so the ad view is the container's only child even if
                // something was added between the request and the render.
                mExpressContainer.removeAllViews();
                //返回view的宽高 单位 dp
                mExpressContainer.addView(view);
            }

            //渲染失败
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            //广告展示
            @Override
            public void onAdShow(View view, int type) {

            }

            //广告被点击
            @Override
            public void onAdClicked(View view, int type) {

            }

            //对广告的关闭逻辑处理
            @Override
            public void onAdDismiss() {

            }
        });

        //设置Dislike的回调,对用户选择不喜欢原因后的处理
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String options, boolean enforce) {
                // 用户选择不喜欢原因后，移除广告展示
                showShort("\t\t\t\t\t\t\t" + "感谢您的反馈!" + "\t\t\t\t\t\t\n" + "我们将为您带来更优质的广告体验");
                // The view is removed before destroyBanner so nothing still in the layout belongs
                // to a destroyed ad.
                mExpressContainer.removeAllViews();
                destroyBanner(bannerTag);
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {
            }
        });

        //绑定下载
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //设置下载监听器
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * Ungated interstitial load using the half-screen ID and interstitial size from adConfig;
     * switch, VIP and interval checks are all bypassed.
     */
    public void loadChapinAD(Activity activity, final String adTag) {


        if (adConfig == null) {
            return;
        }

        this.loadChapinAD(false, false, false, activity, adConfig.getChapinHalf(), adTag, adConfig.getInteractionAdWidth(), adConfig.getInteractionAdHeight());
    }

    /**
     * des：加载插屏全屏广告
     *
     * @param adTag 广告类型标记
     */
    public void loadChapinFull(Activity activity, final String adTag, final ChapinFullListener listener) {

        //上下文判空
        if (activity == null) {
            // Full-screen interstitial with no online switch, VIP or interval gate. Both early
            // exits, a null activity and an uninitialized SDK, report onAdLoadError to the
            // listener.
            if (listener != null) {
                listener.onAdLoadError();
            }
            return;
        }

        //广告是否初始化成功
        if (!isInitSuccess()) {
            if (listener != null) {
                listener.onAdLoadError();
            }
            return;
        }

        // Size comes from the application context's metrics in pixels, so on a 1080 by 2340 screen
        // the slot asks for 1080 by 2340.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        Log.d(TAG, "loadChapinFull ID:" + adConfig.getChapinFull());
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // 创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getChapinFull())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidth, screenHeight)
                .setDownloadType(1)
                .build();


        //加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "插屏广告加载失败：" + code + "  message:" + message);
                if (listener != null) {
                    listener.onAdLoadError();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //获取成功
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //广告曝光时回调
                        if (listener != null) {
                            // Show, close, completion and skip are forwarded to the listener; bar
                            // clicks are not, since ChapinFullListener has no method for them.
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭时回调
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    //视频播放完成(视频广告时的回调)
                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    //跳过视频播放(视频广告时的回调)
                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }

                    }
                });
                // Download events from this ad are only written to the log under the tag "DML".
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {


            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The show time is saved once the video is cached, just before it is shown, and it
                // starts the interval that canLoadChaPing checks for the next gated interstitial.
                saveShowCpTime();

                // 展示广告，并传入广告展示的场景
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // Stored under the caller's tag, replacing any ad already held for it, so
                // destroyInteractionAd with the same tag drops the reference.
                interactionAdMap.put(adTag, ad);
            }
        });
    }

    /**
     * 加载插屏广告
     *
     * @param activity
     */
    public void loadChapinAD(boolean isOnlinePrams, boolean adOnline, boolean isVip, Activity activity, final String adTag) {
        // Gated overload: the half-screen ID and interstitial size come from adConfig and the
        // caller's three flags pass through.
        if (adConfig == null) {
            return;
        }

        this.loadChapinAD(isOnlinePrams, adOnline, isVip, activity, adConfig.getChapinHalf(), adTag, adConfig.getInteractionAdWidth(), adConfig.getInteractionAdHeight());
    }


    /**
     * 加载插屏广告
     *
     * @param activity 当前上下文
     * @param codeId   展屏广告代码
     * @param adTag    广告类型标记
     * @param adWidth  广告宽
     * @param adHeight 广告高
     */
    public void loadChapinAD(boolean isOnlinePrams, boolean adOnline, boolean isVip, Activity activity, final String codeId, final String adTag, float adWidth, float adHeight) {

        // Full interstitial load. Gates follow the banner order: activity, SDK init, then the
        // optional switch, VIP and interval checks, then the ID. Unlike the banner path, a VIP
        // user has no view to clear, so the call just returns.
        if (activity == null) {
            return;
        }

        if (!isInitSuccess()) {
            return;
        }

        //是否加载在线参数
        if (isOnlinePrams) {

            //在线参数是否打开广告
            if (!adOnline) {
                Log.d(TAG, "广告开关没有打开------------>不加载插屏广告");
                return;
            }

            //是否为Vip
            if (isVip) {
                Log.d(TAG, "用户是Vip------------>不加载插屏广告");
                return;
            }


            //首次加载不判断间隔时间
            if (isLauncherLoadChaPinAd) {
                // Cleared before the ID check, so the first gated call consumes the interval-free
                // load even when the ID turns out to be empty.
                isLauncherLoadChaPinAd = false;
            } else {
                // Example: with the default 150-second interval and the last interstitial saved
                // 200 seconds ago, canLoadChaPing returns true and loading continues.
                if (!canLoadChaPing()) {
                    Log.d(TAG, "没有达到广告间隔时间------------>不加载插屏广告");
                    return;
                }
            }
        }


        // An empty ID stops here with only a log line; no request is made.
        if (TextUtils.isEmpty(codeId)) {
            Log.d(TAG, "请设置插屏广告ID");
            return;
        }

        Log.d(TAG, "loadChapinAD ID:" + codeId);


        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Size comes from the arguments, which the overloads fill from adConfig (300 by 450 by
        // default), not from the screen as in loadChapinFull.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();

        //加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {

                // Load errors are only logged; no listener exists on this path to tell the caller.
                Log.e(TAG, "插屏广告加载失败：" + code + "  message:" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // As in loadChapinFull: the time is saved and the ad is shown as soon as it is
                // cached, then kept under adTag.
                saveShowCpTime();
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                interactionAdMap.put(adTag, ad);
            }
        });
    }

    /**
     * 绑定广告互动监听
     */
    private void bindInteractionAdListener(final Activity activity, final String adTag, TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

            //广告渲染
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ad.showInteractionExpressAd(activity);
            }

            //渲染失败
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            //广告展示
            @Override
            public void onAdShow(View view, int type) {

            }

            //广告被点击
            @Override
            public void onAdClicked(View view, int type) {

            }

            //对广告的关闭逻辑处理
            @Override
            public void onAdDismiss() {

                destroyInteractionAd(adTag);
            }
        });

        //设置Dislike的回调,对用户选择不喜欢原因后的处理
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int index, String options, boolean enforce) {
                showShort("\t\t\t\t\t\t\t" + "感谢您的反馈!" + "\t\t\t\t\t\t\n" + "我们将为您带来更优质的广告体验");
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {
            }
        });

        //绑定下载
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        //设置下载监听器
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }


    /**
     * 展示全屏视频广告
     */
    public void loadFullScreenVideoAd(Activity activity) {
        // Ungated full-screen video in vertical orientation with no listener, using the config's
        // full-screen video ID.
        if (adConfig == null) {
            return;
        }
        this.loadFullScreenVideoAd(false, false, false, activity, adConfig.getFullScreenVideoId(), TTAdConstant.VERTICAL, null);
    }
    /**
     * Gated overload in vertical orientation with the config's full-screen video ID and the
     * caller's listener.
     */
    public void loadFullScreenVideoAd(boolean isOnlinePrams, boolean adOnline, boolean isVip, Activity activity, FullScreenVideoAdInteractionListener listener) {
        if (adConfig == null) {
            return;
        }
        this.loadFullScreenVideoAd(isOnlinePrams, adOnline, isVip, activity, adConfig.getFullScreenVideoId(), TTAdConstant.VERTICAL, listener);
    }

    /**
     * Gates on the online switch and VIP only; there is no interval check and no first-load flag
     * for this ad type.
     */
    public void loadFullScreenVideoAd(boolean isOnlinePrams, boolean adOnline, boolean isVip, Activity activity, String codeId, int orientation, FullScreenVideoAdInteractionListener listener) {

        if (activity == null) {
            return;
        }

        if (!isInitSuccess()) {
            return;
        }

        //是否加载在线参数
        if (isOnlinePrams) {

            //在线参数是否打开广告
            if (!adOnline) {
                Log.d(TAG, "广告开关没有打开------------>不加载全屏视频广告");
                return;
            }

            //是否为Vip
            if (isVip) {
                Log.d(TAG, "用户是Vip------------>不加载全屏视频广告");
                return;
            }

        }

        // An empty ID returns after a log line; the listener is not called in this case.
        if (TextUtils.isEmpty(codeId)) {
            Log.d(TAG, "请设置全屏广告ID");
            return;
        }


        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The slot sets no ad count or size, only the ID, deep-link support and orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();
        //加载广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "全屏视频广告加载失败：" + code + "  message:" + message);
                // Load errors are reported to the listener, unlike the empty-ID and uninitialized
                // cases above, which return silently.
                if (listener != null) {
                    listener.onAdLoadError();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // A null ad or finishing activity returns before the listener is bound, so none of
                // the show, close or skip events reach the caller for that ad.
                if (ad == null) {
                    return;
                }
                if (activity == null) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        //广告曝光时回调
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭时回调
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (listener != null) {
                            listener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (listener != null) {
                            listener.onSkippedVideo();
                        }
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Shown as soon as it is cached, unless the activity is finishing. No show time is
                // saved, so full-screen videos never delay banners or interstitials.
                if (activity.isFinishing()) {
                    return;
                }
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

            }
        });
    }

    /**
     * Rewarded video with the config's ID in vertical orientation. Empty user ID, media extra and
     * reward name with an amount of 0 are passed; the empty name and user ID become "default" when
     * the slot is built.
     */
    public void loadRewardVideoAd(Activity activity, RewardAdInteractionListener listener) {
        if (adConfig == null) {
            return;
        }
        this.loadRewardVideoAd(activity, adConfig.getRewardVideoId(), TTAdConstant.VERTICAL, "", "", "", 0, listener);
    }


    /**
     * 加载激励视频广告
     *
     * @param activity
     * @param codeId      广告ID
     * @param userID      用户编号
     * @param mediaExtra  备注
     * @param rewardName  奖励名称
     * @param rewardValue 奖励个数
     */
    public void loadRewardVideoAd(Activity activity, String codeId, int orientation, String userID, String mediaExtra, final String rewardName, final int rewardValue, final RewardAdInteractionListener listener) {

        // No online switch, VIP or interval gate applies to rewarded video; only the activity, SDK
        // init and ID are checked.
        if (activity == null) {
            if (listener != null) {
                listener.onAdLoadError();
            }
            return;
        }

        if (!isInitSuccess()) {
            if (listener != null) {
                listener.onAdLoadError();
            }
            return;
        }

        //判断广告ID是否为空，为空则打印提示
        if (TextUtils.isEmpty(codeId)) {
            // An empty ID returns after a log line without calling the listener, unlike the two
            // checks above.
            Log.d(TAG, "请设置激励广告视频ID");
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Empty strings are replaced before the request: rewardName "" becomes "default", while
        // rewardValue 0 passes through unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setRewardName(TextUtils.isEmpty(rewardName) ? "default" : rewardName)
                .setRewardAmount(rewardValue)
                .setUserID(TextUtils.isEmpty(userID) ? "default" : userID)
                .setMediaExtra(mediaExtra)
                .setOrientation(orientation)
                .build();
        /**请求广告，加载完成后,通过回调的方式返回**/
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "激励视频广告加载失败：" + code + "  message:" + message);
                if (listener != null) {
                    listener.onAdLoadError();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // A non-null ad gets the forwarding listener; a null ad is reported as
                // onAdLoadError.
                if (ad != null) {
                    ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            if (listener != null) {
                                listener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (listener != null) {
                                listener.onAdVideoBarClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            if (listener != null) {
                                listener.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError() {
                            if (listener != null) {
                                listener.onVideoError();
                            }
                        }

                        // The SDK's verification result, amount, name, error code and message are
                        // handed to the listener unchanged; deciding whether to grant the reward
                        // is left to the caller.
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            if (listener != null) {
                                listener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            if (listener != null) {
                                listener.onSkippedVideo();
                            }
                        }
                    });

                    if (activity == null) {
                        return;
                    }
                    if (activity.isFinishing()) {
                        return;
                    }

                } else {
                    if (listener != null) {
                        listener.onAdLoadError();
                    }

                }

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The video is shown as soon as it is cached, unless the activity is finishing,
                // under the custom scene "scenes_test".
                Log.d(TAG, "onRewardVideoCached currentThread:" + Thread.currentThread());
                // A finishing activity skips the show; the cached ad is not kept anywhere
                // afterwards.
                if (activity.isFinishing()) {
                    return;
                }
                // 展示广告，并传入广告展示的场景
                ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });
    }


    /**
     * Destroys and forgets the banner stored under a tag. An empty tag or unknown tag does
     * nothing, and exceptions are printed rather than thrown, so callers such as the banner load
     * and the dislike callback never fail here.
     */
    public void destroyBanner(final String bannerTag) {
        try {
            if (TextUtils.isEmpty(bannerTag)) {
                return;
            }

            //删除banner广告
            if (bannerMap.containsKey(bannerTag)) {
                TTNativeExpressAd ttNativeExpressAd = bannerMap.get(bannerTag);
                //调用destroy()方法，释放资源
                if (ttNativeExpressAd != null) {
                    // destroy is called before the entry is removed, so the ad's resources are
                    // released while the map still points at it; a null value is just removed.
                    ttNativeExpressAd.destroy();
                }
                bannerMap.remove(bannerTag);
                Log.d(TAG, "--------------------移除TAG为" + bannerTag + "的banner广告了--------------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interstitials keyed by the tag passed to loadChapinAD or loadChapinFull; each new ad under
     * the same tag replaces the previous reference.
     */
    private final Map<String, TTFullScreenVideoAd> interactionAdMap = new HashMap<>();

    /**
     * Removes the stored interstitial for a key; unlike destroyBanner, no destroy call is made on
     * the ad object, only the map entry goes.
     */
    public void destroyInteractionAd(final String ad_key) {
        try {
            if (TextUtils.isEmpty(ad_key)) {
                return;
            }
            //删除插屏广告
            if (interactionAdMap.containsKey(ad_key)) {
                interactionAdMap.remove(ad_key);
                Log.d(TAG, "--------------------移除TAG为" + ad_key + "的插屏广告了--------------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up every key made by getChapinAdKey for the tag and removes each from
     * interactionAdMap, then forgets the list. An ad is found only if it was loaded with one of
     * those keys as its adTag; with keys "home_0" and "home_1", ads stored under exactly those
     * names are removed, and an unknown tag does nothing.
     */
    public void destoryChapinAd(String adTag) {
        List<String> ad_keys = chapin_ad_keys.get(adTag);
        if (ad_keys != null) {
            for (String ad_key : ad_keys) {
                Log.d(TAG, "destory Ad_key:" + ad_key);
                destroyInteractionAd(ad_key);
            }
            chapin_ad_keys.remove(adTag);
        }

    }

    /**
     * 判断是否可以加载插屏
     *
     * @return true：可以加载，false：不可以加载
     */
    private boolean canLoadChaPing() {
        // Without preferences the gate is open, so interstitials load every time before init.
        if (sharedPreferences == null) {
            return true;
        }
        // A missing entry reads as 0, so the difference is the whole current epoch time and the
        // check passes.
        long pre_time = sharedPreferences.getLong(LOAD_CHAPIN, 0);
        long cur_time = System.currentTimeMillis();
        // Integer division drops the remainder: a gap of 149,999 ms gives 149 seconds, which still
        // fails a 150-second interval.
        long time = (cur_time - pre_time) / 1000;   //转换为秒
        if (time >= adConfig.getInteractionIntervalTime()) {
            Log.d(TAG, "当前的时间差值大于" + adConfig.getInteractionIntervalTime() + "秒钟显示广告------》" + time);
            return true;
        } else {
            Log.d(TAG, "当前的时间差值小于" + adConfig.getInteractionIntervalTime() + "秒钟不显示广告------》" + time);
            return false;
        }
    }


    /**
     * 判断是否可以加载Banner广告
     *
     * @return true: 可以加载，false：不可以加载
     */
    private boolean canLoadBanner() {
        if (sharedPreferences == null) {
            return true;
        }
        // Example: saved at 1,000,000 ms and checked at 1,190,000 ms gives 190 seconds, which
        // passes the default 180-second interval.
        long pre_time = sharedPreferences.getLong(LOAD_BANNER, 0);
        long cur_time = System.currentTimeMillis();
        long time = (cur_time - pre_time) / 1000;   //转换为秒
        if (time >= adConfig.getBannerIntervalTime()) {
            Log.d(TAG, "当前的时间差值大于" + adConfig.getBannerIntervalTime() + "秒钟显示Banner广告------》" + time);
            return true;
        } else {
            Log.d(TAG, "当前的时间差值小于" + adConfig.getBannerIntervalTime() + "秒钟不显示Banner广告------》" + time);
            return false;
        }
    }

    /**
     * commit writes synchronously on the calling thread, so the new time is on disk before the
     * banner callback continues; its result is not checked.
     */
    private void saveShowBannerTime() {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(LOAD_BANNER, System.currentTimeMillis());
            editor.commit();
        }
    }

    /**
     * Shared by both interstitial paths, so a full-screen interstitial also delays the next gated
     * half-screen one, and the reverse.
     */
    private void saveShowCpTime() {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(LOAD_CHAPIN, System.currentTimeMillis());
            editor.commit();
        }
    }

    /**
     * Toast提示
     *
     * @param msg
     */
    private void showShort(String msg) {
        // Uses the application context from init, so it must not run before init.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Collects IDs, sizes, intervals and the splash timeout with defaults, and builder() hands
     * itself to the AdConfig constructor. Setters return the builder so calls can be chained.
     */
    public static class AdConfigBuilder {

        /**
         * The app ID and the splash, interstitial and banner IDs default to empty strings, which
         * the load methods treat as missing and skip.
         */
        private String adAppId = "";        //广告appid
        private String splashId = "";       //开屏广告id
        private String chapinHalf = "";     //插屏非全屏广告id
        private String chapinFull = "";     //插屏全屏
        private String bannerId = "";       //Banner广告id
        /**
         * Unlike the IDs above, these two have preset values, so full-screen and rewarded video
         * requests have an ID even when their setters are never called.
         */
        private String fullScreenVideoId = "945897476";  //全屏视频广告id
        private String rewardVideoId = "945897478";      //激励广告id

        /**
         * Passed to setExpressViewAcceptedSize for banners as 600 by 90.
         */
        private float bannerWidth = 600f;   //Banner广告宽
        private float bannerHeight = 90f;   //Banner广告高

        /**
         * Passed to setExpressViewAcceptedSize for half-screen interstitials as 300 by 450.
         */
        private float interactionAdWidth = 300f;  //插屏广告宽
        private float interactionAdHeight = 450f; //插屏广告高

        /**
         * Seconds, compared with the whole seconds since the last saved interstitial; 150 is two
         * and a half minutes.
         */
        private int interactionIntervalTime = 150; //展示插屏广告时间间隔(秒)
        /**
         * 3 * 60 gives 180 seconds, compared with the whole seconds since the last saved banner.
         */
        private int bannerIntervalTime =  3*60;    //展示banner广告时间间隔（秒）（默认3分钟）

        /**
         * Passed as the timeout of the splash request; onTimeout runs when it expires.
         */
        private int splashAdTimeOut = 3000;        //开屏广告超时时间

        /**
         * Setters store the value as given, with no check, so a null or empty ID is accepted here
         * and only rejected later by the checks in AdShowUtils.
         */
        public AdConfigBuilder setAdAppId(String adAppId) {
            this.adAppId = adAppId;
            return this;
        }

        public AdConfigBuilder setSplashId(String splashId) {
            this.splashId = splashId;
            return this;
        }

        public String getChapinHalf() {
            return chapinHalf;
        }

        public AdConfigBuilder setChapinHalf(String chapinHalf) {
            this.chapinHalf = chapinHalf;
            return this;
        }

        public String getChapinFull() {
            return chapinFull;
        }

        public AdConfigBuilder setChapinFull(String chapinFull) {
            this.chapinFull = chapinFull;
            return this;
        }

        public AdConfigBuilder setBannerId(String bannerId) {
            this.bannerId = bannerId;
            return this;
        }

        public AdConfigBuilder setFullScreenVideoId(String fullScreenVideoId) {
            this.fullScreenVideoId = fullScreenVideoId;
            return this;
        }

        public AdConfigBuilder setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
            return this;
        }

        public AdConfigBuilder setBannerHeight(float bannerHeight) {
            this.bannerHeight = bannerHeight;
            return this;
        }

        public AdConfigBuilder setBannerWidth(float bannerWidth) {
            this.bannerWidth = bannerWidth;
            return this;
        }

        public AdConfigBuilder setInteractionAdWidth(float interactionAdWidth) {
            this.interactionAdWidth = interactionAdWidth;
            return this;
        }

        public AdConfigBuilder setInteractionAdHeight(float interactionAdHeight) {
            this.interactionAdHeight = interactionAdHeight;
            return this;
        }

        public AdConfigBuilder setInteractionIntervalTime(int interactionIntervalTime) {
            this.interactionIntervalTime = interactionIntervalTime;
            return this;
        }

        public AdConfigBuilder setBannerIntervalTime(int bannerIntervalTime) {
            this.bannerIntervalTime = bannerIntervalTime;
            return this;
        }

        public AdConfigBuilder setSplashAdTimeOut(int splashAdTimeOut) {
            this.splashAdTimeOut = splashAdTimeOut;
            return this;
        }

        public AdConfig builder() {
            return new AdConfig(this);
        }

        protected String getAdAppId() {
            return adAppId;
        }

        protected String getSplashId() {
            return splashId;
        }

        protected String getBannerId() {
            return bannerId;
        }

        protected String getFullScreenVideoId() {
            return fullScreenVideoId;
        }

        protected String getRewardVideoId() {
            return rewardVideoId;
        }

        protected float getBannerWidth() {
            return bannerWidth;
        }

        protected float getBannerHeight() {
            return bannerHeight;
        }

        protected float getInteractionAdWidth() {
            return interactionAdWidth;
        }

        protected float getInteractionAdHeight() {
            return interactionAdHeight;
        }

        protected int getInteractionIntervalTime() {
            return interactionIntervalTime;
        }

        protected int getBannerIntervalTime() {
            return bannerIntervalTime;
        }

        protected int getSplashAdTimeOut() {
            return splashAdTimeOut;
        }
    }

    /**
     * Receives the outcome of one init: onSuccess or fail runs from the SDK's callback, and fail
     * receives only the message.
     */
    public interface AdInitListener {
        void onSuccess();

        void fail(String message);
    }

    /**
     * 开屏界面事件监听器
     */
    public interface SplashAdListener {

        /**
         * 跳转至程序主界面
         */
        void jumpToMainScene();
    }


    //激励视频广告的状态回调
    public interface RewardAdInteractionListener {
        //广告加载失败
        void onAdLoadError();

        //广告显示
        void onAdShow();

        //点击广告
        void onAdVideoBarClick();

        //广告关闭
        void onAdClose();

        //视频广告播放完毕
        void onVideoComplete();

        //播放视频广告出错
        void onVideoError();

        //验证是否通过
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        /**
         * Called when the user skips the rewarded video, forwarded from the SDK's skip callback.
         */
        void onSkippedVideo();
    }

    //全屏广告播放回调
    public interface FullScreenVideoAdInteractionListener {
        //广告加载失败
        void onAdLoadError();

        //广告显示
        void onAdShow();

        //点击广告
        void onAdVideoBarClick();

        //广告关闭
        void onAdClose();

        //视频广告播放完毕
        void onVideoComplete();

        //跳过视频播放
        void onSkippedVideo();
    }

    //插屏广告回调
    public interface ChapinFullListener {
        //广告加载失败
        void onAdLoadError();

        //广告显示
        void onAdShow();

        //广告关闭
        void onAdClose();

        /**
         * Forwarded when the full-screen interstitial's video plays to the end.
         */
        void onVideoComplete();

        /**
         * Forwarded when the user skips the full-screen interstitial's video.
         */
        void onSkippedVideo();
    }
}
