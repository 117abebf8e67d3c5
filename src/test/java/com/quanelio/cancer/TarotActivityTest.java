/*
 * Exercises TarotActivity under Robolectric by sending synthetic taps to its card backs, then
 * checks each of the three places against the deck lines that CookieActivityTest.lines returns,
 * for the default deck and for the Italian one. It also checks that the bottom navigation starts
 * DettagliActivity and finishes the tarot screen. tap() idles after its down-up pair, as tarot()
 * does after setup, before any assertion reads the views.
 */
package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TarotActivityTest extends HostTestBase {
    public static TarotActivity tarot() {
        TarotActivity activity = Robolectric.buildActivity(TarotActivity.class).setup().get();
        idle();
        return activity;
    }

    /** A finger's tap on the view. */
    public static void tap(View view) {
        // Both events share downTime 0, and the up follows 10 ms later at the same point (5, 5) in
        // the view's own coordinates, so the view sees one short press rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    /** Checks a drawn place: its card's name, meaning, the phrase of its field, and its picture. */
    public static void assertPlace(List<String> deck, int card, int field, String label, TextView labelView,
            TextView meaning, TextView phrase, ImageView picture) {
        // A deck line splits on ### into 0 the name, 1 the meaning, then the phrases for past (2),
        // present (3) and future (4), which is why the callers pass 2, 3 and 4 as field.
        String[] fields = deck.get(card).split("###");
        assertEquals(label + "\n" + fields[0], text(labelView));
        assertEquals(fields[1], text(meaning));
        // The shown phrase is trimmed first, so whitespace around it does not count.
        assertEquals(fields[field], text(phrase).trim());
        // The picture must come from drawable t<card> of this package, e.g. card 7 needs t7. The
        // shadow's getCreatedFromResId gives the id the drawable was loaded from.
        assertEquals(picture.getResources().getIdentifier("t" + card, "drawable", "com.quanelio.cancer"),
                shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void threeDifferentCardsEachShowingItsPlacesField() throws Exception {
        // Five fresh activities, so that more than one draw is checked.
        for (int run = 0; run < 5; run++) {
            TarotActivity activity = tarot();
            List<String> deck = CookieActivityTest.lines(activity, "tarot");
            // 22 lines give card indexes 0 to 21, and so pictures t0 to t21.
            assertEquals(22, deck.size());
            tap(activity.passatoBack);
            tap(activity.presenteBack);
            tap(activity.futuroBack);
            assertPlace(deck, activity.passatoCard, 2, "Past", activity.passatoLabel, activity.passatoMeaning, activity.passatoText, activity.passatoBack);
            assertPlace(deck, activity.presenteCard, 3, "Present", activity.presenteLabel, activity.presenteMeaning, activity.presenteText, activity.presenteBack);
            assertPlace(deck, activity.futuroCard, 4, "Future", activity.futuroLabel, activity.futuroMeaning, activity.futuroText, activity.futuroBack);
            // A set drops duplicates, so size 3 shows that the three places got three different
            // cards.
            Set<Integer> cards = new HashSet<>(List.of(activity.passatoCard, activity.presenteCard, activity.futuroCard));
            assertEquals(3, cards.size());

            // A drawn card ignores further taps.
            String shown = text(activity.passatoLabel);
            for (int i = 0; i < 10; i++) {
                tap(activity.passatoBack);
            }
            assertEquals(shown, text(activity.passatoLabel));
        }
    }

    @Test
    public void italianDeviceReadsTheItalianDeck() throws Exception {
        Locale locale = Locale.getDefault();
        // Locale.setDefault changes the whole JVM, so the finally block restores it even when an
        // assertion fails, and later tests don't run in Italian.
        try {
            Locale.setDefault(Locale.ITALIAN);
            TarotActivity activity = tarot();
            assertEquals("tarot_it", activity.deckAsset);
            tap(activity.passatoBack);
            List<String> deck = CookieActivityTest.lines(activity, "tarot_it");
            // The label stays "Past" under the Italian locale as well; only the deck lines change
            // with it.
            assertPlace(deck, activity.passatoCard, 2, "Past", activity.passatoLabel, activity.passatoMeaning, activity.passatoText, activity.passatoBack);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bottomNavigationLeaves() {
        TarotActivity activity = tarot();
        // The interstitial is cleared before the click, so the navigation runs with no ad loaded.
        activity.interstitialAd = null;
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).findViewById(R.id.homeFragment).performClick();
        // The started intent must name DettagliActivity, and isFinishing must also hold, so the
        // tarot screen closes rather than staying beneath it.
        assertEquals(DettagliActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
