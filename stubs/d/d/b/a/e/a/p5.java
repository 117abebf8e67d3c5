// Plain stand-in for Google Mobile Ads internals (not served here; ad services are not rebuilt): the SDK's
// logging (d.d.b.a.e.a.p5).
package d.d.b.a.e.a;

import android.util.Log;

public class p5 {
    public static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void f(String message, Throwable e) {
        Log.w(TAG, message, e);
    }
}
