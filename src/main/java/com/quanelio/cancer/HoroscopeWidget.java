package com.quanelio.cancer;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.horoscope.SignData;
import app.horoscope.WidgetUpdateRunnable;
import app.horoscope.model.HoroscopeRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Implementation of App Widget functionality.
 */
public class HoroscopeWidget extends AppWidgetProvider {
    /**
     * Base flags for the activity PendingIntent; API 31+ adds a bit to them in the helpers below.
     */
    public static final int defaultFlag = 0;

    public static PendingIntent createActivityPendingIntent(Context context, int requestCode, Intent intent, int flag) {
        // On API 31 and later this bit is added to whatever flag the caller passes. Below 31 the
        // flag is used unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flag |= PendingIntent.FLAG_IMMUTABLE;

        return PendingIntent.getActivity(context, requestCode, intent, flag);
    }

    public static PendingIntent createBroadcastPendingIntent(Context context, int requestCode, Intent intent, int flag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            flag |= PendingIntent.FLAG_IMMUTABLE;

        return PendingIntent.getBroadcast(context, requestCode, intent, flag);
    }

    /**
     * Rewrites configurazione.dat. The first entry with a matching firstValue is removed, and
     * configuration is appended only when action is "update". A missing or unreadable file starts
     * from an empty list, so it gets overwritten. Write failures are silently dropped.
     * configuration.firstValue and action must be non-null. onUpdate's download threads share this
     * provider, so they take turns here and none reads the file while another rewrites it.
     */
    public final synchronized void updateStoredConfig(Context context, HoroscopeRecord configuration, String action) {
        // Carico l'array
        ArrayList<HoroscopeRecord> configurazioni = new ArrayList<>();
        try (FileInputStream fis = context.openFileInput("configurazione.dat");
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            configurazioni = ((ArrayList<HoroscopeRecord>) ois.readObject());
        } catch (Exception e) {
        }
        // Se l'array e' vuoto lo preparo
        if (configurazioni == null)
            configurazioni = new ArrayList<>();
        // Cerco la configurazione
        boolean successful = false;
        // Stops after the first match, so any duplicate entries for the same id remain.
        for (int i = 0; i < configurazioni.size() && successful == false; i++) {
            HoroscopeRecord temp = configurazioni.get(i);
            if (temp.firstValue.intValue() == configuration.firstValue.intValue()) {
                configurazioni.remove(i);
                successful = true;
            }
        }
        // Aggiungo la nuova in caso di update
        if (action.equals("update"))
            configurazioni.add(configuration);
        // Salvo la configurazione
        try {
            FileOutputStream fos = context.openFileOutput("configurazione.dat", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(configurazioni);
            oos.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // The file is read and rewritten once per deleted id.
        for (int i = 0; i < appWidgetIds.length; i++) {
            // Creo un'oggetto vuoto
            HoroscopeRecord oggettoVuoto = new HoroscopeRecord();
            // Imposto l'id
            oggettoVuoto.firstValue = appWidgetIds[i];
            // Passo alla funzione di aggiornamento come richiesta di rimozione
            updateStoredConfig(context, oggettoVuoto, "remove");
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        // Una volta che ho disattivato tutte le istanze rimuovo il file
        try {
            // Runs once the last instance is gone. A false result from delete() is ignored.
            File dir = new File(context.getFilesDir(), "configurazione.dat");
            dir.delete();
        } catch (Exception e) {
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A refresh broadcast must carry a HoroscopeRecord under "configurazione".
        if (action.equals("ActionReceiverRefresh")) {
            Toast.makeText(context, context.getResources().getText(R.string.loading), Toast.LENGTH_LONG).show();
            // Ottengo la configurazione dalla bundle
            HoroscopeRecord configuration = (HoroscopeRecord) intent.getExtras().getSerializable("configurazione");
            // Avvio l'aggiornamento in un thread separato
            int sign = configuration.secondValue;
            // The download runs off the main thread. Nothing waits for it or limits how many run
            // at once.
            WidgetUpdateRunnable runnable = new WidgetUpdateRunnable(this, sign, context, configuration);
            Thread downloadThread = new Thread(runnable);
            downloadThread.start();
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Loop per tutte le istanze del widget
        // Carico la configurazione per segno e zona
        int signValue = 1;
        ArrayList<HoroscopeRecord> configurazioni = new ArrayList<>();
        try (FileInputStream fis = context.openFileInput("configurazione.dat");
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            configurazioni = ((ArrayList<HoroscopeRecord>) ois.readObject());
        } catch (Exception e) {
        }
        // Widget ids with no stored entry are not redrawn. An unreadable file updates none of
        // them.
        for (int i = 0; i < appWidgetIds.length; i++) {
            for (int j = 0; j < configurazioni.size(); j++) {
                if (configurazioni.get(j).firstValue == appWidgetIds[i]) {
                    // Ottengo i valori della configurazione
                    signValue = configurazioni.get(j).secondValue;
                    HoroscopeRecord currentConfiguration = configurazioni.get(j);
                    int currentAppWidgetId = appWidgetIds[i];
                    // Creo la configurazione
                    final Bundle extras = new Bundle();
                    extras.putSerializable("configurazione", currentConfiguration);
                    extras.putInt("segno", currentConfiguration.secondValue);
                    // Preparo l'onClick
                    final Intent startActivityIntent = new Intent(context, DettagliActivity.class);
                    startActivityIntent.putExtras(extras);
                    // A time-based request code keeps each activity PendingIntent distinct.
                    // Intents that differ only in extras would otherwise match an existing one,
                    // and with flag 0 its old extras would be kept.
                    final PendingIntent onClickIntent = createActivityPendingIntent(context, (int) System.currentTimeMillis(), startActivityIntent, defaultFlag);
                    // Registro il click
                    final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
                    remoteViews.setOnClickPendingIntent(R.id.user_status, onClickIntent);
                    // Refresh registration
                    final Intent refreshIntent = new Intent(context, HoroscopeWidget.class);
                    refreshIntent.putExtras(extras);
                    refreshIntent.setAction("ActionReceiverRefresh");
                    final PendingIntent refPendingIntent = createBroadcastPendingIntent(context, currentAppWidgetId, refreshIntent, 0);
                    remoteViews.setOnClickPendingIntent(R.id.button_one, refPendingIntent);
                    // Inizializzo i textview
                    remoteViews.setTextViewText(R.id.labe1, context.getResources().getStringArray(R.array.sign_uppercase)[signValue].toUpperCase() + ": " + currentConfiguration.secondText);
                    // Imposto il placeholder provvisorio
                    remoteViews.setTextViewText(R.id.time_item, currentConfiguration.firstText);
                    // Imposto l'immagine
                    remoteViews.setImageViewResource(R.id.segno, SignData.signImages[signValue]);
                    // Aggiorno il widget
                    appWidgetManager.updateAppWidget(currentConfiguration.firstValue, remoteViews);
                    // Refresh
                    WidgetUpdateRunnable runnable = new WidgetUpdateRunnable(this, signValue, context, currentConfiguration);
                    Thread downloadThread = new Thread(runnable);
                    downloadThread.start();
                }
            }
        }
    }
}
