// Plain stand-in for Google's consent SDK (not served here): a form error (d.d.b.c.e_2):
// a is its code, b its message.
package d.d.b.c;

public class e_2 {
    public final int a;
    public final String b;

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
