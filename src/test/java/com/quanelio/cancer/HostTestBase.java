/*
 * Base for the Robolectric tests. Before each test it starts a HoroscopeServer and points the app
 * at it through the horoscope.url system property, and it stops the server after the test. Static
 * helpers launch the home activity, run the main looper while background fetches finish, pick tabs
 * out of the view pager, unwrap share choosers and read back the dates that requests carried.
 */
package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import horoscope.server.HoroscopeServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs each test under Robolectric against the horoscope server replacement on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    public HoroscopeServer server;

    @Before
    public void startServer() throws Exception {
        server = HoroscopeServer.start(0);
        // The property is set from url() only after start, so the app is pointed at whatever
        // address the started server reports.
        System.setProperty("horoscope.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void idle() {
        // Runs every task that is due on the main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the background work has made cond true. */
    public static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        // 400 rounds with 25 ms sleeps give about 10 s. The sleep lets background threads
        // progress, and idle delivers what they post to the main thread. The last assert checks
        // once more, so a timeout fails with "timed out".
        for (int i = 0; i < 400; i++) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** Starts the app as Android's launcher does. */
    public static ActivityController<DettagliActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quanelio.cancer");
        // setup takes the activity through create, start and resume. The idle that follows runs
        // the work those steps posted.
        ActivityController<DettagliActivity> controller = Robolectric.buildActivity(DettagliActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The activity that the given one started last, with its intent. */
    public static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns here, so each call yields the next start that
        // has not been read yet.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What a share chooser that the activity started carries. */
    public static Intent shared(Activity activity) {
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The tab at position, once the pager shows it. */
    public static <T extends Fragment> T tab(DettagliActivity activity, Class<T> type, int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position);
        // Idling lets the pager create the page's fragment. Neighbouring pages may also be
        // present, so the first fragment of the requested type is returned.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The date (yyyyMMdd) of the last request of that type that the server got. */
    public String lastDate(String type) {
        String date = null;
        for (String query : server.queries) {
            // Every query is scanned and the last match is kept, so the most recent request wins.
            // A query with "tipo=" plus the type, then later "data=" plus eight digits, yields
            // those digits. With no match the method returns null.
            Matcher m = Pattern.compile("tipo=" + type + "&.*data=(\\d{8})").matcher(query);
            if (m.find()) {
                date = m.group(1);
            }
        }
        return date;
    }

    public static String yyyyMMdd(LocalDate date) {
        // BASIC_ISO_DATE gives yyyyMMdd for a LocalDate, which has no offset to append.
        return date.format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
