// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the ads manager
// that DettagliActivity.initAds drives (d.d.b.a.a.x.a.i2). Initializing marks it initialized and
// tells each waiting listener.
package d.d.b.a.a.x.a;

import android.content.Context;
import android.os.RemoteException;

import d.d.b.a.a.w.b_2;
import d.d.b.a.a.w.c_2;
import d.d.b.a.e.a.l2;

import java.util.ArrayList;

public class i2 {
    public static i2 instance;

    public final Object b = new Object();
    public final Object f = new Object();
    /** The listeners waiting for initialization. */
    public final ArrayList<c_2> c = new ArrayList<>();
    /** Initializing. */
    public boolean d_4;
    /** Initialized. */
    public boolean e;
    public final Settings g = new Settings();
    /** The request configuration. */
    public final Object h = new Object();
    public Context context;

    public static synchronized i2 c() {
        if (instance == null) {
            instance = new i2();
        }
        return instance;
    }

    /** Binds the manager to the app. */
    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Tells the waiting listeners that initialization is done. */
    public void b() {
        ArrayList<c_2> waiting;
        synchronized (b) {
            waiting = new ArrayList<>(c);
            c.clear();
        }
        for (c_2 listener : waiting) {
            listener.a(new b_2());
        }
    }

    /** Initializes. */
    public void e(Context context) {
        // Marks the manager initialized at once, so listeners get an empty status, unlike the real
        // SDK's status for each adapter.
        synchronized (b) {
            d_4 = false;
            e = true;
        }
        b();
    }

    public static class Settings {
        public h2 initListener;
        public l2 configuration;

        public void P0(h2 listener) throws RemoteException {
            initListener = listener;
        }

        public void C(l2 configuration) throws RemoteException {
            this.configuration = configuration;
        }
    }
}
