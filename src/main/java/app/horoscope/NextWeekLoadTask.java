/*
 * Fetches the weekly horoscope for the date six days ahead and shows it in a WeeklyFragment.
 * doInBackground, off the UI thread, stores the text in fragment.horoscopeSign and returns "OK",
 * or posts a NextWeekErrorToast and returns "NO". onPostExecute, on the UI thread, uses that
 * result and the client's dateLabel to fill the labels and check nextChip.
 */
package app.horoscope;

import android.app.Activity;
import android.os.AsyncTask;

import app.horoscope.net.HoroscopeClient;

import com.quanelio.cancer.R;
import com.quanelio.cancer.WeeklyFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

// AsyncTask for weekly tabs
public class NextWeekLoadTask extends AsyncTask<String, Integer, String> {

    public final WeeklyFragment fragment;
    /**
     * Made in doInBackground and read in onPostExecute for dateLabel; it is null until the
     * background step runs.
     */
    public HoroscopeClient horoscope;

    public NextWeekLoadTask(final WeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            horoscope = new HoroscopeClient();
            final String sign = SignData.signNames[fragment.signIndex];
            final Date currentDate = new Date();
            Calendar cal = new GregorianCalendar();
            cal.setTime(currentDate);
            // Calendar.add carries across months, so the 28th of a 30-day month gives the 4th of
            // the next one.
            cal.add(Calendar.DATE, 6);
            final Date date = cal.getTime();
            // Written from the background thread; onPostExecute reads it back only when the result
            // is "OK".
            fragment.horoscopeSign = horoscope.fetchWeekly(sign, date);
            result = "OK";
        } catch (final Exception e) {
            // Posted to the UI thread because this code runs off it.
            // A fragment that has left its activity while the fetch ran has no one to tell.
            Activity activity = this.fragment.getActivity();
            if (activity != null) activity.runOnUiThread(new NextWeekErrorToast(this));
            result = "NO";
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Any exception is swallowed, such as getString throwing for a fragment no longer
        // attached.
        try {
            if (result.equals("OK")) {
                // horoscopeText, the text the fragment keeps for later use, is replaced only on
                // success.
                fragment.horoscopeText = fragment.horoscopeSign;
                // Label reads dateLabel, " (", the next_week string, ")"; with "D" and "N" it
                // becomes "D (N)".
                StringBuilder labelBuilder = new StringBuilder(horoscope.dateLabel);
                labelBuilder.append(" (");
                labelBuilder.append(fragment.getString(R.string.next_week));
                labelBuilder.append(")");
                fragment.labelData.setText(labelBuilder.toString());
                fragment.textSign.setText(fragment.horoscopeSign);
                fragment.nextChip.setChecked(true);
            } else {
                // On failure only the body text changes; the date label and chips keep their
                // earlier state.
                fragment.textSign.setText(fragment.getString(R.string.connection_error));
            }
        } catch (Exception exc) {

        }
    }
}
