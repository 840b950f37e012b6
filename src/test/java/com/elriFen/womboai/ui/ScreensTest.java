/*
 * Robolectric tests of the main, camera, list and processing screens. The ad classes on the test
 * classpath post their load result to the main looper and treat an empty key as a failure. Each
 * test therefore picks success or failure by the key it sets in Common or MyPref, then idles the
 * looper so the results land. open resets the shared static ad state before it builds a screen.
 */
package com.elriFen.womboai.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elriFen.womboai.R;
import com.elriFen.womboai.fb.AllAdsKeyPlace;
import com.elriFen.womboai.fb.Common;
import com.elriFen.womboai.utils.MyPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen, String nativeKey) {
        Common.FB_Native_KEY = nativeKey;
        // If an earlier test left NativeAddLoaded at 1, ShowInterstitialAdsOnCreate would show at
        // once without waiting for a load, so each screen starts from 0.
        AllAdsKeyPlace.NativeAddLoaded = 0;
        T activity = Robolectric.setupActivity(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // intent or null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startOpensTheCameraThroughTheInterstitialOrAtOnceWithoutOne() {
        // One unit loads and one fails; in both cases the click alone starts nothing, and the
        // camera opens only once the posted ad callbacks run.
        for (String unitId : new String[]{"am-interstitial", ""}) {
            Common.am_Interstitial = unitId;
            MainActivity main = open(MainActivity.class, "");
            main.findViewById(R.id.txtStart).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CameraActivity.class.getName(), nextScreen(main));
        }
    }

    @Test
    public void cameraOpensTheListOnlyWhenAPhotoIsTaken() {
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            CameraActivity camera = Robolectric.setupActivity(CameraActivity.class);
            ShadowActivity shadow = shadowOf(camera);
            Intent request = shadow.getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
            // receiveResult runs the activity's onActivityResult with this result code.
            shadow.receiveResult(request, result, null);
            assertTrue(camera.isFinishing());
            if (result == Activity.RESULT_OK) assertEquals(ListAnimationActivity.class.getName(), nextScreen(camera));
            else assertNull(shadow.getNextStartedActivity());
        }
    }

    @Test
    public void listShowsTheEightAnimationsWithAdsAtThreeSixNineAndATapOpensProcessing() {
        Common.am_Interstitial = "";
        // Ads are expected even though open empties Common.FB_Native_KEY, so this stored F_N1 key
        // is what the list's ad rows rely on.
        new MyPref(RuntimeEnvironment.getApplication()).setPref("F_N1", "fb-native");
        ListAnimationActivity list = open(ListAnimationActivity.class, "");
        RecyclerView rvAnimation = list.findViewById(R.id.rvAnimation);
        RecyclerView.Adapter<?> adapter = rvAnimation.getAdapter();
        List<Integer> ads = new ArrayList<>();
        // Position 0 is an animation, so any position whose view type differs from it is an ad.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getItemViewType(i) != adapter.getItemViewType(0)) ads.add(i);
        assertEquals(11, adapter.getItemCount());
        // Rows 0 to 2, 4 and 5, 7 and 8, and 10 are the eight animations, and 3, 6 and 9 are the
        // ads, giving 11 rows in all.
        assertEquals(List.of(3, 6, 9), ads);
        // Row 0 is an image row, the kind that carries the click listener.
        rvAnimation.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ProcessingActivity.class.getName(), nextScreen(list));
    }

    @Test
    public void processingOpensWithItsBannerNativeBlockAndInterstitial() {
        ProcessingActivity processing = open(ProcessingActivity.class, "fb-native");
        assertEquals(1, ((ViewGroup) processing.findViewById(R.id.flBanner)).getChildCount());
        assertEquals(1, ((ViewGroup) processing.findViewById(R.id.fb_native)).getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerLoadsTheConfiguredKeyIntoFlBanner() {
        Common.FB_Banner = "fb-banner";
        // The AdView class used here is a TextView that shows its key, so its text shows which key
        // BannerFB used.
        TextView banner = (TextView) ((ViewGroup) open(MainActivity.class, "").findViewById(R.id.flBanner)).getChildAt(0);
        assertEquals("fb-banner", banner.getText().toString());
    }

    @Test
    public void nativeBlockShowsTheAdOrKeepsThePlaceholder() {
        MainActivity main = open(MainActivity.class, "fb-native");
        for (int id : new int[]{R.id.view_image, R.id.blur_image, R.id.my_template}) assertEquals(View.GONE, main.findViewById(id).getVisibility());
        // The native ad's advertiser name here is its key, so this title shows the ad filled the
        // layout.
        assertEquals("fb-native", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());

        main = open(MainActivity.class, "");
        // An empty key fails the load, so the placeholder stays visible and nothing is added to
        // fb_native.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_image).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.fb_native)).getChildCount());
    }

    @Test
    public void interstitialShowsOnceItsAdLoadsAndItsCloseButtonClosesIt() {
        open(MainActivity.class, "fb-native");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ImgClose).performClick();
        assertFalse(dialog.isShowing());

        open(MainActivity.class, "");
        assertEquals(3, AllAdsKeyPlace.NativeAddLoaded);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
