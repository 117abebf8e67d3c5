// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the video lifecycle callbacks (d.d.b.a.a.r.a).
package d.d.b.a.a.r;

public abstract class a {
    /** The video ended. */
    public void a() {
    }
}
