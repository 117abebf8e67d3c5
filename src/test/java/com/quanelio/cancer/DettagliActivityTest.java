/*
 * Drives DettagliActivity under Robolectric, using HostTestBase's launch, idle and nextStarted
 * helpers, to check the sign header and tabs, the rating dialog, bottom navigation, the double
 * back press, the consent-driven ads and the release of the read-aloud engine on pause. Tests
 * share state through the application's "myAppPrefs" preferences, which the rating-dialog helper
 * seeds and the assertions read back, and through Robolectric's record of the latest dialog.
 * Several tests set the activity's fields (interstitialAd, nextScreen, lastBackPressTime) directly
 * to pick a branch before acting.
 */
package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.zzl;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DettagliActivityTest extends HostTestBase {
    /**
     * Opens the preference file where the activity's firstRun and showDialog flags are checked.
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", 0);
    }

    @Test
    public void launcherShowsSignAndFourTabs() {
        // launch goes through the launcher intent and idles the main looper, so the tabs and
        // first-run handling are done before the checks.
        DettagliActivity activity = launch().get();
        assertEquals("CANCER", ((TextView) activity.findViewById(R.id.segno)).getText().toString());
        assertEquals(R.drawable.cancer, shadowOf(((ImageView) activity.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Daily", tabs.getTabAt(0).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("Yearly", tabs.getTabAt(3).getText().toString());
        assertTrue(activity.bottomNavigation.getMenu().getItem(0).isChecked());
        // The first run only clears the flag.
        assertFalse(prefs().getBoolean("firstRun", true));
        // No dialog has been created at all on this first launch, so getLatestDialog is still
        // null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Launches later runs until one shows the rating dialog. */
    public static DettagliActivity launchUntilDialog() {
        // If firstRun were still true, the first create would only clear it. Setting it false up
        // front makes every pass a later run.
        prefs().edit().putBoolean("firstRun", false).commit();
        // Creates up to 200 fresh activities, taking each only through onCreate. Each one that
        // shows no dialog is destroyed before the next. Reaching 200 fails with an error instead
        // of looping forever.
        for (int i = 0; i < 200; i++) {
            ActivityController<DettagliActivity> controller = Robolectric.buildActivity(DettagliActivity.class).create();
            // The latest dialog outlives the activity that made it, so isShowing is checked as
            // well. Without that check, a dialog dismissed in an earlier step would end the loop
            // at once.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                return controller.get();
            }
            controller.destroy();
        }
        throw new AssertionError("no rating dialog");
    }

    @Test
    public void ratingDialogButtons() {
        DettagliActivity activity = launchUntilDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rate is expected to close the dialog and start a market view intent for this package.
        dialog.findViewById(R.id.rateBtn).performClick();
        assertFalse(dialog.isShowing());
        Intent market = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.quanelio.cancer", market.getData().toString());

        // Each button needs a showing dialog, so the helper runs again. Remind must leave
        // showDialog true, but the default read here is also true, so this check only proves the
        // flag was not set to false.
        launchUntilDialog();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.remindBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("showDialog", true));

        launchUntilDialog();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.noThanksBtn).performClick();
        assertFalse(dialog.isShowing());
        // The default is true here, so a false result means noThanks really stored false.
        assertFalse(prefs().getBoolean("showDialog", true));
        // After noThanks, 30 more launches must never show the dialog. The latest dialog is still
        // the dismissed one, so its isShowing is what gets checked.
        for (int i = 0; i < 30; i++) {
            Robolectric.buildActivity(DettagliActivity.class).create();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void bottomNavigationOpensEachScreenAndFinishesThisOne() {
        // items and targets are parallel arrays: tapping items[i] must start targets[i].
        int[] items = {R.id.affinityFragment, R.id.cookieFragment, R.id.tarotFragment};
        Class<?>[] targets = {AffinitySelectionActivity.class, CookieActivity.class, TarotActivity.class};
        for (int i = 0; i < items.length; i++) {
            DettagliActivity activity = launch().get();
            // With the interstitial cleared, a tap is expected to start the next screen directly.
            activity.interstitialAd = null;
            activity.bottomNavigation.findViewById(items[i]).performClick();
            assertEquals(targets[i].getName(), nextStarted(activity).getComponent().getClassName());
            // Every hand-off also finishes this activity.
            assertTrue(activity.isFinishing());
        }
        // With the interstitial shown first, its dismissal leads on.
        DettagliActivity activity = launch().get();
        assertNotNull(activity.interstitialAd);
        // nextScreen is set by hand to 4, which the assertions below tie to TarotActivity. The
        // test then calls d on the interstitial with the activity, and expects the interstitial
        // field to be cleared and that screen to start.
        activity.nextScreen = 4;
        activity.interstitialAd.d(activity);
        assertNull(activity.interstitialAd);
        assertEquals(TarotActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        DettagliActivity activity = launch().get();
        activity.onBackPressed();
        // The first press only shows the press_again toast.
        assertEquals(activity.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A press more than 2 s after the hint only shows it again.
        activity.lastBackPressTime -= 2500;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press follows the previous one by milliseconds, well inside the 2 s window, so the
        // activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentUpdateStartsTheAds() {
        DettagliActivity activity = launch().get();
        // After launch the consent object must report true, the ad layout must hold an ad view as
        // its first child, and an interstitial must be loaded.
        assertTrue(((zzl) activity.consentInformation).a());
        assertTrue(activity.adLayout.getChildAt(0) instanceof d.d.b.a.a.h);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void refusedPurposeResetsConsentBeforeTheUpdate() {
        // Starts with the consent store saying ads may be requested, plus a purpose-consent string
        // that contains a refusal.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_sdk", 0).edit().putBoolean("canRequestAds", true).commit();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABTCF_PurposeConsents", "1101").commit();
        // Built only through onCreate with no idle, so the checks that follow see what onCreate
        // left: consent reset and no ad layout yet.
        DettagliActivity activity = Robolectric.buildActivity(DettagliActivity.class).create().get();
        assertFalse(((zzl) activity.consentInformation).a());
        assertNull(activity.adLayout);
        // Idling runs the queued consent update, after which consent reads true again and the ad
        // layout exists.
        idle();
        assertTrue(((zzl) activity.consentInformation).a());
        assertNotNull(activity.adLayout);
    }

    @Test
    public void tabViewIsMadeThroughPAndSpeechStopsOnPause() throws Exception {
        ActivityController<DettagliActivity> controller = launch();
        WeeklyFragment weekly = tab(controller.get(), WeeklyFragment.class, 1);
        waitUntil(() -> weekly.horoscopeText != null);
        assertEquals(weekly.horoscopeText, weekly.textSign.getText().toString());
        weekly.ttsButton.performClick();
        // The engine is captured before pause, so the shadow that gets checked belongs to the
        // engine the click created.
        TextToSpeech tts = weekly.tts;
        controller.pause();
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(shadowOf(tts).isShutdown());
    }
}
