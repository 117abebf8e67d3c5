/*
 * Runnable posted by TomorrowLoadTask to the UI thread when its fetch fails, showing
 * connection_error as a long toast.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class TomorrowErrorToast implements Runnable {
    public final TomorrowLoadTask task;

    public TomorrowErrorToast(TomorrowLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment.getActivity(), task.fragment.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
