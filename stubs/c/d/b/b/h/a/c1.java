// Stand-in for Google Mobile Ads' native ad options wrapper (not served here): carries nothing.
package c.d.b.b.h.a;

import c.d.b.b.a.r.b_2;

public class c1 {

    public c1(b_2 options) {
    }
}
