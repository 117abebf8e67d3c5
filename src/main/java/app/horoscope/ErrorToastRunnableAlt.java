package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class ErrorToastRunnableAlt implements Runnable {
    public final PreviousWeekLoadTask owner;

    public ErrorToastRunnableAlt(PreviousWeekLoadTask previousWeekLoadTask) {
        this.owner = previousWeekLoadTask;
    }

    @Override
    public void run() {
        // Same as ErrorToastRunnable; post it to the UI thread, not a worker.
        Toast.makeText(
                owner.fragment.h(), owner.fragment.C(R.string.connection_error),
                Toast.LENGTH_LONG
        ).show();
    }
}
