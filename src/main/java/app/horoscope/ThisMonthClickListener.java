/*
 * Click listener for MonthlyFragment's this month chip; each click runs a ThisMonthTask with the
 * fragment.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.MonthlyFragment;

// This month chip click listener
public final class ThisMonthClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor, so every task started here works on the same fragment.
     */
    public final MonthlyFragment fragment;

    @Override
    public final void onClick(View v) {
        // A new ThisMonthTask on each click, since an AsyncTask runs only once; v is ignored.
        ThisMonthTask task = new ThisMonthTask(fragment);
        task.execute();
    }

    public ThisMonthClickListener(final MonthlyFragment fragment) {
        this.fragment = fragment;
    }
}
