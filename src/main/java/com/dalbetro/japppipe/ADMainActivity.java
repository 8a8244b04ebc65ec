/*
 * Hosts the ad views. onCreate stores this instance in a static field, which ADAdView constructors
 * read, and sets a FrameLayout-backed root view as the content. Pause, resume and destroy reach
 * the banner only once setAdView has registered one, and only the last banner registered is kept.
 */
package com.dalbetro.japppipe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * The activity that the ad classes run on. Its root view holds the banner, and its pause, resume
 * and destroy are passed on to the banner.
 */
public class ADMainActivity extends Activity {
    private static ADMainActivity _mainActivity;
    private ADView _adRootView;
    private ADAdMobView _adView;
    /**
     * JAppPipeTest expects the ad classes to set these flags when an ad click leaves the app;
     * nothing in this class ever clears them.
     */
    public boolean _interstitialPressed = false;
    public boolean _bannerPressed = false;

    public static ADMainActivity getMainActivity() {
        return _mainActivity;
    }

    public ADView getADRootView() {
        return _adRootView;
    }

    public void setAdView(ADAdMobView adView) {
        _adView = adView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the root view is built, so ad views created later find this activity
        // through getMainActivity.
        _mainActivity = this;
        _adRootView = new ADView(new FrameLayout(this));
        setContentView(_adRootView._view);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (_adView != null) {
            _adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_adView != null) {
            _adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy runs.
        if (_adView != null) {
            _adView.destroy();
        }
        super.onDestroy();
    }
}
