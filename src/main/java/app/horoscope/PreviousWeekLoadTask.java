package app.horoscope;

import android.app.Activity;
import android.os.AsyncTask;

import com.quanelio.cancer.R;
import com.quanelio.cancer.WeeklyFragment;

import app.horoscope.net.HoroscopeClient;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PreviousWeekLoadTask extends AsyncTask<String, Integer, String> {
    public final WeeklyFragment fragment;
    public HoroscopeClient client;

    public PreviousWeekLoadTask(WeeklyFragment weeklyFragment) {
        fragment = weeklyFragment;
    }

    @Override
    public String doInBackground(String[] params) {
        String str = "OK";
        try {
            client = new HoroscopeClient();
            // Go back eight days to land in the previous week
            Date date = new Date();
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            // E.g. Wednesday the 10th becomes Tuesday the 2nd, which fetchWeekly rolls back to
            // that week's Sunday.
            calendar.add(Calendar.DATE, -8);
            // Stored on the fragment here; onPostExecute only displays it.
            fragment.horoscopeSign = client.fetchWeekly(
                    SignData.signNames[fragment.signIndex], calendar.getTime()
            );
        } catch (Exception e) {
            // doInBackground runs off the UI thread, so the toast is posted there.
            // A fragment that has left its activity while the fetch ran has no one to tell.
            Activity activity = fragment.getActivity();
            if (activity != null) activity.runOnUiThread(new PreviousWeekErrorToast(this));
            // "NO" makes onPostExecute show the error text instead of the result.
            str = "NO";
        }
        return str;
    }

    @Override
    public void onPostExecute(String str) {
        try {
            if (str.equals("OK")) {
                fragment.horoscopeText = fragment.horoscopeSign;
                fragment.labelData.setText(
                        client.dateLabel + " (" +
                        fragment.getString(R.string.prev_week) + ")"
                );
                fragment.textSign.setText(fragment.horoscopeSign);
                fragment.previousChip.setChecked(true);
            } else {
                fragment.textSign.setText(fragment.getString(R.string.connection_error));
            }
        } catch (Exception e) {}
    }
}
