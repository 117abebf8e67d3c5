// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the interstitial's load callback (d.d.b.a.a.y.b_2).
package d.d.b.a.a.y;

import d.d.b.a.a.l;

public abstract class b_2 {
    /** The load failed. */
    public void a(l adError) {
    }

    /** The ad loaded. */
    public void b(Object ad) {
    }
}
