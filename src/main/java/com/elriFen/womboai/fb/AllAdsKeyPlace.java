/*
 * Keeps one full-screen native ad dialog in a static field, with a close listener that dismisses
 * it. LoadInterstitialAds must run before ShowInterstitialAdsOnCreate, which shows the dialog at
 * once when NativeAddLoaded is 1 and otherwise waits for the load callback.
 */
package com.elriFen.womboai.fb;

import android.app.Activity;

public class AllAdsKeyPlace {
    /** The native-ad interstitial's ad: 0 none yet, 1 loaded, 3 failed. */
    public static int NativeAddLoaded = 0;
    private static NativeAdsInterstitialAds interstitialAds;

    public static void LoadInterstitialAds(Activity activity) {
        NativeAdsInterstitialAds ads = new NativeAdsInterstitialAds(activity, android.R.style.Theme_NoTitleBar);
        ads.setOnCloseListener(ads::dismiss);
        interstitialAds = ads;
    }

    public static void ShowInterstitialAdsOnCreate(Activity activity) {
        NativeAdsInterstitialAds ads = interstitialAds;
        // ads is null here if LoadInterstitialAds has not run.
        if (NativeAddLoaded == 1) {
            ads.show();
            return;
        }
        // Replaces any earlier listener; a failed load shows nothing.
        ads.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
            @Override
            public void onAddLoadedListener() {
                ads.show();
            }

            @Override
            public void onAddErrorListener() {
            }
        });
    }
}
