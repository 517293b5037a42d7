// Stand-in for Google Mobile Ads' video controller (not served here): never constructed, since no ad ever fills.
package c.d.b.b.a;

public abstract class n {

    public abstract boolean b();

    public abstract void a(a callbacks);

    public static abstract class a {

        public void a() {
        }
    }
}
