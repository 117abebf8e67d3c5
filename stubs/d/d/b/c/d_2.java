// Plain stand-in for Google's consent SDK (not served here): the request parameters
// (d.d.b.c.d_2), made from d_2.a.
package d.d.b.c;

public class d_2 {
    public d_2(a builder) {
    }

    public static class a {
    }
}
