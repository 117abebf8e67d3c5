// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): LoadAdError (d.d.b.a.a.l).
package d.d.b.a.a;

public class l extends a {
}
