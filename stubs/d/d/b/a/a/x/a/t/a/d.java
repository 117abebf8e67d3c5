// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): reads a flag (d.d.b.a.a.x.a.t.a.d).
package d.d.b.a.a.x.a.t.a;

import d.d.b.a.e.a.x;

public class d {
    public static Object a(Object flag) {
        return ((x) flag).c();
    }
}
