/*
 * Shows a Google Mobile Ads banner inside the app's own ADAdView hierarchy. It reports setup, load
 * and failure to the superclass callbacks, tagged with the ANDROID_AD_ADMOB type ordinal. The
 * constructor stores the deputy, then builds, sizes and attaches the native AdView on the UI
 * thread. pause, resume, destroy, refreshAd and removeFromSuperview likewise post their work to
 * the UI thread and skip it while the AdView does not yet exist. Static helpers start the Mobile
 * Ads SDK with a native completion callback and record consent in Unity Ads metadata.
 */
package com.dalbetro.japppipe;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.unity3d.ads.metadata.MetaData;

public class ADAdMobView extends ADAdView {
    private AdView _adMobNativeView;
    /**
     * 30 * 1000 = 30,000 ms and 90 * 1000 = 90,000 ms, that is, 30 and 90 seconds.
     */
    public static final long FailedRequestTime = 30 * 1000;
    public static final long SuccessRequestTime = 90 * 1000;

    /**
     * Wrapper around the native AdView; its _layoutParams are filled in on the UI thread and
     * applied to the AdView.
     */
    private ADView _adMobADView;

    public static native void didInitSDK(long sdkDeputy);

    public ADAdMobView(final String adID, final int adSize, final long adViewDeputy) {
        ADLog.i(this,"asapppipe","ADDD ADAdMobView.java constructing\n");

        setAdViewDeputy(adViewDeputy);
        // Captured because inside the runnable, this refers to the Runnable. runOnUiThread runs
        // the block at once on the UI thread and otherwise posts it, so when the constructor is
        // called from another thread it returns before _adMobNativeView exists; the null checks
        // elsewhere cover that window.
        final ADAdMobView adViewToSet = this;

        // all creation and interfacing with UI has to be on the UI thread!
        _mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // we do this in the superview's methods, but we're on our own for now
                _mainActivity.getADRootView().addSubview(adViewToSet);

                // create the AdView
                _adMobNativeView = new AdView(ADMainActivity.getMainActivity());
                _adMobADView = new ADView(_adMobNativeView);
                _adMobNativeView.setAdUnitId(adID);


                // do the autosizing if specified, else don't
                if (adSize == 0 /* banner */) {
                    // adSize 0 gives BANNER, 2 gives LEADERBOARD, 1 gives FULL_BANNER and any
                    // other value an adaptive size from getAdAutoSize. Width and height are
                    // WRAP_CONTENT in every branch.
                    _adMobNativeView.setAdSize(AdSize.BANNER);
                    _adMobADView._layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                else if (adSize == 2 /* leaderboard */) {
                    _adMobNativeView.setAdSize(AdSize.LEADERBOARD);
                    _adMobADView._layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                else if (adSize == 1 /* full */) {
                    _adMobNativeView.setAdSize(AdSize.FULL_BANNER);
                    _adMobADView._layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    _adMobNativeView.setAdSize(getAdAutoSize());
                    _adMobADView._layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                _adMobADView._layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The same LayoutParams object is shared by the ADView wrapper and the AdView.
                _adMobNativeView.setLayoutParams(_adMobADView._layoutParams);

                // transparent on creation
                _adMobNativeView.setBackgroundColor(Color.TRANSPARENT);

                _adMobNativeView.setAdListener(new ADAdListener());

                // add as a subview
                addSubview(_adMobADView);

                // notify main activity that we've done this
                _mainActivity.setAdView(adViewToSet);

                ADLog.i(this,"asapppipe","ADDD ADAdMobView constructor on UI thread calling adViewDidSetUp");
                // Reports setup with this network's type ordinal; no ad has been requested yet,
                // because loading happens only in refreshAd.
                adViewDidSetUp(ADAdView.adType.ANDROID_AD_ADMOB.ordinal());

                ADLog.i(this,"asapppipe","ADDD ADAdMobView constructor on UI thread calling refreshAd");
            }
        });

    }

    public AdSize getAdAutoSize() {
        Display display = ADMainActivity.getMainActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts screen width to density-independent pixels with truncation: for example, 1080
        // px at density 2.75 gives 392.7, so 392 dp goes to the anchored adaptive banner for the
        // current orientation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ADMainActivity.getMainActivity(), adWidth);
    }

    public void pause() {
        if (_adMobNativeView != null) {
            ADMainActivity.getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _adMobNativeView.pause();
                }
            });
        }
    }
    public void resume() {
        if (_adMobNativeView != null) {
            ADMainActivity.getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _adMobNativeView.resume();
                    bringToFront();
                }
            });
        }
    }
    public void destroy() {
        if (_adMobNativeView != null) {
            ADMainActivity.getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    _adMobNativeView.destroy();
                }
            });
        }
    }

    @Override
    public void refreshAd(final boolean personalisedFinal) {
        if (_adMobNativeView != null) {
            ADLog.i(this, "asapppipe", "actually refreshing ad");
            ADMainActivity.getMainActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh request is built on every refresh, so the npa choice follows the
                    // latest personalisedFinal argument.
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    // GDPR
                    if (!personalisedFinal) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    }

                    AdRequest adRequest = adRequestBuilder.build();
                    try {
                        _adMobNativeView.loadAd(adRequest);
                    } catch (Exception e) {
                        // A loadAd call that throws is reported through the same failure callback
                        // as an asynchronous load failure.
                        adViewDidFailToReceiveAd(ADAdView.adType.ANDROID_AD_ADMOB.ordinal());
                    }
                }
            });
        }
    }

    @Override
    public void removeFromSuperview() {
        if (_adMobNativeView != null) {
            _mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The listener is cleared before destroy, so no load callbacks reach this view
                    // after removal.
                    _adMobNativeView.setAdListener(null);
                    _adMobNativeView.destroy();
                }
            });
        }

        // The superclass removal runs on the calling thread, so it can happen before the posted
        // destroy runs.
        super.removeFromSuperview();
    }
    @Override
    public void setFrame(int x, int y, int width, int height) {
        super.setFrame(x, y, width , height);
    }

    public static void initAdMobSDK(String sdkPublisherID, final long sdkDeputyL) {
        // The sdkDeputyL handle goes back to native code through didInitSDK once initialization
        // completes.
        MobileAds.initialize(ADMainActivity.getMainActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                didInitSDK(sdkDeputyL);
            }
        });
    }

    public static void updatePersonalisedAdsConsent(boolean consent) {
        // Consent is stored under the gdpr.consent key in Unity Ads metadata and committed at
        // once. AdMob requests here take consent from refreshAd's argument instead.
        MetaData consentData = new MetaData(ADMainActivity.getMainActivity());
        consentData.set("gdpr.consent", consent);
        consentData.commit();
    }

    public void refreshConsentMetaData(boolean consent) {

    }

    private class ADAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            ADLog.i(this, "asapppipe", "ADDD onReceiveAd");

            // The view is raised to the front before the load is reported.
            bringToFront();
            adViewDidReceiveAd(ADAdView.adType.ANDROID_AD_ADMOB.ordinal());
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            ADLog.i(this, "asapppipe", "ADDD onFailedToReceiveAd with error " + error.toString());

            adViewDidFailToReceiveAd(ADAdView.adType.ANDROID_AD_ADMOB.ordinal());
        }

        @Override
        public void onAdOpened() {
            ADLog.i(this, "asapppipe", "ADDD onAdOpened");
        }

        @Override
        public void onAdClosed() {
            ADLog.i(this, "asapppipe", "ADDD onAdClosed");
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app from the banner only sets the main activity's _bannerPressed flag.
            ADMainActivity.getMainActivity()._bannerPressed = true;
        }
    }


}
