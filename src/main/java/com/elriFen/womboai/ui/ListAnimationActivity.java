/*
 * Lists eight raw animation resources in a vertical RecyclerView and mixes Facebook native ads
 * into the same list. On create the screen shows a banner and loads and queues an interstitial.
 * Tapping an item goes through the AdmobAdClass queues before ProcessingActivity opens. Native ads
 * come from a NativeAdsManager keyed by the stored F_N1 preference and are inserted into objects
 * at fixed positions. nativeAds keeps them by slot so that a reload can replace them.
 */
package com.elriFen.womboai.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.elriFen.womboai.R;
import com.elriFen.womboai.adapter.AnimationListAdapter;
import com.elriFen.womboai.admob.AdmobAdClass;
import com.elriFen.womboai.fb.AllAdsKeyPlace;
import com.elriFen.womboai.fb.Common;
import com.elriFen.womboai.utils.MyPref;

import java.util.ArrayList;

public class ListAnimationActivity extends AppCompatActivity {
    private MyPref myPref;
    private RecyclerView rvAnimation;
    private AnimationListAdapter animationListAdapter;
    private ArrayList<Object> objects;
    private ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Ad slot i goes to index i*3+3 in objects; with eight items, ad 0 lands at 3, which shifts
     * the rest, and ad 1 then lands at 6.
     */
    private final int AD_POSITION = 3;
    private final int AD_POSITION_EVERY_COUNT = 3;
    private NativeAdsManager fbNativeAdsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_animation);
        Common.BannerFB(this, findViewById(R.id.flBanner));

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        objects = new ArrayList<>();
        myPref = new MyPref(this);

        rvAnimation = findViewById(R.id.rvAnimation);
        rvAnimation.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvAnimation.setHasFixedSize(true);
        // The click queues a request and opens ProcessingActivity only from the callback it hands
        // to AdShowActivityQue.
        animationListAdapter = new AnimationListAdapter(this, objects, (item, position) -> {
            AdmobAdClass.AdSplashRequestQue(this);
            AdmobAdClass.AdShowActivityQue(getApplicationContext(), () -> {
                Intent intent = new Intent(this, ProcessingActivity.class);
                startActivity(intent);
            });
        });

        rvAnimation.setAdapter(animationListAdapter);

        objects.add(R.raw.a);
        objects.add(R.raw.b);
        objects.add(R.raw.c);
        objects.add(R.raw.d);
        objects.add(R.raw.e);
        objects.add(R.raw.f);
        objects.add(R.raw.g);
        objects.add(R.raw.h);

        // The adapter gets the plain items first; ads are spliced in later when the manager
        // reports them.
        animationListAdapter.notifyItemList(objects);

        initNativeAds(objects.size());
    }

    private void initNativeAds(int adsCount){
        // Integer division asks for half as many ads as there are items, so 8 items request 4.
        fbNativeAdsManager = new NativeAdsManager(this, myPref.getPref("F_N1", ""), adsCount/2);
        fbNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // The unique count can be lower than the number requested; each ad gets its loop
                // index as its slot.
                int countAds = fbNativeAdsManager.getUniqueNativeAdCount();

                for (int i = 0; i < countAds; i++) {
                    NativeAd ad = fbNativeAdsManager.nextNativeAd();
                    addNativeAd(i, ad);
                }
            }

            @Override
            public void onAdError(AdError adError) {

            }
        });
        fbNativeAdsManager.loadAds();
    }

    /**
     * Null ads are ignored. If the slot already holds an ad, that ad is unregistered and removed
     * from both lists, so a reload replaces it instead of stacking. The new ad is always stored in
     * nativeAds but shown only when its index falls inside the current list: with 8 items and 4
     * ads, indexes 3, 6 and 9 are filled, which grows the list to 11, and ad 3, at index 12, is
     * not shown.
     */
    private void addNativeAd(int adCounter, NativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }

        if (nativeAds.size() > adCounter && nativeAds.get(adCounter) != null) {
            nativeAds.get(adCounter).unregisterView();
            objects.remove((adCounter * AD_POSITION_EVERY_COUNT) + AD_POSITION);
            nativeAds.remove(adCounter);
            animationListAdapter.notifyDataSetChanged();
        }

        nativeAds.add(adCounter, nativeAd);

        if (objects.size() > (adCounter * AD_POSITION_EVERY_COUNT) + AD_POSITION) {
            objects.add((adCounter * AD_POSITION_EVERY_COUNT) + AD_POSITION, nativeAd);
            animationListAdapter.notifyItemInserted((adCounter * AD_POSITION_EVERY_COUNT) + AD_POSITION);
        }
    }
}
