// Stand-in for Google Mobile Ads' native ad listener wrapper (not served here): never called, since no ad ever fills.
package c.d.b.b.h.a;

import c.d.b.b.a.r.h_2;

public class v3 {

    public v3(h_2.a listener) {
    }
}
