// Stand-in name: AppCompat's AppCompatActivity as the sources call it (c.b.c.j); hands on to the
// served androidx.appcompat class.
package c.b.c;

import androidx.appcompat.app.AppCompatActivity;

import c.k.b.c0;
import c.k.b.z;

public class j extends AppCompatActivity {
    /** The support fragment manager, with this activity as its host. */
    public c0 m() {
        return new c0(getSupportFragmentManager(), new z(this));
    }
}
