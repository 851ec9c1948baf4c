/*
 * Read-only view of the ad settings. Every getter asks the wrapped builder when it is called, so
 * nothing is copied, and a setter called on that builder after this object exists still changes
 * what the getters return.
 */
package com.ixmeren.lib_ad;

/**
 * The ad ids, sizes, intervals and timeout that AdShowUtils reads, as set on the
 * AdShowUtils.AdConfigBuilder that built it.
 */
public class AdConfig {

    /**
     * The builder its creator configured, held by reference; it is the only state here, and every
     * getter reads through it.
     */
    private final AdShowUtils.AdConfigBuilder builder;

    /**
     * Package-private, so instances can only be created from code inside com.ixmeren.lib_ad.
     */
    AdConfig(AdShowUtils.AdConfigBuilder builder) {
        this.builder = builder;
    }

    public String getAdAppId() {
        return builder.getAdAppId();
    }

    public String getSplashId() {
        return builder.getSplashId();
    }

    public String getChapinHalf() {
        return builder.getChapinHalf();
    }

    public String getChapinFull() {
        return builder.getChapinFull();
    }

    public String getBannerId() {
        return builder.getBannerId();
    }

    public String getFullScreenVideoId() {
        return builder.getFullScreenVideoId();
    }

    public String getRewardVideoId() {
        return builder.getRewardVideoId();
    }

    public float getBannerWidth() {
        return builder.getBannerWidth();
    }

    public float getBannerHeight() {
        return builder.getBannerHeight();
    }

    public float getInteractionAdWidth() {
        return builder.getInteractionAdWidth();
    }

    public float getInteractionAdHeight() {
        return builder.getInteractionAdHeight();
    }

    public int getInteractionIntervalTime() {
        return builder.getInteractionIntervalTime();
    }

    public int getBannerIntervalTime() {
        return builder.getBannerIntervalTime();
    }

    public int getSplashAdTimeOut() {
        return builder.getSplashAdTimeOut();
    }
}
