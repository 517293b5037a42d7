/*
 * Gates the first launch behind a privacy-policy consent, then holds a four-second loading screen
 * before moving to StartActivity. Acceptance is stored as the boolean "key_privacy_ac" in
 * "nagole_preferences". When it is already true, the consent layout stays hidden and
 * SplashDelayTask starts at once; otherwise the "get started" button saves it and starts the same
 * task. When the delay ends, the task runs InterstitialRunnable if SupportApplication.isAdLoaded
 * is set, or calls openStartActivity directly. onAdClosed also finishes this screen and opens
 * StartActivity.
 */
package com.dralaDex.mynameringtonemaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.d.b.b.h.a.me2;
import app.ringtone.ui.BaseAdActivity;
import app.ringtone.ui.InterstitialRunnable;

import com.wang.avi.AVLoadingIndicatorView;

public class PrivacyActivity extends BaseAdActivity {
    public Button getStartButton;
    public TextView privacyText;
    public LinearLayout privacyLayout;
    public RelativeLayout splashLayout;
    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onAdClosed() {
        finish();
        startActivity(new Intent(this, StartActivity.class));
    }

    public static void openStartActivity(PrivacyActivity privacyActivity) {
        // Finishing removes this screen from the back stack, so Back from StartActivity does not
        // return to the consent or loading view.
        privacyActivity.finish();
        privacyActivity.startActivity(new Intent(privacyActivity, StartActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The display stays on during the splash wait.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_privacy);
        me2.b().a(this, null, new c.d.b.b.a.u.c_2() {});
        if (isNetworkAvailable()) {
            loadInterstitial(true);
        }
        this.privacyText = findViewById(R.id.txtPrivacy);
        this.getStartButton = findViewById(R.id.getstart);
        this.privacyLayout = findViewById(R.id.privacyLayout);
        this.loadingIndicator = findViewById(R.id.avi);
        this.loadingIndicator.setVisibility(View.VISIBLE);
        this.splashLayout = findViewById(R.id.splashLayout);
        this.privacyLayout.setVisibility(View.GONE);
        this.privacyText.setClickable(true);
        this.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // The link target comes from the privacy_url string resource. The LinkMovementMethod set
        // above is what makes the anchor respond to taps.
        this.privacyText.setText(Html.fromHtml("By continuing I agree to the <a href='" + getResources().getString(R.string.privacy_url) + "'> Privacy Policy</a>"));
        SharedPreferences sharedPreferences = getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE);
        boolean privacyAccepted = sharedPreferences.getBoolean("key_privacy_ac", false);
        // Policy already accepted: skip straight to the splash delay
        if (privacyAccepted) {
            this.loadingIndicator.setVisibility(View.VISIBLE);
            new SplashDelayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.privacyLayout.setVisibility(View.VISIBLE);
            this.loadingIndicator.setVisibility(View.GONE);
        }
        this.getStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor edit = PrivacyActivity.this.getSharedPreferences("nagole_preferences", Context.MODE_PRIVATE).edit();
                edit.putBoolean("key_privacy_ac", true);
                // apply() writes to disk in the background, but the in-memory value is true at
                // once, so a later read in this process sees the acceptance.
                edit.apply();
                PrivacyActivity.this.privacyLayout.setVisibility(View.GONE);
                PrivacyActivity.this.loadingIndicator.setVisibility(View.VISIBLE);
                // THREAD_POOL_EXECUTOR runs the delay in parallel instead of queueing it behind
                // other AsyncTasks on the default serial executor.
                new SplashDelayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    public class SplashDelayTask extends AsyncTask<Void, Void, String> {
        public final PrivacyActivity activity = PrivacyActivity.this;

        @Override
        public String doInBackground(Void... voidArr) {
            try {
                // The wait runs on a worker thread, so the loading indicator keeps animating. An
                // interrupt ends the wait early and still returns null, so onPostExecute runs in
                // both cases.
                Thread.sleep(4000);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            super.onPostExecute(str);
            if (SupportApplication.isAdLoaded) {
                // onPostExecute already runs on the main thread, so runOnUiThread executes the
                // runnable immediately instead of posting it.
                PrivacyActivity.this.runOnUiThread(new InterstitialRunnable(this));
            } else {
                openStartActivity(PrivacyActivity.this);
            }
        }
    }

}
