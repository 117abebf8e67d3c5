// Plain stand-in for Google's consent SDK (not served here): the consent information type
// (d.d.b.c.c_2) with its update listeners: a, the update failed; b_2, it succeeded.
package d.d.b.c;

public interface c_2 {
    interface a {
        void a(e_2 error);
    }

    interface b_2 {
        void a();
    }
}
