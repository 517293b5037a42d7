/*
 * Makes the banner container of the given activity visible when d is invoked; setupBannerAd hides
 * that container until then.
 */
package app.ringtone.ui;

import android.view.View;

public class BannerAdListener extends c.d.b.b.a.b_2 {
    public final BaseAdActivity activity;

    public BannerAdListener(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
