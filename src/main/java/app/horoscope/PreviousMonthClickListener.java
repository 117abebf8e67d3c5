/*
 * Click listener for MonthlyFragment's previous month control; it passes the fragment to a new
 * PreviousMonthTask and starts it.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.MonthlyFragment;

import java.util.Objects;

/**
 * Each click starts a fresh PreviousMonthTask, because an AsyncTask instance can be executed only
 * once.
 */
public final class PreviousMonthClickListener implements View.OnClickListener {

   /**
    * Set once in the constructor, so every click loads into the same fragment.
    */
   public final MonthlyFragment fragment;

   public PreviousMonthClickListener(MonthlyFragment monthlyFragment) {
      this.fragment = monthlyFragment;
   }

   @Override
   public final void onClick(View view) {
      // A null fragment fails here, on the UI thread, before any task starts.
      Objects.requireNonNull(fragment);
      new PreviousMonthTask(fragment).execute();
   }
}
