// Stand-in for Google Mobile Ads' client factory (not served here): carries nothing.
package c.d.b.b.h.a;

public class tb2 {
}
