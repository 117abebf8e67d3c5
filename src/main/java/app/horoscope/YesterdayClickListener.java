/*
 * Handles a click on the yesterday chip by calling updateStats(-1) on the fragment and starting a
 * new YesterdayLoadTask.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.DailyFragment;

// Yesterday chip click listener
public final class YesterdayClickListener implements View.OnClickListener {

    public final DailyFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.updateStats(-1);
        YesterdayLoadTask task = new YesterdayLoadTask(fragment);
        // A new task is needed per click because an AsyncTask instance can be executed only once.
        task.execute();
    }

    public YesterdayClickListener(final DailyFragment fragment) {
        this.fragment = fragment;
    }
}
