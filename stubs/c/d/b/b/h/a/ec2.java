// Stand-in for Google Mobile Ads' client holder (not served here): only hands out the client factory.
package c.d.b.b.h.a;

public class ec2 {
    public static final ec2 j = new ec2();
    public final tb2 b = new tb2();
}
