/*
 * Tests the splash screen against AdConfigServer, a local HTTP server reached through
 * http.proxyPort. The keys stored for this package must reach both MyPref and Common, and an
 * unknown package must leave them empty. A missing network must show a dialog. Each launch starts
 * and stops its own server.
 */
package com.elriFen.womboai.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.elriFen.womboai.R;
import com.elriFen.womboai.fb.Common;
import com.elriFen.womboai.utils.MyPref;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import adconfig.AdConfigServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static final String APPS = "stubs/adconfig/apps.json";

    /** Launches the splash with the ad-config stand-in serving dataFile; returns the screen it opens once it finishes. */
    static Intent launchPastSplash(Class<? extends Activity> launcher, String dataFile) throws Exception {
        HttpServer server = AdConfigServer.start(dataFile);
        try {
            Activity splash = Robolectric.setupActivity(launcher);
            // The response comes back on another thread, so this polls up to 100 times at 100 ms,
            // about 10 s, idling the main looper each round so callbacks posted to it run.
            for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Null if the splash started nothing in time, which shows in the callers as a
            // NullPointerException at getComponent.
            return shadowOf(splash).getNextStartedActivity();
        } finally {
            // Stopped in finally, so the port is free for the next launch even when setup throws.
            server.stop(0);
        }
    }

    @Test
    public void fetchesEveryAdKeyThenOpensMain() throws Exception {
        assertEquals(MainActivity.class.getName(), launchPastSplash(SplashActivity.class, APPS).getComponent().getClassName());
        // The expected keys come from the same file the server serves, under this app's package
        // name.
        JSONObject keys = new JSONObject(new String(Files.readAllBytes(new File(APPS).toPath()))).getJSONObject("com.elriFen.womboai");
        for (Iterator<String> it = keys.keys(); it.hasNext(); ) {
            String key = it.next();
            // The key is the assertion message, so a failure names the key that did not arrive.
            assertEquals(key, keys.getString(key), new MyPref(RuntimeEnvironment.getApplication()).getPref(key, null));
        }
        assertEquals(keys.getString("F_N1"), Common.FB_Native_KEY);
        assertEquals(keys.getString("G_B2"), Common.am_Banner_TWO);
    }

    @Test
    public void unknownPackageLeavesTheKeysEmptyAndOpensMain() throws Exception {
        File apps = File.createTempFile("apps", ".json");
        // With no packages in the file, the server answers with an empty data array.
        Files.write(apps.toPath(), "{}".getBytes());
        // Preset to null, so the assertion proves the splash wrote "" rather than leaving the
        // field alone.
        Common.FB_Banner = null;
        assertEquals(MainActivity.class.getName(), launchPastSplash(SplashActivity.class, apps.getPath()).getComponent().getClassName());
        assertEquals("", Common.FB_Banner);
    }

    @Test
    public void noNetworkShowsTheDialogWithExitAndSettings() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes Common.isNetworkConnected return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txtSetting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network and cycling pause and resume must close the dialog, so the check
        // runs again on resume.
        controller.pause().resume();
        assertFalse(dialog.isShowing());
        dialog.findViewById(R.id.txtExit).performClick();
        assertTrue(splash.isFinishing());
    }
}
