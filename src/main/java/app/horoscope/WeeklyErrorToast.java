package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class WeeklyErrorToast implements Runnable {
   public final WeeklyLoadTask task;

   public WeeklyErrorToast(WeeklyLoadTask task) {
      this.task = task;
   }

   /**
    * Runs on the UI thread, where WeeklyLoadTask posts it after a failed fetch.
    */
   @Override
   public void run() {
      Toast.makeText(this.task.fragment.getActivity(), this.task.fragment.getString(R.string.connection_error), 1).show();
   }
}
