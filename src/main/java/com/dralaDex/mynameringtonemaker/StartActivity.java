/*
 * Main menu with two entries: making a new ringtone through SelectVoiceActivity and browsing saved
 * ones in MyRingTones, both gated on the read and write external-storage permissions. When access
 * is missing, a click requests it with code 2 or 3. onRequestPermissionsResult then re-checks the
 * permissions and, on success, opens the screen the click would have opened. On create, with a
 * network, it loads a native and an interstitial ad and may start a PromoSyncThread. onAdClosed
 * reloads an interstitial after each one is dismissed, and Back shows a promotion dialog instead
 * of leaving when cached promo data parses.
 */
package com.dralaDex.mynameringtonemaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import c.d.b.b.h.a.gf;

import app.promo.sync.PromoSyncThread;
import app.promo.ui.PromoAdapter;
import app.ringtone.ui.BaseAdActivity;

import com.dralaDex.mynameringtonemaker.custom.CrossAppsModel;
import com.dralaDex.mynameringtonemaker.custom.ResponseModel;
import com.dralaDex.mynameringtonemaker.utils.AppsRetriever;
import com.google.gson.Gson;

public class StartActivity extends BaseAdActivity implements PromoAdapter.OnPromoClickListener {
    public LinearLayout makeRingLayout;
    public LinearLayout myRingtoneLayout;
    /**
     * The same array is passed to every hasPermissions check and permission request, so both
     * buttons share one permission set.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    public void onAdClosed() {
        if (isNetworkAvailable()) {
            loadInterstitial(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        if (isNetworkAvailable()) {
            loadNativeAd(R.id.rootViewGroup, R.layout.unified_ad_normal);
            loadInterstitial(true);
            if (AppsRetriever.isAvailable(this)) {
                try {
                    // Refresh promo apps when none are cached or the last sync is older than a day
                    boolean noCachedApps = gf.a(this, "promo_apps") == null;
                    boolean syncDue = true;
                    SharedPreferences sharedPreferences = getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
                    // Example: with prev_sync_time at its default of 0, 0 + 86,400,000 ms is far
                    // below the current time, so a sync is due. After a sync stamped at time T,
                    // syncDue stays false until the clock reaches T + 86,400,000 ms.
                    if (sharedPreferences.getLong("prev_sync_time", 0) + DateUtils.DAY_IN_MILLIS > System.currentTimeMillis()) {
                        syncDue = false;
                    }
                    if (noCachedApps || syncDue) {
                        // The static field allows only one sync thread per process. The thread
                        // clears it when it ends, so a later call can start a new one.
                        if (AppsRetriever.retrieverThread == null) {
                            AppsRetriever.retrieverThread = new PromoSyncThread(this);
                            AppsRetriever.retrieverThread.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.makeRingLayout = findViewById(R.id.makeRing);
        this.myRingtoneLayout = findViewById(R.id.myRingtone);
        this.myRingtoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StartActivity.this.hasPermissions(StartActivity.this, StartActivity.this.permissions)) {
                    StartActivity.this.startActivity(new Intent(StartActivity.this, MyRingTones.class));
                } else {
                    // Request code 3 routes the permission result back to opening MyRingTones.
                    StartActivity.this.showPermissionRequestDialog(StartActivity.this.permissions, 3);
                }
            }
        });
        this.makeRingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StartActivity.this.hasPermissions(StartActivity.this, StartActivity.this.permissions)) {
                    StartActivity.this.startActivity(new Intent(StartActivity.this, SelectVoiceActivity.class));
                    if (StartActivity.this.isNetworkAvailable()) {
                        // Only the make-ringtone path shows an interstitial; the saved-ringtones
                        // path does not.
                        StartActivity.this.showInterstitial();
                    }
                } else {
                    // Request code 2 routes the permission result back to opening
                    // SelectVoiceActivity.
                    StartActivity.this.showPermissionRequestDialog(StartActivity.this.permissions, 2);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, CrossAppsModel crossAppsModel) {
        openPlayStore(crossAppsModel.getCrossPackage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // The stored permission array is checked again instead of grantResults, so the
                // outcome follows the current grant state. Any permission still missing opens the
                // settings dialog.
                if (hasPermissions(this, this.permissions)) {
                    startActivity(new Intent(this, SelectVoiceActivity.class));
                    if (isNetworkAvailable()) {
                        showInterstitial();
                        return;
                    }
                    return;
                }
                showPermissionSettingsDialog();
                return;
            case 3:
                if (hasPermissions(this, this.permissions)) {
                    startActivity(new Intent(this, MyRingTones.class));
                    return;
                } else {
                    showPermissionSettingsDialog();
                    return;
                }
            // Any other request code is ignored.
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Gson returns null for a null JSON string, which makes responseModel null and falls
            // through to the normal back. Malformed JSON throws instead, and the catch also falls
            // back to the normal back.
            ResponseModel responseModel = new Gson().fromJson(gf.a(this, "promo_apps"), ResponseModel.class);
            if (AppsRetriever.isAvailable(this) && responseModel != null) {
                showPromotionDialog();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }
}
