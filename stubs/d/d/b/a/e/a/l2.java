// Plain stand-in for Google Mobile Ads internals (not served here; ad services are not rebuilt): the request
// configuration handed to the manager (d.d.b.a.e.a.l2).
package d.d.b.a.e.a;

public class l2 {
}
