// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): InterstitialAd (d.d.b.a.a.y.a). A load
// answers with an ad, posted to the main thread; showing it reports it shown and dismissed at once.
package d.d.b.a.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.d.b.a.a.e_2;
import d.d.b.a.a.k;

public class a {
    public k callback;

    public static void a(Context context, String adUnitId, e_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new a());
            }
        });
    }

    /** Sets the full-screen content callback. */
    public void b(k callback) {
        this.callback = callback;
    }

    /** Shows the ad. */
    public void d(Activity activity) {
        // Dismissed at once; a real interstitial is dismissed only when the user closes it.
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
