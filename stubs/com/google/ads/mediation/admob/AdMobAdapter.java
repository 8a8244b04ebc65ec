// Stand-in for the Google Mobile Ads SDK (not served here; only what the project calls).
package com.google.ads.mediation.admob;

/** Key of the AdMob network extras in an AdRequest. */
public class AdMobAdapter {
}
