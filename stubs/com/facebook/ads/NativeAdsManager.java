// Stand-in for Facebook Audience Network (no network).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private int loaded;
    private Listener listener;

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) listener.onAdError(new AdError());
            else {
                // This stub counts every requested ad as loaded; the real manager counts only ads
                // actually received.
                loaded = count;
                listener.onAdsLoaded();
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return loaded;
    }

    public NativeAd nextNativeAd() {
        return new NativeAd(context, placementId);
    }
}
