// Stand-in for Google Mobile Ads' AdView (not served here): a plain view that never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import c.d.b.b.a.b_2;
import c.d.b.b.a.d;
import c.d.b.b.a.e_2;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
    }

    public void a(d request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
