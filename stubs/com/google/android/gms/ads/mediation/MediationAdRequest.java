// Stand-in for the Google Mobile Ads SDK (not served here; only what the project calls).
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
