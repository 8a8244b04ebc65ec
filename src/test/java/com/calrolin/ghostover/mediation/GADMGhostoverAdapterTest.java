/*
 * Tests the ghostover interstitial adapter against the BDGhostover singleton. Each test installs a
 * freshly built BDGhostover and drives the adapter through requestInterstitialAd and
 * showInterstitial. It then compares the listener calls it recorded with an expected sequence.
 * Private ghostover fields are read by reflection, and the listener the adapter registered is
 * called directly to check how each ghostover event is translated.
 */
package com.calrolin.ghostover.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.ReflectionHelpers.callConstructor;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.content.Context;
import android.os.Bundle;

import com.calrolin.ghostover.BDGhostover;
import com.calrolin.ghostover.BDGhostoverError;
import com.calrolin.ghostover.BDGhostoverListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Drives the adapter as the ads SDK drives a custom event, recording the events it reports. */
@RunWith(RobolectricTestRunner.class)
public class GADMGhostoverAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * A dynamic proxy records each call as the method name, plus a space and the first argument
     * when there is one; for example onAdFailedToLoad(1) becomes "onAdFailedToLoad 1".
     */
    private final CustomEventInterstitialListener listener = (CustomEventInterstitialListener) Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] {CustomEventInterstitialListener.class},
        (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : " " + args[0])));
    private final GADMGhostoverAdapter adapter = new GADMGhostoverAdapter();
    /**
     * The constructor is private, so the object is built reflectively; a new one per test keeps
     * adTag, testingMode and listener from carrying over between tests.
     */
    private final BDGhostover ghostOver = callConstructor(BDGhostover.class);

    @Before
    public void freshGhostover() {
        // Makes getInstance return this test's object instead of whatever an earlier test left in
        // the static field.
        setStaticField(BDGhostover.class, "instance", ghostOver);
    }

    /**
     * Calls the adapter the way the SDK would: adID is the server parameter, the mediation request
     * is null, and the extras hold only test_mode.
     */
    private void request(String adID, boolean testMode) {
        Bundle extras = new Bundle();
        extras.putBoolean("test_mode", testMode);
        adapter.requestInterstitialAd(context, listener, adID, null, extras);
    }

    @Test
    public void requestedAdLoadsAndShowPlaysItThrough() {
        // Showing before any request must report nothing, which is why the expected list starts
        // with onAdLoaded.
        adapter.showInterstitial();
        request("/1000/battleship", false);
        // playAd starts and completes at once, which the adapter reports as opened and then
        // closed.
        adapter.showInterstitial();
        assertEquals(List.of("onAdLoaded", "onAdOpened", "onAdClosed"), events);
    }

    @Test
    public void requestRules() {
        request("/1000/battleship", false);
        // An ad unit path is built into an ad tag URL as its iu query parameter, followed by
        // further parameters.
        assertTrue(((String) getField(ghostOver, "adTag")).startsWith("https://pubads.g.doubleclick.net/gampad/ads?iu=/1000/battleship&"));
        request("http://ads.example/vast.xml", false);
        assertEquals("http://ads.example/vast.xml", getField(ghostOver, "adTag"));
        // With test mode on and no id, the adapter turns on testing mode and requests with no tag.
        request(null, true);
        assertTrue(getField(ghostOver, "testingMode"));
        assertNull(getField(ghostOver, "adTag"));
        request(null, false);
        setStaticField(BDGhostover.class, "instance", null);
        request("/1000/battleship", false);
        // The first three requests each give onAdLoaded. A null id with test mode off then gives
        // code 1, and a missing singleton gives code 2.
        assertEquals(List.of("onAdLoaded", "onAdLoaded", "onAdLoaded", "onAdFailedToLoad 1", "onAdFailedToLoad 2"), events);
    }

    @Test
    public void ghostoverEventsMapToInterstitialEvents() {
        request("/1000/battleship", false);
        // The adapter registered this listener during the request; calling it directly simulates
        // ghostover events.
        BDGhostoverListener ghostOverListener = getField(ghostOver, "listener");
        // Drops the onAdLoaded from the request so that only the simulated events are compared.
        events.clear();
        ghostOverListener.ghostOverDidFailToReceiveAd(ghostOver, new BDGhostoverError(805));
        ghostOverListener.ghostOverDidFailToReceiveAd(ghostOver, new BDGhostoverError(300));
        ghostOverListener.ghostOverDidBreak(ghostOver, 1);
        ghostOverListener.ghostOverPauseOnUnsopportedOrientationTimedOut(ghostOver, 2);
        ghostOverListener.ghostOverWillPresentLandingScreen(ghostOver);
        // Error 805 is expected as onAdLoaded and error 300 as code 3. A break and an orientation
        // timeout each close the ad. The landing screen gives a click, then leaving the app, then
        // a close.
        assertEquals(List.of("onAdLoaded", "onAdFailedToLoad 3", "onAdClosed", "onAdClosed", "onAdClicked", "onAdLeftApplication", "onAdClosed"), events);
    }
}
