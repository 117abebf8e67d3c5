package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class PreviousWeekErrorToast implements Runnable {
    public final PreviousWeekLoadTask owner;

    public PreviousWeekErrorToast(PreviousWeekLoadTask previousWeekLoadTask) {
        this.owner = previousWeekLoadTask;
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
