/*
 * Runs after the splash delay: it shows the interstitial when the network is up, the ad exists and
 * its a() check returns true; otherwise it opens the start screen directly through
 * PrivacyActivity.openStartActivity.
 */
package app.ringtone.ui;

import com.dralaDex.mynameringtonemaker.PrivacyActivity;

public class InterstitialRunnable implements Runnable {
    public final PrivacyActivity.SplashDelayTask owner;

    public InterstitialRunnable(PrivacyActivity.SplashDelayTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.isNetworkAvailable() && owner.activity.interstitialAd != null && owner.activity.interstitialAd.a()) {
            owner.activity.showInterstitial();
        } else {
            PrivacyActivity.openStartActivity(owner.activity);
        }
    }
}
