/*
 * Runnable that shows the connection error text as a long toast over the activity of the fragment
 * that the given PreviousWeekLoadTask holds.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class PreviousWeekErrorToast implements Runnable {
   /**
    * Read only in run, for its fragment's context and string.
    */
   public final PreviousWeekLoadTask task;

   public PreviousWeekErrorToast(PreviousWeekLoadTask task) {
      this.task = task;
   }

   /**
    * Runs on the UI thread, where PreviousWeekLoadTask posts it after a failed fetch.
    */
   @Override
   public void run() {
      Toast.makeText(this.task.fragment.getActivity(), this.task.fragment.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
   }
}
