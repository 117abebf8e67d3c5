/*
 * Robolectric tests for CookieActivity. The shown fortune must be a line of the gzipped asset for
 * the device language. Scratching the card must show the share button once enough of the card is
 * scratched, and sharing must send the fortune. A segno extra delivered by a new intent must be
 * stored before bottom navigation leaves the screen. lines() reads a gzipped asset as UTF-8 lines,
 * and cookie() builds the activity and lets queued work run.
 */
package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CookieActivityTest extends HostTestBase {
    public static List<String> lines(android.content.Context context, String asset) throws Exception {
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new GZIPInputStream(context.getAssets().open(asset)), StandardCharsets.UTF_8))) {
            return reader.lines().collect(Collectors.toList());
        }
    }

    public static CookieActivity cookie() {
        CookieActivity activity = Robolectric.buildActivity(CookieActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void fortuneIsALineOfTheDeviceLanguagesAsset() throws Exception {
        CookieActivity activity = cookie();
        List<String> fortunes = lines(activity, "fortunecookies");
        // The asset must hold 1717 lines, all different.
        assertEquals(1717, fortunes.size());
        assertEquals(1717, fortunes.stream().distinct().count());
        assertTrue(fortunes.contains(activity.fortuneText.getText().toString()));
        Locale locale = Locale.getDefault();
        try {
            // Changed only for the second activity and restored in finally, so later tests keep
            // the original locale.
            Locale.setDefault(new Locale("in"));
            activity = cookie();
            // With language "in" the fortune must come from fortunecookies_in.
            assertTrue(lines(activity, "fortunecookies_in").contains(activity.fortune));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Drags a finger along rows of the card, up to the given share of its height. */
    public static void scratch(ScratchView view, float share) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows 40 px apart, with points 20 px apart along each row, down to share times the card
        // height.
        for (int y = 0; y <= view.getHeight() * share; y += 40) {
            for (int x = 0; x <= view.getWidth(); x += 20) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void scratchingFortyPercentShowsShareWhichSendsTheFortune() throws Exception {
        CookieActivity activity = cookie();
        ScratchView card = activity.findViewById(R.id.scratchView);
        assertEquals(View.INVISIBLE, activity.shareButton.getVisibility());
        // Scratching 20 percent of the rows must leave the share button hidden.
        scratch(card, 0.2f);
        waitUntil(() -> card.r == 0);
        assertTrue(card.q > 0.1 && card.q < 0.4);
        assertEquals(View.INVISIBLE, activity.shareButton.getVisibility());
        // Scratching down to 70 percent of the height must make the share button visible.
        scratch(card, 0.7f);
        waitUntil(() -> card.r == 0);
        assertTrue(card.q >= 0.4);
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());

        activity.shareButton.performClick();
        // The sent text extra must equal the activity's fortune.
        assertEquals(activity.fortune, shared(activity).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newIntentWithSegnoIsTakenAndNavigationLeaves() {
        ActivityController<CookieActivity> controller = Robolectric.buildActivity(CookieActivity.class).setup();
        // Delivered to the running activity, which must store the extra in segno.
        controller.newIntent(new Intent().putExtra("segno", 5));
        CookieActivity activity = controller.get();
        assertEquals(5, activity.segno);
        idle();
        // Cleared so navigation starts the target at once instead of showing an ad.
        activity.interstitialAd = null;
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).findViewById(R.id.tarotFragment).performClick();
        assertEquals(TarotActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
