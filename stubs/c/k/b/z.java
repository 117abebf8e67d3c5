// Stand-in name: the fragment host (c.k.b.z) as the sources read it; e is the host's context.
package c.k.b;

import android.content.Context;

public class z {
    public final Context e;

    public z(Context context) {
        this.e = context;
    }
}
