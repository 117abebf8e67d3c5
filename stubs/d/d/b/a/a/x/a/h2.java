// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the manager's initialization
// listener (d.d.b.a.a.x.a.h2).
package d.d.b.a.a.x.a;

public class h2 {
    public final i2 manager;

    public h2(i2 manager) {
        this.manager = manager;
    }
}
