/*
 * Exercises HoroscopeWidget and its configuration activity against Robolectric's app-widget
 * manager and the server started by HostTestBase. configure creates a widget, runs the
 * configuration activity with the widget's id and picks a sign row. After that the widget is drawn
 * from the server's daily answer, and a record for it is appended to the serialized list in
 * configurazione.dat. stored reads that list back. The update, refresh, delete and server-down
 * tests compare the list and the drawn label with the server's answer, idling the main looper
 * while fetches finish. Each record ties a widget id (firstValue) to a sign index (secondValue)
 * and its text (secondText).
 */
package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.horoscope.model.HoroscopeRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** The home-screen widget under Robolectric's app-widget manager. */
public class HoroscopeWidgetTest extends HostTestBase {
    /**
     * JUnit builds a new test instance per test, so these fields are fresh each time.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadows the same manager the widget code gets from getInstance, so widgets created here are
     * the ones that code draws into.
     */
    public final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** The stored choices; none while the file is missing or being rewritten. */
    @SuppressWarnings("unchecked")
    public List<HoroscopeRecord> stored() {
        // The file holds one serialized ArrayList of HoroscopeRecord. Any failure, including a
        // missing file or one read halfway through a rewrite, gives an empty list, which is why
        // callers poll with waitUntil instead of reading once.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(app.getFilesDir(), "configurazione.dat")))) {
            return (ArrayList<HoroscopeRecord>) in.readObject();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String label(int id) {
        // Reads the text that the widget code last set on this widget id's view.
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.labe1)).getText().toString();
    }

    /** Adds a widget and configures it for the sign, as Android does: the id and the activity. */
    public int configure(int sign) throws Exception {
        // The shadow manager assigns the new widget id.
        int id = widgets.createWidget(HoroscopeWidget.class, R.layout.widget);
        ConfigureHoroscopeWidgetActivity activity = Robolectric.buildActivity(ConfigureHoroscopeWidgetActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        assertEquals(id, activity.appWidgetId);
        // Before a choice is made the activity already reports RESULT_CANCELED, so leaving without
        // a choice leaves the widget unconfigured.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        ListView signs = activity.findViewById(R.id.signs);
        // sign serves as both the row position and the row id. Going by the labels the tests
        // expect, 3 is CANCER and 6 is LIBRA.
        signs.performItemClick(signs.getChildAt(sign), sign, sign);
        // The activity finishes only after work that runs off the main thread, so the looper is
        // idled until then.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent must hand the same widget id back to the host.
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return id;
    }

    public String summary() {
        return summary("cancer");
    }

    public String summary(String sign) {
        return server.answer("daily", sign, yyyyMMdd(LocalDate.now())).split("@")[2];
    }

    @Test
    public void configureDrawsTheWidgetAndStoresTheChoice() throws Exception {
        int id = configure(3);
        // The label is the upper-case sign, ": ", then field 2 of the server's '@'-separated daily
        // answer.
        assertEquals("CANCER: " + summary(), label(id));
        View widget = widgets.getViewFor(id);
        assertFalse(((TextView) widget.findViewById(R.id.time_item)).getText().toString().isEmpty());
        assertEquals(R.drawable.cancer, shadowOf(((ImageView) widget.findViewById(R.id.segno)).getDrawable()).getCreatedFromResId());
        // The single record pairs the widget id with sign index 3 and the fetched summary.
        HoroscopeRecord record = stored().get(0);
        assertEquals(1, stored().size());
        assertEquals(id, (int) record.firstValue);
        assertEquals(3, (int) record.secondValue);
        assertEquals(summary(), record.secondText);

        // A tap opens the app.
        widget.findViewById(R.id.user_status).performClick();
        // The start is read from the application's shadow, because no activity of this test
        // started it.
        assertEquals(DettagliActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Configures for the sign, then stores "stored" as the widget's text. */
    public int configureWithStoredText(int sign) throws Exception {
        int id = configure(sign);
        // configure appends, so the last record is the one just made. Its text is replaced by
        // "stored" and written back, so a later redraw that shows "stored" must have come from the
        // file.
        HoroscopeRecord old = stored().get(stored().size() - 1);
        old.secondText = "stored";
        new HoroscopeWidget().updateStoredConfig(app, old, "update");
        return id;
    }

    /** Whether the widget has one stored record, and it holds today's text for the sign again. */
    public boolean rewritten(int id, String sign) {
        // True only when exactly one record has this id and its text is today's summary for the
        // sign. A duplicate record, or the leftover "stored" text, makes it false.
        return stored().stream().filter(r -> r.firstValue == id).map(r -> r.secondText)
                .collect(Collectors.toList()).equals(List.of(summary(sign)));
    }

    @Test
    public void updateRedrawsFromTheStoredChoiceAndFetchesAgain() throws Exception {
        int id = configureWithStoredText(3);
        // Counting queries first lets the test prove that onUpdate made a new request instead of
        // reusing the one from configure.
        int requests = server.queries.size();
        new HoroscopeWidget().onUpdate(app, AppWidgetManager.getInstance(app), new int[] {id});
        // The redraw from the stored text is immediate; the fetched text only replaces it later.
        assertEquals("CANCER: stored", label(id));
        waitUntil(() -> label(id).equals("CANCER: " + summary()));
        assertTrue(server.queries.size() > requests);
        waitUntil(() -> rewritten(id, "cancer"));
    }

    @Test
    public void refreshButtonFetchesAgainAndRewritesTheRecord() throws Exception {
        int id = configureWithStoredText(3);
        widgets.getViewFor(id).findViewById(R.id.button_one).performClick();
        // The click arrives as a broadcast; idling delivers it so the fetch starts.
        idle();
        waitUntil(() -> rewritten(id, "cancer"));
        assertEquals("CANCER: " + summary(), label(id));

        // A second widget's button refreshes that widget with its own sign.
        int libra = configureWithStoredText(6);
        widgets.getViewFor(libra).findViewById(R.id.button_one).performClick();
        idle();
        waitUntil(() -> rewritten(libra, "libra"));
        assertEquals("LIBRA: " + summary("libra"), label(libra));
        // The first widget keeps its label, which shows that a refresh touches only the clicked
        // id.
        assertEquals("CANCER: " + summary(), label(id));
    }

    @Test
    public void deleteRemovesTheRecordAndDisableTheFile() throws Exception {
        int first = configure(3);
        int second = configure(5);
        // A delete for one id removes only that widget's record and keeps the other.
        new HoroscopeWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, first));
        assertEquals(1, stored().size());
        assertEquals(second, (int) stored().get(0).firstValue);
        // Disabling, sent once no widget remains, is expected to delete the whole file.
        new HoroscopeWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertFalse(new File(app.getFilesDir(), "configurazione.dat").exists());
    }

    @Test
    public void serverDownOnConfigureSaysSoAndATouchRetries() throws Exception {
        server.stop();
        int id = configure(3);
        // On a failed fetch the label shows the retry hint.
        assertEquals("Connection Error: Touch to retry", label(id));
        // The record is stored anyway, so a later retry still knows the sign.
        assertEquals(1, stored().size());
        widgets.getViewFor(id).findViewById(R.id.button_one).performClick();
        waitUntil(() -> app.getString(R.string.connection_error).equals(ShadowToast.getTextOfLatestToast()));
        // A new server replaces the stopped one. The property is set again because the address
        // comes from the new server, and the field is reassigned so that the after-test hook stops
        // this server.
        server = horoscope.server.HoroscopeServer.start(0);
        System.setProperty("horoscope.url", server.url());
        // Touching the widget body retries the fetch once the server is back.
        widgets.getViewFor(id).findViewById(R.id.user_status).performClick();
        idle();
        waitUntil(() -> label(id).equals("CANCER: " + summary()));
    }
}
