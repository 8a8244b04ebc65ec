/*
 * Tests the ad bridge on a running app. The app is launched through its real launcher intent, so
 * ADMainActivity.onCreate has stored the activity; banners and interstitials are then built as the
 * engine would build them. Native callbacks are captured as strings in NativeEngine.CALLS. The
 * state of the SDK's AdView and InterstitialAd, including the AdRequest extras, is read by
 * reflection. Each test checks both what reached the engine and what reached the SDK.
 */
package com.dalbetro.japppipe;

import static battleship.lib.NativeEngine.CALLS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrolin.ghostover.mediation.GADMGhostoverAdapter;
import com.dalbetro.battleship.BNMainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Runs each job as the engine would, after the app was started from its launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class JAppPipeTest {
    private static final String AD_UNIT = "ca-app-pub-1000/2000";
    private ActivityController<? extends Activity> controller;
    private ADMainActivity activity;

    @Before
    public void launch() throws Exception {
        // CALLS is static and shared by every test, so it is emptied before each launch.
        CALLS.clear();
        // Resolves the launcher activity of the battleship package from the manifest, so the test
        // uses the class the app really starts with.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalbetro.battleship");
        // setup() runs create, start and resume, so the static main activity exists before any ad
        // view is made.
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // This cast fails unless the launcher activity extends ADMainActivity.
        activity = (ADMainActivity) controller.get();
    }

    private ViewGroup root() {
        return (ViewGroup) activity.getADRootView()._view;
    }

    private static AdView adView(ADAdMobView banner) {
        // The FrameLayout of an ADAdMobView is expected to hold the SDK AdView as its first child.
        return (AdView) ((ViewGroup) banner._view).getChildAt(0);
    }

    /** The extras for an adapter in the last request that an AdView or InterstitialAd loaded. */
    private static Bundle requestExtras(Object ad, Class<?> adapter) {
        // Both hops read private fields: first the ad's last AdRequest, then its map from adapter
        // class to bundle. A null result means no bundle was added for that adapter.
        Map<Class<?>, Bundle> extras = getField(getField(ad, "adRequest"), "extras");
        return extras.get(adapter);
    }

    private static ADAdMobInterstitial interstitial(String adID, long adDeputy) {
        ADAdMobInterstitial interstitial = new ADAdMobInterstitial(adID);
        // The deputy is the handle sent back with every engine callback; later tests use 0 to
        // check that nothing is reported.
        interstitial.setAdDeputy(adDeputy);
        return interstitial;
    }

    @Test
    public void launcherIntentOpensMainActivityShowingRootView() {
        assertTrue(activity instanceof BNMainActivity);
        assertSame(activity, ADMainActivity.getMainActivity());
        assertSame(root(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void initAdMobSDKTellsEngine() {
        // The second argument is the deputy the engine expects back when initialization completes.
        ADAdMobView.initAdMobSDK("pub-1000", 7);
        assertEquals(List.of("didInitSDK 7"), CALLS);
    }

    @Test
    public void consentIsCommittedAsUnityMetaData() {
        for (boolean consent : new boolean[] {true, false}) {
            ADAdMobView.updatePersonalisedAdsConsent(consent);
            // Values are committed as strings, so the flag reads back as "true" or "false";
            // checking false after true shows the second value overwrites the first.
            assertEquals("" + consent, activity.getSharedPreferences("unityads-metadata", 0).getString("gdpr.consent", null));
        }
    }

    @Test
    public void bannerSetUpPutsItInRootViewAndTellsEngine() {
        // The arguments are ad unit, banner kind and deputy. Kind 0 gives the standard banner, and
        // set-up reports deputy 5 with ad type 0.
        ADAdMobView banner = new ADAdMobView(AD_UNIT, 0, 5);
        AdView adView = adView(banner);
        assertSame(root(), banner._view.getParent());
        assertSame(AdSize.BANNER, getField(adView, "adSize"));
        // -2 is WRAP_CONTENT for both width and height.
        assertEquals(List.of(-2, -2, Color.TRANSPARENT), List.of(adView.getLayoutParams().width, adView.getLayoutParams().height, ((ColorDrawable) adView.getBackground()).getColor()));
        // The banner registers itself with the activity, which is how activity lifecycle calls
        // reach it.
        assertSame(banner, getField(activity, "_adView"));
        assertEquals(List.of("nativeAdViewDidSetUp 5 0"), CALLS);
    }

    @Test
    public void bannerSizeFollowsTheChosenKind() {
        assertSame(AdSize.FULL_BANNER, getField(adView(new ADAdMobView(AD_UNIT, 1, 5)), "adSize"));
        assertSame(AdSize.LEADERBOARD, getField(adView(new ADAdMobView(AD_UNIT, 2, 5)), "adSize"));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdSize adaptive = getField(adView(new ADAdMobView(AD_UNIT, 3, 5)), "adSize");
        // Kind 3 asks for an adaptive banner as wide as the screen in dp; for example, 1080 pixels
        // at density 2.625 gives 411.
        assertEquals((int) (metrics.widthPixels / metrics.density), (int) getField(adaptive, "width"));
    }

    @Test
    public void loadedBannerComesToFrontAndTellsEngine() {
        ADAdMobView banner = new ADAdMobView(AD_UNIT, 0, 5);
        // A sibling added after the banner makes the banner child 0, so finding it at index 1
        // after the load proves it was brought to the front.
        root().addView(new View(activity));
        CALLS.clear();
        banner.refreshAd(false);
        // A non-personalised request carries AdMob extras with npa set to "1"; a personalised one
        // adds no AdMob extras at all.
        assertEquals("1", requestExtras(adView(banner), AdMobAdapter.class).getString("npa"));
        assertSame(banner._view, root().getChildAt(1));
        assertEquals(List.of("nativeAdViewDidReceiveAd 5 0"), CALLS);
        banner.refreshAd(true);
        assertNull(requestExtras(adView(banner), AdMobAdapter.class));
    }

    @Test
    public void refusedAdUnitOrThrowingLoadFailsToReceiveBanner() {
        // This id lacks the part after the slash, so the request rejects it. A null id makes the
        // load throw, yet the banner must still report a failure rather than let the exception
        // through.
        ADAdMobView refused = new ADAdMobView("ca-app-pub-1000", 0, 5);
        ADAdMobView throwing = new ADAdMobView(null, 0, 6);
        CALLS.clear();
        refused.refreshAd(true);
        throwing.refreshAd(true);
        assertEquals(List.of("nativeAdViewDidFailToReceiveAd 5 0", "nativeAdViewDidFailToReceiveAd 6 0"), CALLS);
    }

    @Test
    public void frameRemovalAndActivityLifecycleReachBanner() {
        ADAdMobView banner = new ADAdMobView(AD_UNIT, 0, 5);
        // x and y become the left and top margins, and width and height set the size.
        banner.setFrame(10, 20, 300, 50);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) banner._view.getLayoutParams();
        assertEquals(List.of(10, 20, 300, 50), List.of(frame.leftMargin, frame.topMargin, frame.width, frame.height));
        root().addView(new View(activity));
        // Activity pause and resume must reach the SDK AdView through the registered banner, and
        // the resume check also expects the banner back in front of the later sibling.
        controller.pause();
        assertTrue(getField(adView(banner), "paused"));
        controller.resume();
        assertFalse(getField(adView(banner), "paused"));
        assertSame(banner._view, root().getChildAt(1));
        controller.pause().stop().destroy();
        assertTrue(getField(adView(banner), "destroyed"));

        ADAdMobView removed = new ADAdMobView(AD_UNIT, 0, 6);
        AdView adView = adView(removed);
        // Removing a banner is expected to clear its AdView's listener, destroy the AdView and
        // detach it from the root view.
        removed.removeFromSuperview();
        assertNull(getField(adView, "adListener"));
        assertTrue(getField(adView, "destroyed"));
        assertNull(removed._view.getParent());
    }

    @Test
    public void bannerClickThatLeavesAppIsRecorded() {
        // AdView reports a click as opened and then as leaving the app, which the banner records
        // on the activity.
        adView(new ADAdMobView(AD_UNIT, 0, 5)).performClick();
        assertTrue(activity._bannerPressed);
    }

    @Test
    public void interstitialRequestCarriesGhostoverExtrasAndLoadTellsEngine() {
        ADAdMobInterstitial interstitial = interstitial(AD_UNIT, 9);
        interstitial.requestAd(false);
        // The ghostover adapter's extras must be present with test_mode false; a default of true
        // would reveal a missing key.
        assertFalse(requestExtras(interstitial._adMobInterstitial, GADMGhostoverAdapter.class).getBoolean("test_mode", true));
        assertEquals("1", requestExtras(interstitial._adMobInterstitial, AdMobAdapter.class).getString("npa"));
        assertEquals(List.of("nativeAdMobInterstitialDidLoad 9"), CALLS);
        interstitial.requestAd(true);
        assertNull(requestExtras(interstitial._adMobInterstitial, AdMobAdapter.class));
    }

    @Test
    public void failedOrThrowingInterstitialLoadTellsEngineOnlyWithDeputy() {
        // The expected failures are the rejected id with deputy 9 and the null id that throws with
        // deputy 8. With deputy 0 nothing is reported, neither failure nor success.
        interstitial("ca-app-pub-1000", 9).requestAd(true);
        interstitial(null, 8).requestAd(true);
        interstitial("ca-app-pub-1000", 0).requestAd(true);
        interstitial(AD_UNIT, 0).requestAd(true);
        assertEquals(List.of("nativeAdMobInterstitialDidFailToLoad 9", "nativeAdMobInterstitialDidFailToLoad 8"), CALLS);
    }

    @Test
    public void interstitialShowDismissesAndLeavingAppIsRecorded() {
        ADAdMobInterstitial interstitial = interstitial(AD_UNIT, 9);
        // Showing before any load still reports a dismissal, which is the first expected call.
        interstitial.showAd();
        interstitial.requestAd(true);
        assertTrue(interstitial._adMobInterstitial.isLoaded());
        // isReady is expected to be false even though the SDK ad is loaded.
        assertFalse(interstitial.isReady());
        interstitial.showAd();
        assertEquals(List.of("nativeAdMobInterstitialDidDismiss 9", "nativeAdMobInterstitialDidLoad 9", "nativeAdMobInterstitialDidDismiss 9"), CALLS);
        ((AdListener) getField(interstitial._adMobInterstitial, "adListener")).onAdLeftApplication();
        // Calling onAdLeftApplication on the captured listener must set this flag.
        assertTrue(activity._interstitialPressed);
    }
}
