package app.horoscope;

import android.view.View;

import com.quanelio.cancer.WeeklyFragment;

import java.util.Objects;

/**
 * Each click starts a fresh NextWeekLoadTask, because an AsyncTask instance can be executed only
 * once.
 */
public final class NextWeekClickListener implements View.OnClickListener {

   public final WeeklyFragment fragment;

   public NextWeekClickListener(WeeklyFragment weeklyFragment) {
      this.fragment = weeklyFragment;
   }

   @Override
   public final void onClick(View view) {
      WeeklyFragment weeklyFragment = this.fragment;
      // A null fragment fails here, on the UI thread, before any task starts.
      Objects.requireNonNull(weeklyFragment);
      new NextWeekLoadTask(weeklyFragment).execute(new String[0]);
   }
}
