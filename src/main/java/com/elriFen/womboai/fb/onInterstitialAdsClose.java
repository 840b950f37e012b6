/*
 * A callback with one method, to be run when an interstitial ad closes.
 */
package com.elriFen.womboai.fb;

public interface onInterstitialAdsClose {
    public void onAdsClose();
}
