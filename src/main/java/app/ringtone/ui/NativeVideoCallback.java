/*
 * Attached by populateUnifiedNativeAdView when the video controller's b() is true; its a()
 * override does nothing.
 */
package app.ringtone.ui;

import c.d.b.b.a.n;

public class NativeVideoCallback extends n.a {
    public final BaseAdActivity activity;

    public NativeVideoCallback(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
