/*
 * The launch screen fetches this app's ad settings from a remote endpoint, stores them in MyPref
 * and copies them into Common's static fields. It then moves to MainActivity after three seconds.
 * Without a network connection it shows a dialog that cannot be cancelled and that offers exit or
 * wireless settings, and onResume retries once the connection is back. init starts the request and
 * the timer together, so the switch to MainActivity does not wait for the response.
 */
package com.elriFen.womboai.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.elriFen.womboai.R;
import com.elriFen.womboai.api.WebCallType;
import com.elriFen.womboai.api.WebRequest;
import com.elriFen.womboai.api.WebResponseListener;
import com.elriFen.womboai.fb.Common;
import com.elriFen.womboai.utils.MyPref;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements WebResponseListener {
    MyPref myPref;
    ImageView iv;
    Dialog dialog;
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        myPref = new MyPref(this);

        dialog = new Dialog(this);
        // The transparent window background leaves only the shape of the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.internet_connection_dialog, null);
        dialog.setContentView(dialogView);
        // With cancel turned off, back cannot close it; only Exit, or a restored connection
        // noticed in onResume, gets past it.
        dialog.setCancelable(false);
        if (Common.isNetworkConnected(this)) {
            dialog.dismiss();
            init();
        }else dialog.show();
        dialogView.findViewById(R.id.txtExit).setOnClickListener(v->finishAffinity());
        dialogView.findViewById(R.id.txtSetting).setOnClickListener(v->startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on return, for example from wireless settings; the isShowing test stops
        // init from running a second time when the first check in onCreate already passed.
        if (dialog.isShowing() && Common.isNetworkConnected(this)) {
            dialog.dismiss();
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending switch, so MainActivity is not started after the splash has been
        // destroyed.
        if (timer != null) timer.cancel();
    }

    private void init() {
        WebRequest webRequest = new WebRequest(this);
        JSONObject jsonObject = new JSONObject();
        try {
            // The server chooses which settings to return from the package name.
            jsonObject.put("package_name", getPackageName());
            webRequest.POST_METHOD("http://203.0.113.10/projects/central-admin/public/api/v1/app-wise-ads", jsonObject, null, this, WebCallType.AD, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A Handler created on the thread that calls init makes the activity start run there
        // rather than on the Timer's thread.
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                });
            }
        };
        // Fires after 3000 ms whether or not the ad request has finished.
        timer.schedule(doAsynchronousTask, 3000);
    }

    @Override
    public void onResponse(Object response, WebCallType webCallType) {
        try {
            // Expects a data field holding a JSON array in string form; each entry writes the same
            // keys, so the last entry wins.
            JSONObject jsonObject = new JSONObject(response.toString());
            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                setFacebookId(obj);
                setGoogleId(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse error, so Common gets whatever was stored, with defaults filling
        // any gaps.
        setMyPref();
    }

    /**
     * A failed request leaves the stored values and Common unchanged, and the timer still moves
     * on.
     */
    @Override
    public void onError(String msg) {

    }

    /**
     * Saves seven Facebook keys in order; getString throws on the first missing key, and the keys
     * before it stay saved.
     */
    public void setFacebookId(JSONObject jsonObject) throws JSONException {
        myPref.setPref("facebook_app_id", jsonObject.getString("facebook_app_id"));
        myPref.setPref("F_B1", jsonObject.getString("F_B1"));
        myPref.setPref("F_B2", jsonObject.getString("F_B2"));
        myPref.setPref("F_N1", jsonObject.getString("F_N1"));
        myPref.setPref("F_N2", jsonObject.getString("F_N2"));
        myPref.setPref("F_F1", jsonObject.getString("F_F1"));
        myPref.setPref("F_F2", jsonObject.getString("F_F2"));
    }

    /**
     * Saves the Google keys in the same way; it runs after setFacebookId, so a missing Facebook
     * key means none of these are written for that entry.
     */
    public void setGoogleId(JSONObject jsonObject) throws JSONException {
        myPref.setPref("google_app_id", jsonObject.getString("google_app_id"));
        myPref.setPref("G_B1", jsonObject.getString("G_B1"));
        myPref.setPref("G_B2", jsonObject.getString("G_B2"));
        myPref.setPref("G_N1", jsonObject.getString("G_N1"));
        myPref.setPref("G_N2", jsonObject.getString("G_N2"));
        myPref.setPref("G_F1", jsonObject.getString("G_F1"));
        myPref.setPref("G_F2", jsonObject.getString("G_F2"));
    }

    /**
     * Initializes Google Mobile Ads with the stored app id and copies every stored key into
     * Common's static fields. Empty strings are used where nothing was saved, except for
     * facebook_app_id, which has its own fallback.
     */
    public void setMyPref() {
        //Google and AM ID
        MobileAds.initialize(this, myPref.getPref("google_app_id", ""));
        Common.FB_AppID = myPref.getPref("facebook_app_id", "234234234234234234");
        Common.FB_Banner = myPref.getPref("F_B1", "");
        Common.FB_Banner_TWO = myPref.getPref("F_B2", "");
        Common.FB_Native_KEY = myPref.getPref("F_N1", "");
        Common.FB_Native_KEY_Two = myPref.getPref("F_N2", "");
        Common.FB_Intertitial_KEY = myPref.getPref("F_F1", "");
        Common.FB_Intertitial_KEY_Two = myPref.getPref("F_F2", "");
        Common.am_Banner = myPref.getPref("G_B1", "");
        Common.am_Banner_TWO = myPref.getPref("G_B2", "");
        Common.am_naive = myPref.getPref("G_N1", "");
        Common.am_naive_TWO = myPref.getPref("G_N2", "");
        Common.am_Interstitial = myPref.getPref("G_F1", "");
        Common.am_Interstitial_TWO = myPref.getPref("G_F2", "");
    }
}
