/*
 * Refreshes one already configured widget and is meant to run off the main thread. run calls
 * fetchToday for signIndex. On success it rebuilds the RemoteViews with open and refresh intents,
 * pushes them for the widget id in config.firstValue, and has HoroscopeWidget rewrite the stored
 * record through updateStoredConfig. On a failed fetch it posts a connection_error toast to the
 * main looper. Any exception outside the fetch is printed and dropped.
 */
package app.horoscope;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.horoscope.model.HoroscopeRecord;
import app.horoscope.net.HoroscopeClient;
import com.quanelio.cancer.DettagliActivity;
import com.quanelio.cancer.HoroscopeWidget;
import com.quanelio.cancer.R;

public class WidgetUpdateRunnable implements Runnable {
   public final HoroscopeWidget widget;
   public final int signIndex;
   public final Context context;
   /**
    * Only firstValue, the widget id, is read from this record; a newly built record takes its
    * place in storage.
    */
   public final HoroscopeRecord config;

   public WidgetUpdateRunnable(HoroscopeWidget widget, int signIndex, Context context, HoroscopeRecord config) {
      this.widget = widget;
      this.signIndex = signIndex;
      this.context = context;
      this.config = config;
   }

   @Override
   public void run() {

      try {
         HoroscopeClient fetcher = new HoroscopeClient();
         // Set only when fetchToday or the signNames lookup throws, so an out-of-range signIndex
         // is reported as a connection error. Failures after this point go to the outer catch
         // instead.
         Boolean failed_connection = false;

         try {
            String signName = SignData.signNames[this.signIndex];
            fetcher.fetchToday(signName);
         } catch (Exception e) {
            e.printStackTrace();
            failed_connection = true;
         }

         if (!failed_connection) {
            String horoString = fetcher.summary;
            String horoDay = fetcher.dateLabel;
            RemoteViews views = new RemoteViews(this.context.getPackageName(), R.layout.widget);
            // Built the same way as in WidgetConfigureTask: firstValue is the widget id,
            // secondValue the sign index, secondText the summary and firstText the date label.
            HoroscopeRecord ConfigByWidgetId = new HoroscopeRecord();
            ConfigByWidgetId.firstValue = this.config.firstValue;
            ConfigByWidgetId.secondValue = this.signIndex;
            ConfigByWidgetId.secondText = horoString;
            ConfigByWidgetId.firstText = horoDay;
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("configurazione", ConfigByWidgetId);
            mBundle.putInt("segno", ConfigByWidgetId.secondValue);

            Intent intentClick = new Intent(this.context, DettagliActivity.class);
            intentClick.putExtras(mBundle);
            // The millisecond clock cast to int gives a request code that changes between
            // refreshes, so the open intent is not matched to an older PendingIntent carrying
            // stale extras.
            PendingIntent intentPendingClick = HoroscopeWidget.createActivityPendingIntent(this.context, (int) System.currentTimeMillis(), intentClick, HoroscopeWidget.defaultFlag);
            views.setOnClickPendingIntent(R.id.user_status, intentPendingClick);
            Intent intentUpdate = new Intent(this.context, HoroscopeWidget.class);
            intentUpdate.putExtras(mBundle);
            intentUpdate.setAction("ActionReceiverRefresh");
            // Like WidgetConfigureTask, this passes the widget id as the refresh request code, so
            // the refresh broadcast for each widget carries its own id.
            PendingIntent pendingUpdate = HoroscopeWidget.createBroadcastPendingIntent(this.context, this.config.firstValue, intentUpdate, 0);
            views.setOnClickPendingIntent(R.id.button_one, pendingUpdate);
            // sign_uppercase, signNames and signImages are all indexed by signIndex, so they must
            // keep the same length and order.
            String signLabel = this.context.getResources().getStringArray(R.array.sign_uppercase)[this.signIndex].toUpperCase();
            views.setTextViewText(R.id.labe1, signLabel + ": " + horoString);
            views.setTextViewText(R.id.time_item, horoDay);
            views.setImageViewResource(R.id.segno, SignData.signImages[this.signIndex]);
            // The views are pushed here and again after updateStoredConfig, so the widget shows
            // the new text even if the second push never runs.
            AppWidgetManager.getInstance(this.context).updateAppWidget(this.config.firstValue, views);
            // The new record is handed over together with the action string update.
            this.widget.updateStoredConfig(this.context, ConfigByWidgetId, "update");
            AppWidgetManager.getInstance(this.context).updateAppWidget(this.config.firstValue, views);
         } else {
            // This runs on a plain thread with no Looper, so the toast is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
               @Override
               public void run() {
                  Toast.makeText(context, context.getResources().getText(R.string.connection_error), Toast.LENGTH_LONG).show();
               }
            });
         }
      } catch (Exception e) {
         // Reached when something after the fetch throws, such as a signIndex beyond
         // sign_uppercase or signImages. The widget then keeps its old views unless
         // updateAppWidget had already run.
         e.printStackTrace();
      }

   }
}
