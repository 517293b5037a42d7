// Stand-in for Google Mobile Ads' ad size (not served here): a marker with no dimensions.
package c.d.b.b.a;

public class e_2 {
    public static final e_2 l = new e_2();
}
