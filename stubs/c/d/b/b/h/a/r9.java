// Stand-in for Google Mobile Ads' adapter creator (not served here): carries nothing.
package c.d.b.b.h.a;

public class r9 {
}
