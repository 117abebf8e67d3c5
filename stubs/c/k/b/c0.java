// Stand-in name: androidx FragmentManager as the sources call it (c.k.b.c0); hands on to the
// served manager.
package c.k.b;

import androidx.fragment.app.FragmentManager;

public class c0 {
    public final FragmentManager manager;
    /** The manager's host. */
    public final z q;

    public c0(FragmentManager manager, z host) {
        this.manager = manager;
        this.q = host;
    }

    /** Runs the pending transactions. */
    public boolean K() {
        return manager.executePendingTransactions();
    }
}
