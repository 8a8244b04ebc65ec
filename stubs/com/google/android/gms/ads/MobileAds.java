// Stand-in for the Google Mobile Ads SDK (not served here; only what the project calls).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Initialization completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Unlike the SDK, which calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
