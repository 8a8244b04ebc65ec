// Stand-in for the Google Mobile Ads SDK (not served here; only what the project calls).
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad. show() opens a loaded ad, and the user closes it. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private AdRequest adRequest;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
        loaded = adRequest.serve(adUnitId, adListener);
        if (loaded) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Here show() closes the ad at once; the SDK closes it only when the user dismisses it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
