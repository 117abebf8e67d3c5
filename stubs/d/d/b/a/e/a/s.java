// Plain stand-in for Google Mobile Ads internals (not served here; ad services are not rebuilt): the flags'
// holder (d.d.b.a.e.a.s); l is the flag that allows initializing off the calling thread.
package d.d.b.a.e.a;

import android.content.Context;

public class s {
    public static final x l = new x(false);

    /** Loads the flags for the app: here they keep their values. */
    public static void a(Context context) {
    }
}
