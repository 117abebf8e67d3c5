// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): AdSize (d.d.b.a.a.f_2).
package d.d.b.a.a;

import android.content.Context;

public class f_2 {
    public final int widthDp;

    public f_2(int widthDp) {
        this.widthDp = widthDp;
    }

    /** The adaptive banner size for a width in dp. */
    public static f_2 a(Context context, int widthDp) {
        // Keeps only the width; the real one also derives a height.
        return new f_2(widthDp);
    }
}
