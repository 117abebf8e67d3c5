// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the banner
// AdView, as the sources call it (d.d.b.a.a.h). It shows nothing and accepts every call.
package d.d.b.a.a;

import android.content.Context;
import android.view.View;

public class h extends View {
    public f_2 adSize;
    public String adUnitId;

    public h(Context context) {
        super(context);
    }

    /** Shows nothing, so it takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures 0 by 0, unlike a real AdView, which measures to its ad size.
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Load: there is no ad to fetch. */
    public void b(e_2 request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
