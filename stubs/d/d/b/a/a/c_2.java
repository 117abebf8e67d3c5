// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): AdListener (d.d.b.a.a.c_2).
package d.d.b.a.a;

public abstract class c_2 {
    /** The ad failed to load. */
    public void d(l adError) {
    }
}
