/*
 * Runnable that holds a YesterdayLoadTask; the task's fragment supplies both the context and the
 * connection error text of a long toast.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class YesterdayErrorToast implements Runnable {
    /**
     * Read only in run, for its fragment.
     */
    public final YesterdayLoadTask owner;

    public YesterdayErrorToast(YesterdayLoadTask yesterdayLoadTask) {
        this.owner = yesterdayLoadTask;
    }

    @Override
    public void run() {
        // Must run on the UI thread; shows the connection error as a long toast.
        Toast.makeText(
                owner.fragment.getActivity(),
                owner.fragment.getString(R.string.connection_error),
                Toast.LENGTH_LONG
        ).show();
    }
}
