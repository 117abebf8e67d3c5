// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the full-screen content callback (d.d.b.a.a.k).
package d.d.b.a.a;

public abstract class k {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a adError) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
