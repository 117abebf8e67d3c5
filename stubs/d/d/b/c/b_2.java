// Plain stand-in for Google's consent SDK (not served here): the consent form's dismissed
// listener (d.d.b.c.b_2.a).
package d.d.b.c;

public interface b_2 {
    interface a {
        void a(e_2 error);
    }
}
