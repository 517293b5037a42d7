// Stand-in for Google Mobile Ads' ad listener (not served here): never called, since no ad ever fills.
package c.d.b.b.a;

public class b_2 {

    public void a(int errorCode) {
    }

    public void a() {
    }

    public void d() {
    }
}
