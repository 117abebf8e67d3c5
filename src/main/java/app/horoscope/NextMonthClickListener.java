/*
 * Click listener for MonthlyFragment's next month chip; each click runs a NextMonthTask with the
 * fragment.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.MonthlyFragment;

// Next month chip click listener
public final class NextMonthClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor, so every task started here works on the same fragment.
     */
    public final MonthlyFragment fragment;

    @Override
    public final void onClick(View v) {
        // A new NextMonthTask on each click, since an AsyncTask runs only once; v is ignored.
        NextMonthTask task = new NextMonthTask(fragment);
        task.execute();
    }

    public NextMonthClickListener(final MonthlyFragment fragment) {
        this.fragment = fragment;
    }
}
