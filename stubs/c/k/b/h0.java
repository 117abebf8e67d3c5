// Stand-in name: androidx FragmentPagerAdapter as the sources call it (c.k.b.h0), made from a c0.
package c.k.b;

import androidx.fragment.app.FragmentPagerAdapter;

public abstract class h0 extends FragmentPagerAdapter {
    @SuppressWarnings("deprecation")
    public h0(c0 fm) {
        super(fm.manager);
    }
}
