/*
 * Loads tomorrow's daily horoscope for the DailyFragment's sign. doInBackground adds one day to
 * the current date, formats it with the client and calls fetchDaily, which leaves the text on the
 * client's fields. It returns "OK", or posts a TomorrowErrorToast and returns "NO". onPostExecute
 * then copies summary, details and dateLabel into the fragment and checks nextChip, or puts
 * connection_error in the title.
 */
package app.horoscope;

import android.app.Activity;
import android.os.AsyncTask;

import app.horoscope.net.HoroscopeClient;

import com.quanelio.cancer.DailyFragment;
import com.quanelio.cancer.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

// AsyncTask for tomorrow tab
public class TomorrowLoadTask extends AsyncTask<String, Integer, String> {

    public final DailyFragment fragment;
    /**
     * Created off the UI thread and read later in onPostExecute; null until doInBackground runs.
     */
    public HoroscopeClient horoscope;

    public TomorrowLoadTask(final DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            horoscope = new HoroscopeClient();
            final String sign = SignData.signNames[fragment.signIndex];
            Date currentDate = new Date();
            Calendar cal = new GregorianCalendar();
            cal.setTime(currentDate);
            // One day ahead carries over month and year ends, e.g. the last day of a month becomes
            // the first of the next.
            cal.add(Calendar.DATE, 1);
            // fetchDaily takes the date in the client's own string form, so the Calendar is
            // formatted by that same client.
            final String date = horoscope.formatDate(cal);
            horoscope.fetchDaily(sign, date);
            result = "OK";
        } catch (final Exception e) {
            // doInBackground runs off the UI thread, so the toast is posted to it.
            // A fragment that has left its activity while the fetch ran has no one to tell.
            Activity activity = fragment.getActivity();
            if (activity != null) activity.runOnUiThread(new TomorrowErrorToast(this));
            result = "NO";
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Any exception here, such as getString on a detached fragment, is swallowed.
        try {
            if (result.equals("OK")) {
                fragment.shareSubject = horoscope.summary;
                fragment.shareText = horoscope.details;
                // With dateLabel "D" and the tomorrow string "T", the label reads "D (T)".
                StringBuilder labelBuilder = new StringBuilder(horoscope.dateLabel);
                labelBuilder.append(" (");
                labelBuilder.append(fragment.getString(R.string.tomorrow));
                labelBuilder.append(")");
                fragment.dataLabel.setText(labelBuilder.toString());
                fragment.titleLabel.setText(horoscope.summary);
                // Offset 1 matches the updateStats(1) call made by TomorrowClickListener.
                DailyFragment.fillDailyContent(fragment, fragment.signIndex, 1);
                fragment.signLabel.setText(horoscope.details);
                fragment.nextChip.setChecked(true);
            } else {
                // On failure only the title changes; the share fields keep the previous day's
                // text.
                fragment.titleLabel.setText(fragment.getString(R.string.connection_error));
            }
        } catch (Exception exc) {

        }
    }
}
