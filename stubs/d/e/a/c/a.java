// Small working replacement for the sign wheel library (not served here): the wheel's adapter
// (d.e.a.c.a), the pictures it shows.
package d.e.a.c;

import android.graphics.drawable.Drawable;

public abstract class a {
    public abstract int getCount();

    public abstract Drawable getDrawable(int position);
}
