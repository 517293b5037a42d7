// Stand-in for Google Mobile Ads' native ad options (not served here): carries nothing.
package c.d.b.b.a.r;

import c.d.b.b.a.o;

public class b_2 {

    public static class a {
        public o e;

        public b_2 a() {
            return new b_2();
        }
    }
}
