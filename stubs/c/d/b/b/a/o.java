// Stand-in for Google Mobile Ads' video options (not served here): carries nothing.
package c.d.b.b.a;

public class o {

    public o(a builder, Void unused) {
    }

    public static class a {
        public boolean a;
    }
}
