// Stand-in for Google Mobile Ads' native ad (not served here): never constructed, since no ad ever fills.
package c.d.b.b.a.r;

import c.d.b.b.a.n;

public abstract class h_2 {

    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract Double e();

    public abstract String f();

    public abstract n g();

    public interface a {
        void a(h_2 nativeAd);
    }
}
