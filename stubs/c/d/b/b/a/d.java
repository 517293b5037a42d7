// Stand-in for Google Mobile Ads' ad request (not served here): carries nothing.
package c.d.b.b.a;

public class d {
}
