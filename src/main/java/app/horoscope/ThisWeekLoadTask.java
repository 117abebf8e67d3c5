/*
 * Fetches this week's horoscope for WeeklyFragment's sign off the UI thread and shows it.
 * doInBackground creates a HoroscopeClient, stores the weekly text in fragment.horoscopeSign and
 * returns "OK", or "NO" after any exception. onPostExecute then copies the text into
 * horoscopeText, builds the date label from the client's dateLabel, fills the sign text and checks
 * the current chip. On failure a toast is posted from the worker and the error text takes the
 * place of the sign text.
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
public class ThisWeekLoadTask extends AsyncTask<String, Integer, String> {

    public final WeeklyFragment fragment;
    /**
     * Created in doInBackground and kept, because onPostExecute reads its dateLabel after the
     * fetch; it is only read on the "OK" path.
     */
    public HoroscopeClient horoscope;

    public ThisWeekLoadTask(final WeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            horoscope = new HoroscopeClient();
            // A signIndex outside signNames throws here and ends in the "NO" result.
            final String sign = SignData.signNames[fragment.signIndex];
            final Date currentDate = new Date();
            // Example: at any time on the 10th the date passed on is the 9th, with the same time
            // of day.
            Calendar cal = new GregorianCalendar();
            cal.setTime(currentDate);
            // The weekly fetch gets the date one day before now.
            cal.add(Calendar.DATE, -1);
            final Date date = cal.getTime();
            // Written on the background thread; AsyncTask makes it visible to onPostExecute.
            fragment.horoscopeSign = horoscope.fetchWeekly(sign, date);
            result = "OK";
        } catch (final Exception e) {
            // A fragment that has left its activity while the fetch ran has no one to tell.
            Activity activity = this.fragment.getActivity();
            if (activity != null) activity.runOnUiThread(new ThisWeekErrorToast(this));
            result = "NO";
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Exceptions while updating views are swallowed, and assignments already made stay.
        try {
            // result is always one of the two literals doInBackground returns.
            if (result.equals("OK")) {
                fragment.horoscopeText = fragment.horoscopeSign;
                // For a dateLabel L and a this_week string W the label becomes "L (W)".
                StringBuilder labelBuilder = new StringBuilder(horoscope.dateLabel);
                labelBuilder.append(" (");
                labelBuilder.append(fragment.getString(R.string.this_week));
                labelBuilder.append(")");
                fragment.labelData.setText(labelBuilder.toString());
                fragment.textSign.setText(fragment.horoscopeSign);
                // Set last, after the texts, to mark the this week chip as the selected one.
                fragment.currentChip.setChecked(true);
            } else {
                // On failure the error text replaces the sign text, and horoscopeText keeps its
                // previous value.
                fragment.textSign.setText(fragment.getString(R.string.connection_error));
            }
        } catch (Exception exc) {

        }
    }
}
