// Stand-in for Google Mobile Ads' MobileAds initializer (not served here): initialization does nothing.
package c.d.b.b.h.a;

import android.content.Context;

import c.d.b.b.a.u.c_2;

public class me2 {
    private static final me2 instance = new me2();

    public static me2 b() {
        return instance;
    }

    public void a(Context context, String appId, c_2 listener) {
    }
}
