// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a Runnable that
// initializes the ads manager on an executor (d.d.b.a.a.x.a.f2).
package d.d.b.a.a.x.a;

import android.content.Context;

public class f2 implements Runnable {
    public final i2 manager;
    public final Context context;

    public f2(i2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
