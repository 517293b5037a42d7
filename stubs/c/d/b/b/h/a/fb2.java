// Stand-in for Google Mobile Ads' ad listener wrapper (not served here): never called, since no ad ever fills.
package c.d.b.b.h.a;

import c.d.b.b.a.b_2;

public class fb2 {

    public fb2(b_2 listener) {
    }
}
