/*
 * Bridges a GhostOver video ad into Google Mobile Ads custom-event mediation as an interstitial.
 * requestInterstitialAd stores the mediation listener, registers an inner listener on the
 * BDGhostover singleton and starts a request. The inner listener turns GhostOver callbacks into
 * load, open, click and close events on the mediation listener. It also sets a ready flag that
 * showInterstitial checks, so playback starts only after a load has been reported.
 */
package com.calrolin.ghostover.mediation;

import android.content.Context;
import android.os.Bundle;

import com.calrolin.ghostover.BDGhostover;
import com.calrolin.ghostover.BDGhostoverError;
import com.calrolin.ghostover.BDGhostoverListener;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class GADMGhostoverAdapter implements CustomEventInterstitial {


    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String adID, MediationAdRequest mediationAdRequest, Bundle bundle) {

        // Stored first because every later callback, including those from the inner listener,
        // reports through this field.
        this.customEventInterstitialListener = customEventInterstitialListener;

        mGhostOver = BDGhostover.getInstance();
        // If the singleton is unavailable, the load fails at once with code 2 and no listener is
        // registered.
        if (mGhostOver == null) {
            customEventInterstitialListener.onAdFailedToLoad(2);
            return;
        }
        mGhostOver.setListener(new BDGhostoverListenerImpl());

        // Test mode comes from the extras bundle; when it is true, the ad ID is ignored and the
        // request is made without one.
        if (bundle.containsKey("test_mode") && bundle.getBoolean("test_mode")) {
            BDGhostover.getInstance().enableTestingMode();
            mGhostOver.requestAd();
        }
        else {
            if (adID == null) {
                customEventInterstitialListener.onAdFailedToLoad(1);
                return;
            }

            // A value that is not already an http or https URL is treated as an ad unit path and
            // embedded in a fixed request URL template; the %%...%% tokens pass through unchanged
            // here.
            if (!adID.startsWith("http://") && !adID.startsWith("https://")) {
                adID = "https://pubads.g.doubleclick.net/gampad/ads?iu=" + adID + "&tfcd=0&npa=0&sz=1x1%7C360x640%7C640x360&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&correlator=%%BDGORANDOM%%&vpmute=0&vpa=0&vad_format=linear&vpos=preroll&rdid=%%BDGOADVID%%&is_lat=%%BDGOISLAT%%&idtype=adid&cust_params=dev_man%3D%%BDGODEVMAN%%%26dev_mod%3D%%BDGODEVMOD%%%26os_ver%3D%%BDGODEVSYSVER%%%26sdk_ver%3D%%BDGOSDKVER%%";
            }
            mGhostOver.requestAd(adID);
        }
    }

    @Override
    public void showInterstitial() {
        // Does nothing until a ready or code-805 callback has set the flag, so calling this before
        // a load is a silent no-op.
        if (ghostOverReady) {
            mGhostOver.playAd();
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    private CustomEventInterstitialListener customEventInterstitialListener;
    private BDGhostover mGhostOver;
    private boolean ghostOverReady = false;

    private class BDGhostoverListenerImpl extends BDGhostoverListener {

        @Override
        public void ghostOverReadyToPlay(BDGhostover bdGhostOver) {
            ghostOverReady = true;
            customEventInterstitialListener.onAdLoaded();
        }

        @Override
        public void ghostOverDidStartPlayback(BDGhostover bdGhostOver, long timestamp) {
            customEventInterstitialListener.onAdOpened();
        }

        @Override
        public void ghostOverDidFailToReceiveAd(BDGhostover bdGhostOver, BDGhostoverError error) {
            // Error code 805 is handled like a successful load: the flag is set and onAdLoaded is
            // reported. Any other code fails the load with code 3.
            if (error.getCode() == 805) {
                ghostOverReady = true;
                customEventInterstitialListener.onAdLoaded();
            } else {
                customEventInterstitialListener.onAdFailedToLoad(3);
            }
        }

        /**
         * Completion, a break and an orientation-pause timeout all end the ad the same way, by
         * reporting onAdClosed.
         */
        @Override
        public void ghostOverDidReachCompletion(BDGhostover bdGhostOver, long timestamp) {
            customEventInterstitialListener.onAdClosed();
        }

        @Override
        public void ghostOverDidBreak(BDGhostover bdGhostOver, long timestamp) {
            customEventInterstitialListener.onAdClosed();
        }

        @Override
        public void ghostOverPauseOnUnsopportedOrientationTimedOut(BDGhostover bdGhostOver, long timestamp) {
            customEventInterstitialListener.onAdClosed();
        }

        /**
         * Opening the landing screen reports, in this order, a click, leaving the application and
         * closing the ad.
         */
        @Override
        public void ghostOverWillPresentLandingScreen(BDGhostover bdGhostOver) {
            customEventInterstitialListener.onAdClicked();
            customEventInterstitialListener.onAdLeftApplication();
            customEventInterstitialListener.onAdClosed();
        }
    }
}
