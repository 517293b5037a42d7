/*
 * Tests StartActivity's home screen. It covers the daily sync of the promo list into
 * "nagole_preferences", the promo dialog shown on back with its app list and its rate, cancel and
 * exit buttons, and the storage-permission flow behind the two home buttons. Sync state is the
 * cached "promo_apps" text plus "prev_sync_time". Tests that must not sync store a fresh time
 * first.
 */
package com.dralaDex.mynameringtonemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralaDex.mynameringtonemaker.utils.AppsRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * A two-app promo list in the shape ResponseModel reads: crossPromotion holding crossApps,
     * each with a package, label and image address.
     */
    private static final String PROMO = "{\"crossPromotion\":{\"crossApps\":["
            + "{\"crossPackage\":\"com.example.alarm\",\"crossLabel\":\"Alarm\",\"crossImage\":\"http://127.0.0.1:8765/promo/1.png\"},"
            + "{\"crossPackage\":\"com.example.notes\",\"crossLabel\":\"Notes\",\"crossImage\":\"http://127.0.0.1:8765/promo/2.png\"}]}}";

    private static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("nagole_preferences", 0);
    }

    /** StartActivity with promoApps cached just now, so that it syncs nothing. */
    private static StartActivity startWithCache(String promoApps) {
        // A sync time of now keeps the screen from fetching, since the list is fetched at most
        // once per day.
        cache().edit().putString("promo_apps", promoApps).putLong("prev_sync_time", System.currentTimeMillis()).commit();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void syncStoresTheServersListOncePerDay() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // The sync is done once a sync time is stored and the sync thread has cleared itself, so
        // the stored list is final.
        TestSupport.await(() -> cache().contains("prev_sync_time") && AppsRetriever.retrieverThread == null);

        assertTrue(cache().getString("promo_apps", "").contains("crossApps"));
        long syncTime = cache().getLong("prev_sync_time", 0);
        assertTrue(syncTime > 0);

        // A second start right after must find the time recent: no thread starts and the stored
        // time stays the same.
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(AppsRetriever.retrieverThread);
        assertEquals(syncTime, cache().getLong("prev_sync_time", 0));
    }

    @Test
    public void backShowsThePromotedAppsAndATapOpensTheStore() {
        StartActivity activity = startWithCache(PROMO);

        activity.onBackPressed();
        // The dialog and its list fill asynchronously, so both are awaited.
        TestSupport.await(() -> activity.promoDialog.isShowing());
        RecyclerView apps = activity.promoDialog.findViewById(R.id.crossRecycler);
        TestSupport.await(() -> apps.getChildCount() == 2);
        assertEquals("Notes", ((TextView) apps.getChildAt(1).findViewById(R.id.promo_label)).getText().toString());
        apps.getChildAt(1).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping a row opens the store page for that app's package, and the screen stays open.
        assertEquals("market://details?id=com.example.notes", store.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void promotionDialogButtons() {
        StartActivity activity = startWithCache(PROMO);
        activity.onBackPressed();
        activity.promoDialog.findViewById(R.id.rateBtn).performClick();
        // Rate opens this app's own store page and closes the dialog.
        assertEquals("market://details?id=com.dralaDex.mynameringtonemaker", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.promoDialog.isShowing());

        activity.onBackPressed();
        // Cancel only closes the dialog; exit closes it and also finishes the screen.
        activity.promoDialog.findViewById(R.id.cancelBtn).performClick();
        assertFalse(activity.promoDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.promoDialog.findViewById(R.id.exitBtn).performClick();
        assertFalse(activity.promoDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aListWithNoAppsResetsTheSyncTime() {
        // An empty crossApps list, stored with a fresh sync time, must reset that time to 0 when
        // back is pressed.
        StartActivity activity = startWithCache("{\"crossPromotion\":{\"crossApps\":[]}}");

        activity.onBackPressed();

        assertEquals(0, cache().getLong("prev_sync_time", -1));
    }

    @Test
    public void homeOpensBothScreensWhenStorageIsGranted() {
        // With both storage permissions granted, each button starts its screen at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(TestSupport.STORAGE);
        StartActivity activity = startWithCache(PROMO);

        activity.makeRingLayout.performClick();
        assertEquals(SelectVoiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.myRingtoneLayout.performClick();
        assertEquals(MyRingTones.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeAsksForStorageAndSendsADenialToSettings() {
        StartActivity activity = startWithCache(PROMO);

        activity.makeRingLayout.performClick();
        // Without the grant no screen starts. A consent dialog comes first, and its positive
        // button requests both permissions.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.consent_content), shadowOf(consent).getMessage().toString());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The make button requests with code 2; the my-ringtones button uses code 3.
        assertEquals(2, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);

        activity.myRingtoneLayout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Denying both permissions for code 3 shows a dialog. Its positive button opens this app's
        // details page in system settings and dismisses the dialog.
        activity.onRequestPermissionsResult(3, TestSupport.STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        ((androidx.appcompat.app.AlertDialog) settings).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.dralaDex.mynameringtonemaker", details.getDataString());
        assertFalse(settings.isShowing());
    }

    @Test
    public void hasPermissionsNeedsEveryOneGranted() {
        StartActivity activity = startWithCache(PROMO);
        shadowOf(activity.getApplication()).grantPermissions(TestSupport.STORAGE[0]);

        // One granted permission is enough when only it is asked for; a list needs every one
        // granted.
        assertTrue(activity.hasPermissions(activity, TestSupport.STORAGE[0]));
        assertFalse(activity.hasPermissions(activity, TestSupport.STORAGE));
        // A null context or an empty permission list both count as granted.
        assertTrue(activity.hasPermissions(null, TestSupport.STORAGE));
        assertTrue(activity.hasPermissions(activity));
    }
}
