/*
 * Handles a click on the today chip by calling updateStats(0) on the fragment and starting a new
 * TodayLoadTask, since one AsyncTask can run only once.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.DailyFragment;

// Today chip click listener
public final class TodayClickListener implements View.OnClickListener {

    public final DailyFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.updateStats(0);
        TodayLoadTask task = new TodayLoadTask(fragment);
        task.execute();
    }

    public TodayClickListener(final DailyFragment fragment) {
        this.fragment = fragment;
    }
}
