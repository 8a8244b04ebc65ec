// Stand-in for the Google Mobile Ads SDK (not served here; only what the project calls).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner. A click on it is an ad click that leaves the app. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private AdRequest adRequest;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdLeftApplication();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * In this stub loadAd reports to the listener before it returns, unlike the SDK's AdView,
     * which loads asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null) {
            throw new IllegalStateException("no ad size");
        }
        this.adRequest = adRequest;
        if (adRequest.serve(adUnitId, adListener)) {
            adListener.onAdLoaded();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
