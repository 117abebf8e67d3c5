// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the initialization status (d.d.b.a.a.w.b_2).
package d.d.b.a.a.w;

public class b_2 {
}
