// Stand-in for Google Mobile Ads' ad loader builder factory (not served here): makes a builder that never loads.
package c.d.b.b.h.a;

import android.content.Context;

public class ac2 {

    public ac2(tb2 clientFactory, Context context, String adUnitId, r9 adapterCreator) {
    }

    public lc2 a(Context context, boolean unused) {
        return new lc2();
    }
}
