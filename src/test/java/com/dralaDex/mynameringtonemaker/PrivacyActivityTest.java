/*
 * Tests the privacy screen shown at launch. It covers the consent panel on first start, storing
 * consent and moving on to StartActivity, skipping the panel once consent is stored, and the
 * loading indicator's animation. Consent lives in the "nagole_preferences" store under
 * "key_privacy_ac". Tests that need stored consent write it before building the activity.
 */
package com.dralaDex.mynameringtonemaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private static PrivacyActivity launchAccepted() {
        // Consent is stored before the activity is built, since the activity reads it while
        // starting.
        RuntimeEnvironment.getApplication().getSharedPreferences("nagole_preferences", 0).edit().putBoolean("key_privacy_ac", true).commit();
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    /** Starts the launcher activity as a phone does and leaves a picture of its screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherShowsThePrivacyScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the cast below checks that the declared
        // launcher activity is a PrivacyActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        PrivacyActivity activity = (PrivacyActivity) Robolectric.buildActivity(launcher.asSubclass(PrivacyActivity.class), launch).setup().get();

        assertEquals(View.VISIBLE, activity.privacyLayout.getVisibility());
        assertTrue(activity.privacyText.getText().toString().contains("Privacy Policy"));
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes the decor view really draw, so the bitmap written to
        // target/privacy-screen.png holds the rendered screen.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File("target", "privacy-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void getStartedStoresConsentAndHandsOffToStartActivity() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(View.GONE, activity.loadingIndicator.getVisibility());
        // Before consent the indicator is hidden and, since it is not shown, not running.
        assertFalse(activity.loadingIndicator.indicator.isRunning());

        activity.getStartButton.performClick();

        assertTrue(activity.getSharedPreferences("nagole_preferences", 0).getBoolean("key_privacy_ac", false));
        assertEquals(View.GONE, activity.privacyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingIndicator.getVisibility());
        // Consent is stored and the panel hidden at once. The StartActivity start is awaited, and
        // then this screen must be finishing.
        assertEquals(StartActivity.class.getName(), TestSupport.awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchSkipsThePanel() {
        PrivacyActivity activity = launchAccepted();

        assertEquals(View.GONE, activity.privacyLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.loadingIndicator.getVisibility());
    }

    private static void runFrames(int count) {
        for (int i = 0; i < count; i++) {
            // With the choreographer paused, frame callbacks run only as the looper clock
            // advances. Each step moves the clock 16 ms, roughly one 60 Hz frame.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void indicatorPulsesWhileShownAndStopsWhenHidden() {
        // Paused before the activity is built, so the animation advances only when runFrames moves
        // the clock.
        ShadowChoreographer.setPaused(true);
        PrivacyActivity activity = launchAccepted();
        // This is the drawable's own array, so it shows live values; the clones freeze snapshots
        // for comparison.
        float[] scales = activity.loadingIndicator.indicator.scales;
        float[] before = scales.clone();

        runFrames(20);
        assertFalse(Arrays.equals(before, scales));

        activity.loadingIndicator.setVisibility(View.GONE);
        float[] stopped = scales.clone();
        runFrames(20);
        assertFalse(activity.loadingIndicator.indicator.isRunning());
        // Once the indicator is hidden, no frame may change any scale; the comparison uses zero
        // tolerance.
        assertArrayEquals(stopped, scales, 0);
    }
}
