package app.horoscope;

import android.view.View;

import com.quanelio.cancer.MonthlyFragment;

// Primary nav chip click listener
public final class MonthlyPrimaryClickListener implements View.OnClickListener {

    public final MonthlyFragment fragment;

    @Override
    public final void onClick(View v) {
        MonthlyFragment self = fragment;
        // A new ThisMonthTask on each click, since an AsyncTask runs only once; v is ignored.
        ThisMonthTask task = new ThisMonthTask(self);
        task.execute();
    }

    public MonthlyPrimaryClickListener(final MonthlyFragment fragment) {
        this.fragment = fragment;
    }
}
