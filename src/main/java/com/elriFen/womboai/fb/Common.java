/*
 * Holds the ad unit keys in static fields, which are null until assigned. Helpers read the keys at
 * call time: a network check, a banner added to a container, and a native ad that fills fbNative.
 * FBNative changes the views only inside its load callback.
 */
package com.elriFen.womboai.fb;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

public class Common {
    public static String FB_AppID, FB_Banner, FB_Banner_TWO, FB_Native_KEY, FB_Native_KEY_Two, FB_Intertitial_KEY, FB_Intertitial_KEY_Two,
            am_Banner, am_Banner_TWO, am_naive, am_naive_TWO, am_Interstitial, am_Interstitial_TWO;

    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo gives null when there is no active network, which counts as
        // offline.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void BannerFB(Activity activity, ViewGroup flBanner) {
        // Each call adds a new AdView, so calling it twice on one container leaves two banners.
        AdView adView = new AdView(activity, FB_Banner, AdSize.BANNER_HEIGHT_50);
        flBanner.addView(adView);
        adView.loadAd();
    }

    public static void FBNative(Activity activity, View viewImage, View blurImage, NativeAdLayout fbNative, View myTemplate) {
        NativeAd nativeAd = new NativeAd(activity, FB_Native_KEY);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The three placeholder views are hidden only on success; onError is empty, so
                // after a failure they stay visible and fbNative stays empty.
                viewImage.setVisibility(View.GONE);
                blurImage.setVisibility(View.GONE);
                myTemplate.setVisibility(View.GONE);
                NativeAdsInterstitialAds.fillNativeAd(activity, nativeAd, fbNative);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
