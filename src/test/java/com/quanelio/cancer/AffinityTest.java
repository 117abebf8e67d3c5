/*
 * Robolectric tests for AffinitySelectionActivity and AffinityActivity, using the idle and
 * nextStarted helpers of HostTestBase. selection() builds the selection screen, lets queued work
 * run and then clears interstitialAd, so that every navigation happens at once. touch() sends one
 * down and one up event, so a swipe or a tap is given only by its two end points. The tests cover
 * swiping through the signs with wrap around, picking from the wheel, opening the affinity screen
 * by OK or by a short gesture, and bottom navigation from both screens. They depend on the static
 * selectedSign fields, which carry over from one test to the next.
 */
package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lukedeighton.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The affinity selection screen and the affinity screen. */
public class AffinityTest extends HostTestBase {
    public static AffinitySelectionActivity selection() {
        AffinitySelectionActivity activity = Robolectric.buildActivity(AffinitySelectionActivity.class).setup().get();
        idle();
        // Cleared after idle, so any interstitial that loaded during setup is dropped and
        // navigation skips the ad.
        activity.interstitialAd = null;
        return activity;
    }

    public static void touch(View view, float downX, float downY, float upX, float upY) {
        // The up event comes 10 ms after the down event, with no move events in between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, downY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    public static String shown(AffinitySelectionActivity activity) {
        return activity.selectText.getText().toString();
    }

    @Test
    public void swipesStepThroughTheSignsWithTheWrap() {
        AffinitySelectionActivity activity = selection();
        // The screen is expected to open on index 0.
        assertEquals("ARIES", shown(activity));
        assertEquals("March 21 - April 19\nFire, ruled by Mars: bold, eager, direct.", activity.basicInfoText.getText().toString());
        // A 150 px swipe to the right steps back one sign and wraps from ARIES to PISCES, index
        // 11.
        touch(activity.signImage, 50, 50, 200, 50);
        assertEquals("PISCES", shown(activity));
        assertEquals(11, AffinitySelectionActivity.selectedSign);
        // Two 150 px swipes to the left step forward twice: PISCES, ARIES, TAURUS.
        touch(activity.signImage, 200, 50, 50, 50);
        touch(activity.signImage, 200, 50, 50, 50);
        assertEquals("TAURUS", shown(activity));
        // A vertical swipe leaves the sign alone.
        touch(activity.signImage, 50, 50, 50, 200);
        assertEquals("TAURUS", shown(activity));
    }

    @Test
    public void wheelPickShowsThatSign() {
        AffinitySelectionActivity activity = selection();
        WheelView wheel = activity.findViewById(R.id.wheelview);
        assertTrue(wheel.getWidth() > 0 && wheel.getHeight() > 0);
        // Index 4 is LEO in the 0..11 order, and the tap lands on that item's centre.
        Point leo = wheel.itemCentre(4);
        touch(wheel, leo.x, leo.y, leo.x, leo.y);
        assertEquals(4, AffinitySelectionActivity.selectedSign);
        assertEquals(4, wheel.selected);
        assertEquals("LEO", shown(activity));
    }

    @Test
    public void okAndShortGestureOpenTheAffinityOfTheShownSign() {
        // Sets the home sign to CANCER before the screen is built.
        DettagliActivity.selectedSign = 3;
        AffinitySelectionActivity activity = selection();
        touch(activity.signImage, 200, 50, 50, 50);
        // A 10 px move counts as a short gesture, which must open the affinity screen.
        touch(activity.signImage, 50, 50, 60, 50);
        // Runs all queued main looper tasks, so posted work finishes before the started intent is
        // checked.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(AffinityActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = selection();
        activity.okButton.performClick();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        Intent intent = nextStarted(activity);
        assertEquals(AffinityActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent; its content comes from the static selectedSign fields, 3
        // for home and 0 for the other sign, which gives "CANCER + ARIES".
        AffinityActivity affinity = Robolectric.buildActivity(AffinityActivity.class, intent).setup().get();
        idle();
        assertEquals("CANCER + ARIES", ((TextView) affinity.findViewById(R.id.pair)).getText().toString());
        assertEquals(affinity.getResources().getStringArray(R.array.affinity)[0],
                ((TextView) affinity.findViewById(R.id.affinityText)).getText().toString());
        FrameLayout placeholder = affinity.findViewById(R.id.fl_adplaceholder);
        // By now the native ad listener must have put a NativeAdView into the placeholder.
        assertTrue(placeholder.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void affinityBottomNavigationLeaves() {
        // items and targets are paired by index.
        int[] items = {R.id.homeFragment, R.id.affinityFragment, R.id.cookieFragment, R.id.tarotFragment};
        Class<?>[] targets = {DettagliActivity.class, AffinitySelectionActivity.class, CookieActivity.class, TarotActivity.class};
        for (int i = 0; i < items.length; i++) {
            AffinityActivity affinity = Robolectric.buildActivity(AffinityActivity.class).setup().get();
            idle();
            // Cleared on each fresh screen so showAdThenNavigate navigates at once.
            affinity.interstitialAd = null;
            ((BottomNavigationView) affinity.findViewById(R.id.bottom_navigation_view)).findViewById(items[i]).performClick();
            assertEquals(targets[i].getName(), nextStarted(affinity).getComponent().getClassName());
            assertTrue(affinity.isFinishing());
        }
        AffinitySelectionActivity selection = selection();
        ((BottomNavigationView) selection.findViewById(R.id.bottom_navigation_view)).findViewById(R.id.cookieFragment).performClick();
        assertEquals(CookieActivity.class.getName(), nextStarted(selection).getComponent().getClassName());
    }
}
