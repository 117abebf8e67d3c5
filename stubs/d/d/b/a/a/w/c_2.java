// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the initialization listener (d.d.b.a.a.w.c_2).
package d.d.b.a.a.w;

public interface c_2 {
    void a(b_2 status);
}
