/*
 * Runnable that YearlyLoadTask posts to the UI thread when the yearly fetch fails, showing
 * connection_error as a long toast.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class YearlyErrorToast implements Runnable {
    public final YearlyLoadTask task;

    public YearlyErrorToast(YearlyLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.fragment.getActivity(), task.fragment.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }
}
