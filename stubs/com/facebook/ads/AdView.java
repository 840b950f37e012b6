// Stand-in for Facebook Audience Network (no network).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // This stub only shows the key as text and loads nothing.
            if (!TextUtils.isEmpty(placementId)) setText(placementId);
        });
    }
}
