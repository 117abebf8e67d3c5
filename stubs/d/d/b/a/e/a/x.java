// Plain stand-in for Google Mobile Ads internals (not served here; ad services are not rebuilt): a
// flag (d.d.b.a.e.a.x). a and b ask for initialization on a background executor; both are off.
package d.d.b.a.e.a;

public class x {
    public static final x a = new x(false);
    public static final x b = new x(false);

    public final Boolean value;

    public x(Boolean value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
