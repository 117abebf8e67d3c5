/*
 * Runnable that NextWeekLoadTask posts to the UI thread when its fetch fails, showing the
 * connection_error string as a long toast.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class NextWeekErrorToast implements Runnable {
    public final NextWeekLoadTask task;

    public NextWeekErrorToast(NextWeekLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment.getActivity(), task.fragment.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
