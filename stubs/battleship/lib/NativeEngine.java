// Stand-in for the native library battleship-lib, the game engine, which is not held here:
// Robolectric shadows of the project's native methods, named in robolectric.properties.
package battleship.lib;

import com.dalbetro.japppipe.ADAdMobInterstitial;
import com.dalbetro.japppipe.ADAdMobView;
import com.dalbetro.japppipe.ADAdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records each callback that reaches the engine, as "name deputy [adType]", in CALLS. */
public class NativeEngine {
    public static final List<String> CALLS = new ArrayList<>();

    @Implements(ADAdView.class)
    public static class ShadowADAdView {
        @Implementation
        protected void nativeAdViewDidSetUp(long adViewDeputy, int adType) {
            CALLS.add("nativeAdViewDidSetUp " + adViewDeputy + " " + adType);
        }

        @Implementation
        protected void nativeAdViewDidReceiveAd(long adViewDeputy, int adType) {
            CALLS.add("nativeAdViewDidReceiveAd " + adViewDeputy + " " + adType);
        }

        @Implementation
        protected void nativeAdViewDidFailToReceiveAd(long adViewDeputy, int adType) {
            CALLS.add("nativeAdViewDidFailToReceiveAd " + adViewDeputy + " " + adType);
        }
    }

    @Implements(ADAdMobView.class)
    public static class ShadowADAdMobView extends ShadowADAdView {
        @Implementation
        protected static void didInitSDK(long sdkDeputy) {
            CALLS.add("didInitSDK " + sdkDeputy);
        }
    }

    @Implements(ADAdMobInterstitial.class)
    public static class ShadowADAdMobInterstitial {
        @Implementation
        protected void nativeAdMobInterstitialDidLoad(long adDeputy) {
            CALLS.add("nativeAdMobInterstitialDidLoad " + adDeputy);
        }

        @Implementation
        protected void nativeAdMobInterstitialDidDismiss(long adDeputy) {
            CALLS.add("nativeAdMobInterstitialDidDismiss " + adDeputy);
        }

        @Implementation
        protected void nativeAdMobInterstitialDidFailToLoad(long adDeputy) {
            CALLS.add("nativeAdMobInterstitialDidFailToLoad " + adDeputy);
        }
    }
}
