/*
 * Runnable that TodayLoadTask posts to the UI thread after a failed fetch; it shows the
 * connection_error string as a long toast in the fragment's activity.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

// Shows a connection error toast for TodayLoadTask.
public class DailyErrorToast implements Runnable {
    public final TodayLoadTask task;

    public DailyErrorToast(TodayLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment.getActivity(), task.fragment.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
