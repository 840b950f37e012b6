package com.elriFen.womboai.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start (README): Robolectric hosts the manifest's launcher activity, past the splash, and prints the screen reached. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager gives the manifest's launcher intent, so the run starts whichever
        // activity the manifest names.
        Intent next = SplashActivityTest.launchPastSplash(activity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())), SplashActivityTest.APPS);
        // The started intent is passed along so the screen sees its extras.
        Activity screen = Robolectric.buildActivity(activity(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Class<? extends Activity> activity(Intent intent) throws ClassNotFoundException {
        // Throws if the intent has no explicit component or names a class that is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty text is printed, each line with the same two-space indent whatever its
        // depth.
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
