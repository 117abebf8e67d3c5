/*
 * Runnable that NextMonthTask posts to the UI thread when its fetch fails; it shows a long
 * connection_error toast through the task's fragment.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class NextMonthErrorToast implements Runnable {
   public final NextMonthTask task;

   public NextMonthErrorToast(NextMonthTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      Toast.makeText(this.task.fragment.getActivity(), this.task.fragment.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
   }
}
