// Stand-in for Google Mobile Ads' interstitial ad (not served here): never loaded, so never shown.
package c.d.b.b.a;

import android.content.Context;

public class h_2 {

    public h_2(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d request) {
    }

    public void a(b_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
