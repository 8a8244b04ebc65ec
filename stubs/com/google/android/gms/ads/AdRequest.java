// Stand-in for the Google Mobile Ads SDK (not served here; only what the project calls).
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** A request keeps the extras bundles it is given, keyed by the adapter class they are for. */
public class AdRequest {
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private final Map<Class<?>, Bundle> extras;

    private AdRequest(Map<Class<?>, Bundle> extras) {
        this.extras = extras;
    }

    /** Whether this request gets an ad for the ad unit; an id of the wrong shape fails with code 1. */
    boolean serve(String adUnitId, AdListener listener) {
        if (adUnitId == null) {
            throw new IllegalStateException("no ad unit id");
        }
        // In this stub the load is settled at once from the shape of the id, and the listener runs
        // synchronously, unlike the Mobile Ads SDK, which loads asynchronously.
        if (AD_UNIT_ID.matcher(adUnitId).matches()) {
            return true;
        }
        listener.onAdFailedToLoad(1);
        listener.onAdFailedToLoad(new LoadAdError(1));
        return false;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            extras.put(adapterClass, networkExtras);
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> adapterClass, Bundle customEventExtras) {
            return addNetworkExtrasBundle(adapterClass, customEventExtras);
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
