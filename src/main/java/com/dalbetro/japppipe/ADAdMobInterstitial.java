/*
 * Wraps a Google Mobile Ads interstitial and reports its load, dismiss and failure events to
 * native code through a handle set by setAdDeputy. The constructor creates the ad against the main
 * activity. requestAd and showAd post their work to the UI thread: there the ad is loaded with
 * GhostOver custom-event extras and an optional non-personalised flag, and it is shown only if
 * loaded. The inner listener forwards callbacks to the native methods only while the handle is
 * nonzero, so setAdDeputy must be called before a request for load results to reach native code.
 */
package com.dalbetro.japppipe;

import android.os.Bundle;

import com.calrolin.ghostover.mediation.GADMGhostoverAdapter;
import com.calrolin.ghostover.mediation.GADMGhostoverAdapterExtras;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ADAdMobInterstitial {
    public InterstitialAd _adMobInterstitial;
    ADAdListener listener;
    /**
     * Native handle passed back on each native callback; 0 means no handle is set, and the
     * listener then skips its native calls.
     */
    private long _adDeputy = 0;

    public ADAdMobInterstitial(String adID) {
        _adMobInterstitial = new InterstitialAd(ADMainActivity.getMainActivity());
        _adMobInterstitial.setAdUnitId(adID);
        listener = new ADAdListener();
        _adMobInterstitial.setAdListener(listener);
    }

    public void requestAd(final boolean personalisedFinal) {
        ADLog.i(this, "asapppipe", "asked to requestAd");

        ADMainActivity.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Create extras specific to the GhostOver adapter and pass them as customEventExtras
                GADMGhostoverAdapterExtras extras = new GADMGhostoverAdapterExtras.Builder(ADMainActivity.getMainActivity()).build();
                // The extras bundle is keyed by the adapter class, so mediation hands it to
                // GADMGhostoverAdapter when that custom event serves the request.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder()
                    .addCustomEventExtrasBundle(GADMGhostoverAdapter.class, extras.getExtras());


                // GDPR
                if (!personalisedFinal) {
                    // Without consent to personalised ads, npa=1 is added to the AdMob network
                    // extras so the request asks for non-personalised ads.
                    Bundle npaExtras = new Bundle();
                    npaExtras.putString("npa", "1");
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, npaExtras);
                }

                AdRequest adRequest = adRequestBuilder.build();

                try {
                    if (_adMobInterstitial != null) {
                        _adMobInterstitial.loadAd(adRequest);
                    }
                } catch(Exception e) {
                    // A loadAd call that throws is reported to native code as a failed load.
                    nativeAdMobInterstitialDidFailToLoad(_adDeputy);
                }
                ADLog.i(this, "asapppipe", "loadAd called");
            }
        });
    }

    public void showAd() {
        ADLog.i(this, "asapppipe", "asked to showAd");

        ADMainActivity.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_adMobInterstitial != null) {
                    if (_adMobInterstitial.isLoaded()) {
                        _adMobInterstitial.show();
                    }
                    else {
                        // With nothing loaded, native code receives the dismiss callback straight
                        // away, so it gets the same signal whether or not an ad appeared.
                        nativeAdMobInterstitialDidDismiss(_adDeputy);
                    }
                }
                ADLog.i(this, "asapppipe", "showAd called");
            }
        });
    }

    @Deprecated
    public boolean isReady() {
        ADLog.i(this, "asapppipe", "isReady " + (_adMobInterstitial != null ? _adMobInterstitial.isLoaded() : "false"));
        return (false);
    }

    public void setAdDeputy(long adDeputy) {
        _adDeputy = adDeputy;
    }
    private class ADAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            ADLog.i(this, "asapppipe", "onAdMobInterstitialAdLoaded");

            if (_adDeputy != 0) {
                nativeAdMobInterstitialDidLoad(_adDeputy);
            }
        }

        @Override
        public void onAdOpened() {
            ADLog.i(this, "asapppipe", "onAdMobInterstitialAdOpened");
        }

        @Override
        public void onAdClosed() {
            ADLog.i(this, "asapppipe", "onAdMobInterstitialAdClosed");
            if (_adDeputy != 0) {
                ADLog.i(this, "asapppipe", "onAdMobInterstitialAdClosed calling deputy");
                nativeAdMobInterstitialDidDismiss(_adDeputy);
                ADLog.i(this, "asapppipe", "onAdMobInterstitialAdClosed called deputy");
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            ADLog.i(this, "asapppipe", "onAdMobInterstitialAdFailedToLoad with error " + errorCode);

            if (_adDeputy != 0) {
                nativeAdMobInterstitialDidFailToLoad(_adDeputy);
            }
        }

        @Override
        public void onAdLeftApplication() {
            // A click that leaves the app is recorded only in the main activity's
            // _interstitialPressed flag; no native callback is made.
            ADMainActivity.getMainActivity()._interstitialPressed = true;
        }
    }
    /**
     * Implemented in native code through JNI; each receives the handle from setAdDeputy.
     */
    public native void nativeAdMobInterstitialDidLoad(long adDeputy);
    public native void nativeAdMobInterstitialDidDismiss(long adDeputy);
    public native void nativeAdMobInterstitialDidFailToLoad(long adDeputy);
}
