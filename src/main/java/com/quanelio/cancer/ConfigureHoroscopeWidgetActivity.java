/*
 * Configuration screen that Android opens when the widget is placed. It reads the widget id from
 * the launching intent, lists the uppercase sign names, and on a tap runs WidgetConfigureTask with
 * this activity and the tapped row's position. The result stays RESULT_CANCELED unless something
 * sets it afterwards, so leaving without a pick cancels the widget.
 */
package com.quanelio.cancer;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.horoscope.WidgetConfigureTask;

/**
 * Opened by Android when the widget is added: the pick of a sign starts WidgetConfigureTask, which
 * draws the widget, stores the choice and finishes with RESULT_OK.
 */
public class ConfigureHoroscopeWidgetActivity extends AppCompatActivity {
    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras or no id extra.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Backing out before a pick cancels adding the widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_configure);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read before the list is shown, so the id is set before any tap can start the task.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        ListView signs = findViewById(R.id.signs);
        signs.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.sign_uppercase)));
        signs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position, 0 for the first row, is passed on unchanged.
                new WidgetConfigureTask(ConfigureHoroscopeWidgetActivity.this, position).execute();
            }
        });
    }
}
