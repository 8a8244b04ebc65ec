/*
 * Base for ad views that pass set-up, received and failed events to native code, each tagged with
 * the stored deputy handle and an ad type number. Each instance wraps a new FrameLayout made from
 * the static main activity, so ADMainActivity.onCreate must have run before any ad view is built.
 * Subclasses implement refreshAd.
 */
package com.dalbetro.japppipe;

import android.widget.FrameLayout;

/**
 * An ad view of its own FrameLayout. Results go back to the native object whose handle is
 * _adViewDeputy.
 */
public abstract class ADAdView extends ADView {
    public enum adType { ANDROID_AD_ADMOB }

    protected ADMainActivity _mainActivity;
    /**
     * Stays 0 until setAdViewDeputy is called, so any event sent before then carries 0.
     */
    private long _adViewDeputy = 0;

    public ADAdView() {
        super(new FrameLayout(ADMainActivity.getMainActivity()));
        _mainActivity = ADMainActivity.getMainActivity();
    }

    public void setAdViewDeputy(long adViewDeputy) {
        _adViewDeputy = adViewDeputy;
    }

    public abstract void refreshAd(boolean personalised);

    public void adViewDidSetUp(int adType) {
        nativeAdViewDidSetUp(_adViewDeputy, adType);
    }

    public void adViewDidReceiveAd(int adType) {
        nativeAdViewDidReceiveAd(_adViewDeputy, adType);
    }

    public void adViewDidFailToReceiveAd(int adType) {
        nativeAdViewDidFailToReceiveAd(_adViewDeputy, adType);
    }

    public native void nativeAdViewDidSetUp(long adViewDeputy, int adType);
    public native void nativeAdViewDidReceiveAd(long adViewDeputy, int adType);
    public native void nativeAdViewDidFailToReceiveAd(long adViewDeputy, int adType);
}
