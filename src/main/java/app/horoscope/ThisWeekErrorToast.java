/*
 * Runnable that ThisWeekLoadTask posts when its fetch fails; it shows the connection error text as
 * a long toast over the activity of the task's fragment.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class ThisWeekErrorToast implements Runnable {
    /**
     * Read only in run, for its fragment's context and string.
     */
    public final ThisWeekLoadTask owner;

    public ThisWeekErrorToast(ThisWeekLoadTask thisWeekLoadTask) {
        this.owner = thisWeekLoadTask;
    }

    @Override
    public void run() {
        // Same as YesterdayErrorToast; post it to the UI thread, not a worker.
        Toast.makeText(
                owner.fragment.getActivity(), owner.fragment.getString(R.string.connection_error),
                Toast.LENGTH_LONG
        ).show();
    }
}
