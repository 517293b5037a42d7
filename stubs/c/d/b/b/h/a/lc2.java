// Stand-in for Google Mobile Ads' ad loader builder (not served here): every step does nothing.
package c.d.b.b.h.a;

import android.os.RemoteException;

public class lc2 {

    public void a(v3 listener) throws RemoteException {
    }

    public void a(c1 options) throws RemoteException {
    }

    public void b(fb2 listener) throws RemoteException {
    }

    public lc2 C1() throws RemoteException {
        return this;
    }
}
