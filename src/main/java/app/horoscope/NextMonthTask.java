/*
 * Fetches the monthly horoscope for the month after the current one and shows it in a
 * MonthlyFragment. doInBackground creates a HoroscopeClient, maps the fragment's signIndex to a
 * code through SignData.signNames, and stores the result in horoscopeSign. It returns the string
 * OK or NO. onPostExecute then copies the text into horoscopeText and fills dateLabel, signText
 * and nextChip, or shows connection_error. The fetcher field carries the client's dateLabel from
 * the background step to the UI step.
 */
package app.horoscope;

import android.app.Activity;
import android.os.AsyncTask;

import app.horoscope.net.HoroscopeClient;
import com.quanelio.cancer.MonthlyFragment;
import com.quanelio.cancer.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class NextMonthTask extends AsyncTask {
   public final MonthlyFragment fragment;
   public HoroscopeClient fetcher;

   public NextMonthTask(MonthlyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public Object doInBackground(Object[] objects) {

      try {
         this.fetcher = new HoroscopeClient();
         String signCode = SignData.signNames[this.fragment.signIndex];
         Date today = new Date();
         GregorianCalendar cal = new GregorianCalendar();
         cal.setTime(today);
         // one month ahead
         cal.add(Calendar.MONTH, 1);
         // Calendar.add clamps the day and rolls the year. From 31 January the result is the last
         // day of February, and from any day in December it is January of the next year.
         Date targetMonth = cal.getTime();
         this.fragment.horoscopeSign = this.fetcher.fetchMonthly(signCode, targetMonth);
         return "OK";
      } catch (Exception e) {
         // doInBackground runs on a worker thread, so the toast is posted to the UI thread.
         // A fragment that has left its activity while the fetch ran has no one to tell.
         Activity activity = this.fragment.getActivity();
         if (activity != null) activity.runOnUiThread(new NextMonthErrorToast(this));
         return "NO";
      }
   }

   @Override
   public void onPostExecute(Object o) {
      String s = (String)o;

      try {
         // The OK and NO strings returned by doInBackground are the only link between the two
         // steps.
         if (s.equals("OK")) {
            this.fragment.horoscopeText = this.fragment.horoscopeSign;
            this.fragment.dateLabel.setText(this.fetcher.dateLabel + " (" + this.fragment.getString(R.string.next_month) + ")");
            this.fragment.signText.setText(this.fragment.horoscopeSign);
            this.fragment.nextChip.setChecked(true);
         } else {
            this.fragment.signText.setText(this.fragment.getString(R.string.connection_error));
         }
      } catch (Exception e) {
      }

   }
}
