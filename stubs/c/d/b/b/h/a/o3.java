// Stand-in for Google Mobile Ads' native ad implementation (not served here): never constructed, since no ad ever fills.
package c.d.b.b.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.d.b.b.a.r.h_2;

public abstract class o3 extends h_2 {
    public Engine a;
    public Icon c_4;

    public interface Engine {
        String f() throws RemoteException;

        void destroy() throws RemoteException;
    }

    public static class Icon {
        public Drawable b;
    }
}
