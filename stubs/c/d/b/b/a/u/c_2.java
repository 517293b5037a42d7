// Stand-in for Google Mobile Ads' initialization listener (not served here): never called.
package c.d.b.b.a.u;

public interface c_2 {
}
