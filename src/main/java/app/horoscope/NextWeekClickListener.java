/*
 * Click listener for WeeklyFragment's next week control; it passes the fragment to a new
 * NextWeekLoadTask and starts it.
 */
package app.horoscope;

import android.view.View;

import com.quanelio.cancer.WeeklyFragment;

import java.util.Objects;

/**
 * Each click starts a fresh NextWeekLoadTask, because an AsyncTask instance can be executed only
 * once.
 */
public final class NextWeekClickListener implements View.OnClickListener {

   /**
    * Set once in the constructor, so every click loads into the same fragment.
    */
   public final WeeklyFragment fragment;

   public NextWeekClickListener(WeeklyFragment weeklyFragment) {
      this.fragment = weeklyFragment;
   }

   @Override
   public final void onClick(View view) {
      // A null fragment fails here, on the UI thread, before any task starts.
      Objects.requireNonNull(fragment);
      new NextWeekLoadTask(fragment).execute();
   }
}
