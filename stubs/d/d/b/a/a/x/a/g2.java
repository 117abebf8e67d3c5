// Plain stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): the Runnable
// that initializes the ads manager on the second executor (d.d.b.a.a.x.a.g2); it does as f2 does.
package d.d.b.a.a.x.a;

import android.content.Context;

public class g2 extends f2 {
    public g2(i2 manager, Context context) {
        super(manager, context);
    }
}
