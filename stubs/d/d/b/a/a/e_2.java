// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): AdRequest (d.d.b.a.a.e_2), made from its builder e_2.a.
package d.d.b.a.a;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
