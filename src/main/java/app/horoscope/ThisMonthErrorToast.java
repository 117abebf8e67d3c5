/*
 * Runnable that ThisMonthTask posts to the UI thread when its fetch fails; it shows a long
 * connection_error toast through the task's fragment.
 */
package app.horoscope;

import android.widget.Toast;

import com.quanelio.cancer.R;

public class ThisMonthErrorToast implements Runnable {
   public final ThisMonthTask task;

   public ThisMonthErrorToast(ThisMonthTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      Toast.makeText(this.task.fragment.getActivity(), this.task.fragment.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
   }
}
