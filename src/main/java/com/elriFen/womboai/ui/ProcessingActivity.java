/*
 * Shows the processing layout with a banner and a native ad filled by the Common helpers, then
 * loads and queues an interstitial the same way the other screens do on create.
 */
package com.elriFen.womboai.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elriFen.womboai.R;
import com.elriFen.womboai.fb.AllAdsKeyPlace;
import com.elriFen.womboai.fb.Common;

public class ProcessingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing);
        Common.BannerFB(this,findViewById(R.id.flBanner));
        Common.FBNative(this,findViewById(R.id.view_image),findViewById(R.id.blur_image),findViewById(R.id.fb_native),findViewById(R.id.my_template));

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
    }
}
