/*
 * Click listener for WeeklyFragment's previous week control; it passes the fragment to a new
 * PreviousWeekLoadTask and starts it.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.WeeklyFragment;

import java.util.Objects;

/**
 * Each click starts a fresh PreviousWeekLoadTask, because an AsyncTask instance can be executed
 * only once.
 */
public final class PreviousWeekClickListener implements View.OnClickListener {

   /**
    * Set once in the constructor, so every click loads into the same fragment.
    */
   public final WeeklyFragment fragment;

   public PreviousWeekClickListener(WeeklyFragment weeklyFragment) {
      this.fragment = weeklyFragment;
   }

   @Override
   public final void onClick(View view) {
      // A null fragment fails here, on the UI thread, before any task starts.
      Objects.requireNonNull(fragment);
      new PreviousWeekLoadTask(fragment).execute();
   }
}
