/*
 * Loads the yearly horoscope for a YearlyFragment. doInBackground fetches the text for the sign at
 * fragment.horoscopeIndex into fragment.yearlyText and returns "OK", or posts a YearlyErrorToast
 * and returns "NO". onPostExecute shows the text and the client's dateLabel on success, or
 * connection_error in the date label.
 */
package app.horoscope;

import android.app.Activity;
import android.os.AsyncTask;

import app.horoscope.net.HoroscopeClient;

import com.quanelio.cancer.R;
import com.quanelio.cancer.YearlyFragment;

// AsyncTask for the yearly tab
public class YearlyLoadTask extends AsyncTask<String, Integer, String> {

    public final YearlyFragment fragment;
    public HoroscopeClient horoscope;

    public YearlyLoadTask(final YearlyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        String result;
        try {
            horoscope = new HoroscopeClient();
            // horoscopeIndex is set in onCreateView before this task is started, so it already
            // holds the selected sign here.
            final String sign = SignData.signNames[fragment.horoscopeIndex];
            fragment.yearlyText = horoscope.fetchYearly(sign);
            result = "OK";
        } catch (final Exception e) {
            // A fragment that has left its activity while the fetch ran has no one to tell.
            Activity activity = this.fragment.getActivity();
            if (activity != null) activity.runOnUiThread(new YearlyErrorToast(this));
            result = "NO";
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // Any exception, such as getString on a detached fragment, is swallowed.
        try {
            if (result.equals("OK")) {
                fragment.horoscopeText = fragment.yearlyText;
                // The yearly_horoscope string and dateLabel are joined with no separator in
                // between.
                fragment.dataLabel.setText(fragment.getString(R.string.yearly_horoscope) + horoscope.dateLabel);
                fragment.signText.setText(fragment.yearlyText);
            } else {
                // On failure the error replaces the date label and the body text is left as it
                // was.
                fragment.dataLabel.setText(fragment.getString(R.string.connection_error));
            }
        } catch (Exception e) {}
    }
}
