/*
 * Finishes setting up one home-screen widget for the chosen sign. doInBackground calls fetchToday
 * on a new HoroscopeClient and sets failed if anything throws. onPostExecute builds the widget's
 * RemoteViews from the client's summary and dateLabel, wires its tap targets, and pushes the views
 * to AppWidgetManager. It then returns RESULT_OK, appends a HoroscopeRecord for the widget to
 * configurazione.dat, and closes the activity. The same Bundle, holding that record and the sign
 * index, rides on every intent the widget fires.
 */
package app.horoscope;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.horoscope.model.HoroscopeRecord;
import app.horoscope.net.HoroscopeClient;
import com.quanelio.cancer.ConfigureHoroscopeWidgetActivity;
import com.quanelio.cancer.DettagliActivity;
import com.quanelio.cancer.HoroscopeWidget;
import com.quanelio.cancer.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class WidgetConfigureTask extends AsyncTask {
   public final ConfigureHoroscopeWidgetActivity activity;
   /**
    * Set only when doInBackground catches an exception; onPostExecute uses it to choose between
    * the normal layout and the touch-to-retry layout.
    */
   public Boolean failed;
   public final int signIndex;
   /**
    * Created in doInBackground; onPostExecute reads summary and dateLabel from it in both
    * branches, including after a failed fetch.
    */
   public HoroscopeClient fetcher;

   public WidgetConfigureTask(ConfigureHoroscopeWidgetActivity activity, int signIndex) {
      this.failed = false;
      this.activity = activity;
      this.signIndex = signIndex;
   }

   @Override
   public Object doInBackground(Object[] objects) {
      try {
         this.fetcher = new HoroscopeClient();
         String signName = SignData.signNames[this.signIndex];
         // Nothing is taken from this call's return value; onPostExecute reads summary and
         // dateLabel from the fetcher instead.
         this.fetcher.fetchToday(signName);
         return "OK";
      } catch (Exception e) {
         this.failed = true;
         return "NO";
      }
   }

   @Override
   public void onPostExecute(Object o) {
      String s = (String)o;
      // Created before the branch, so both outcomes fill the same R.layout.widget.
      RemoteViews views = new RemoteViews(this.activity.getPackageName(), R.layout.widget);
      String horoString = this.fetcher.summary;
      String horoDay = this.fetcher.dateLabel;
      // firstValue holds the widget id, secondValue the sign index, secondText the summary and
      // firstText the date label. WidgetUpdateRunnable builds its record with the same mapping.
      HoroscopeRecord ConfigByWidgetId = new HoroscopeRecord();
      ConfigByWidgetId.firstValue = this.activity.appWidgetId;
      ConfigByWidgetId.secondValue = this.signIndex;
      ConfigByWidgetId.secondText = horoString;
      ConfigByWidgetId.firstText = horoDay;
      Bundle mBundle = new Bundle();
      // The click intent and the refresh intent both carry this Bundle, so each receiver gets the
      // record under configurazione and the sign under segno.
      mBundle.putSerializable("configurazione", ConfigByWidgetId);
      mBundle.putInt("segno", ConfigByWidgetId.secondValue);
      if (!this.failed) {
         Intent intentClick = new Intent(this.activity, DettagliActivity.class);
         intentClick.putExtras(mBundle);
         // The millisecond clock cast to int keeps only the low 32 bits, so it can be negative.
         // For example, 1700000000123 becomes -807049093. PendingIntents that differ only in
         // extras match each other, and a changing request code keeps this one from matching an
         // earlier one.
         long date = System.currentTimeMillis();
         // Android 12+ requires an explicit mutability flag
         PendingIntent intentPendingClick = HoroscopeWidget.createActivityPendingIntent(this.activity, (int) date, intentClick, HoroscopeWidget.defaultFlag);
         views.setOnClickPendingIntent(R.id.user_status, intentPendingClick);
         Intent intentUpdate = new Intent(this.activity, HoroscopeWidget.class);
         intentUpdate.putExtras(mBundle);
         intentUpdate.setAction("ActionReceiverRefresh");
         // appWidgetId is passed as the request code for the refresh broadcast.
         PendingIntent pendingUpdate = HoroscopeWidget.createBroadcastPendingIntent(this.activity, this.activity.appWidgetId, intentUpdate, 0);
         views.setOnClickPendingIntent(R.id.button_one, pendingUpdate);
         // sign_uppercase is looked up with the same signIndex as SignData.signNames and
         // signImages, so all three must list the signs in the same order.
         String signLabel = this.activity.getResources().getStringArray(R.array.sign_uppercase)[this.signIndex];
         views.setTextViewText(R.id.labe1, signLabel.toUpperCase() + ": " + horoString);
         views.setTextViewText(R.id.time_item, horoDay);
      } else {
         Intent intentUpdate = new Intent(this.activity, HoroscopeWidget.class);
         intentUpdate.putExtras(mBundle);
         intentUpdate.setAction("ActionReceiverRefresh");
         views.setTextViewText(R.id.labe1, "Connection Error: Touch to retry");
         PendingIntent pendingUpdate = HoroscopeWidget.createBroadcastPendingIntent(this.activity, this.activity.appWidgetId, intentUpdate, 0);
         views.setOnClickPendingIntent(R.id.user_status, pendingUpdate);
         views.setOnClickPendingIntent(R.id.button_one, pendingUpdate);
      }

      // The sign image is set in both branches, so even the error layout shows the chosen sign.
      views.setImageViewResource(R.id.segno, SignData.signImages[this.signIndex]);
      AppWidgetManager.getInstance(this.activity).updateAppWidget(this.activity.appWidgetId, views);
      // RESULT_OK, together with the appWidgetId extra, tells the host that configuration finished.
      Intent resultValue = new Intent();
      resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.activity.appWidgetId);
      this.activity.setResult(Activity.RESULT_OK, resultValue);

      // Append this widget's configuration to the stored list
      ArrayList<HoroscopeRecord> ConfigList = new ArrayList<>();
      // A missing or unreadable file falls into the empty catch and leaves the empty list, so the
      // first widget starts a new list.
      try (FileInputStream fis = this.activity.getBaseContext().openFileInput("configurazione.dat");
           ObjectInputStream ois = new ObjectInputStream(fis)) {
         ConfigList = (ArrayList<HoroscopeRecord>) ois.readObject();
      } catch (Exception e) {
      }

      // readObject returns null if null was written, so the list is rebuilt here before the add.
      if (ConfigList == null) {
         ConfigList = new ArrayList<>();
      }

      // No earlier entry with the same widget id is looked for, so configuring the same id twice
      // stores two records.
      ConfigList.add(ConfigByWidgetId);

      try {
         // MODE_PRIVATE replaces the file, so the whole list is written back each time.
         FileOutputStream fos = this.activity.getBaseContext().openFileOutput("configurazione.dat", Context.MODE_PRIVATE);
         ObjectOutputStream oos = new ObjectOutputStream(fos);
         oos.writeObject(ConfigList);
         // Closing the object stream flushes it and closes fos as well.
         oos.close();
      } catch (Exception e) {
      }

      // finish comes after setResult, so the host receives RESULT_OK together with the widget id.
      this.activity.finish();
   }
}
