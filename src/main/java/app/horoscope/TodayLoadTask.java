/*
 * Loads today's horoscope for the DailyFragment's sign and fills its share fields, labels and
 * today chip. doInBackground calls fetchToday on a new client kept in a field and returns "OK", or
 * posts a DailyErrorToast and returns "NO". onPostExecute reads the client's summary, details and
 * dateLabel on success, otherwise putting connection_error in the title.
 */
package app.horoscope;

import android.app.Activity;
import android.os.AsyncTask;

import app.horoscope.net.HoroscopeClient;

import com.quanelio.cancer.DailyFragment;
import com.quanelio.cancer.R;

// AsyncTask for today tab
public class TodayLoadTask extends AsyncTask<String, Integer, String> {

    public final DailyFragment fragment;
    public HoroscopeClient horoscope;

    public TodayLoadTask(final DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            horoscope = new HoroscopeClient();
            final String sign = SignData.signNames[fragment.signIndex];
            // The fetched text is not returned; it stays on the client's summary, details and
            // dateLabel for onPostExecute.
            horoscope.fetchToday(sign);
            result = "OK";
        } catch (final Exception e) {
            // A fragment that has left its activity while the fetch ran has no one to tell.
            Activity activity = fragment.getActivity();
            if (activity != null) activity.runOnUiThread(new DailyErrorToast(this));
            result = "NO";
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Any exception, such as getString on a detached fragment, is swallowed.
        try {
            if (result.equals("OK")) {
                fragment.shareSubject = horoscope.summary;
                fragment.shareText = horoscope.details;
                // With dateLabel "D" and the today string "T", the label reads "D (T)".
                StringBuilder labelBuilder = new StringBuilder(horoscope.dateLabel);
                labelBuilder.append(" (");
                labelBuilder.append(fragment.getString(R.string.today));
                labelBuilder.append(")");
                fragment.dataLabel.setText(labelBuilder.toString());
                fragment.titleLabel.setText(horoscope.summary);

                // Offset 0 is the same one TodayClickListener passes to updateStats; the tomorrow
                // and yesterday tasks pass 1 and -1.
                DailyFragment.fillDailyContent(fragment, fragment.signIndex, 0);

                fragment.signLabel.setText(horoscope.details);
                fragment.currentChip.setChecked(true);
            } else {
                // On failure only the title shows the error; the other labels keep their earlier
                // text.
                fragment.titleLabel.setText(fragment.getString(R.string.connection_error));
            }
        } catch (Exception exc) {

        }
    }
}
