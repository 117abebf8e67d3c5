// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): NativeAd (d.d.b.a.a.a0.b_2) and its
// loaded listener c_2.
package d.d.b.a.a.a0;

import d.d.b.a.a.r.a;

public class b_2 {
    public final String headline;
    public a videoCallbacks;
    public boolean destroyed;

    public b_2(String headline) {
        this.headline = headline;
    }

    /** Destroy. */
    public void a() {
        destroyed = true;
    }

    /** Sets the callbacks for the ad's video events. */
    public void b(a callbacks) {
        videoCallbacks = callbacks;
    }

    public interface c_2 {
        void a(b_2 ad);
    }
}
