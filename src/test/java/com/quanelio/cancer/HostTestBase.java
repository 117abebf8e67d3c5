package com.quanelio.cancer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import horoscope.server.HoroscopeServer;

import java.util.function.BooleanSupplier;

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
        System.setProperty("horoscope.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the background work has made cond true. */
    public static void waitUntil(BooleanSupplier cond) throws InterruptedException {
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
        ActivityController<DettagliActivity> controller = Robolectric.buildActivity(DettagliActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The activity that the given one started last, with its intent. */
    public static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
