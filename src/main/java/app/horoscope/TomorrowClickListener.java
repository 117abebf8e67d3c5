/*
 * Handles a click on the tomorrow chip by calling updateStats(1) on the fragment and then starting
 * a new TomorrowLoadTask for it.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.DailyFragment;

// Tomorrow chip click listener
public final class TomorrowClickListener implements View.OnClickListener {

    public final DailyFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.updateStats(1);
        TomorrowLoadTask task = new TomorrowLoadTask(fragment);
        // A new task is made for each click because an AsyncTask instance can be executed only
        // once.
        task.execute();
    }

    public TomorrowClickListener(final DailyFragment fragment) {
        this.fragment = fragment;
    }
}
