// Stand-in for Google Mobile Ads' ad loader (not served here): loading does nothing.
package c.d.b.b.a;

import android.content.Context;

import c.d.b.b.h.a.lc2;

public class c_2 {

    public c_2(Context context, lc2 builder) {
    }

    public void a(d request) {
    }
}
