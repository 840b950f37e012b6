/*
 * Shares one interstitial and one waiting close callback through static fields, so
 * AdSplashRequestQue can start a load early and a later AdShowActivityQue can wait on it.
 * AdShowActivityQue calls back at once when no ad exists, either because none was requested or
 * because the load failed. It shows an ad that has already loaded, and otherwise leaves onAdLoaded
 * to show it. adClosed hands out each waiting callback once, after the ad closes or fails to load.
 */
package com.elriFen.womboai.admob;

import android.app.Activity;
import android.content.Context;

import com.elriFen.womboai.fb.Common;
import com.elriFen.womboai.fb.onInterstitialAdsClose;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAdClass {
    private static InterstitialAd interstitialAd;
    private static onInterstitialAdsClose adsClose;

    public static void AdSplashRequestQue(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(Common.am_Interstitial);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows only if a caller is already waiting; otherwise the loaded ad is kept until
                // AdShowActivityQue asks for it.
                if (adsClose != null) interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd = null;
                adClosed();
            }

            @Override
            public void onAdClosed() {
                adClosed();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void AdShowActivityQue(Context context, onInterstitialAdsClose onClose) {
        adsClose = onClose;
        if (interstitialAd == null) adClosed();
        else if (interstitialAd.isLoaded()) interstitialAd.show();
    }

    private static void adClosed() {
        onInterstitialAdsClose close = adsClose;
        adsClose = null;
        if (close != null) close.onAdsClose();
    }
}
