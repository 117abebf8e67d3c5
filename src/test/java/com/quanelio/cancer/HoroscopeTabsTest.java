package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The four tabs of the home screen, against the horoscope server replacement. */
public class HoroscopeTabsTest extends HostTestBase {
    public static final LocalDate TODAY = LocalDate.now();

    /** The daily answer's summary and details for the date. */
    public String[] daily(LocalDate date) {
        String[] parts = server.answer("daily", "cancer", yyyyMMdd(date)).split("@");
        return new String[] {parts[2], parts[3].replace('\u0001', '\n')};
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    /** Presses read aloud and lets the engine start: what it speaks. */
    public static List<String> readAloud(View button, Supplier<TextToSpeech> engine) {
        button.performClick();
        shadowOf(engine.get()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(engine.get()).getSpokenTextList();
    }

    /** The sentences that read aloud speaks for the text. */
    public static List<String> sentences(String text) {
        return Arrays.stream(text.split("\\.")).map(String::trim).collect(Collectors.toList());
    }

    public static String sunday(LocalDate date) {
        return yyyyMMdd(date.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)));
    }

    /** The horoscope that the server answers for the type and date. */
    public String horoscope(String type, String date) {
        return server.answer(type, "cancer", date).split("@")[2];
    }

    @Test
    public void dailyTabShowsTodayAndTheChipsLoadYesterdayAndTomorrow() throws Exception {
        DettagliActivity activity = launch().get();
        DailyFragment daily = tab(activity, DailyFragment.class, 0);
        waitUntil(() -> text(daily.dataLabel).endsWith("(today)"));
        assertEquals(yyyyMMdd(TODAY), lastDate("daily"));
        assertEquals(daily(TODAY)[0], text(daily.titleLabel));
        assertEquals(daily(TODAY)[1], text(daily.signLabel));
        assertTrue(daily.currentChip.isChecked());

        daily.previousChip.performClick();
        waitUntil(() -> text(daily.dataLabel).endsWith("(yesterday)"));
        assertEquals(yyyyMMdd(TODAY.minusDays(1)), lastDate("daily"));
        assertEquals(daily(TODAY.minusDays(1))[0], text(daily.titleLabel));

        daily.nextChip.performClick();
        waitUntil(() -> text(daily.dataLabel).endsWith("(tomorrow)"));
        assertEquals(yyyyMMdd(TODAY.plusDays(1)), lastDate("daily"));
        assertEquals(daily(TODAY.plusDays(1))[1], text(daily.signLabel));
    }

    @Test
    public void dailyRatingsAndLuckyNumberFollowTheDay() {
        DailyFragment daily = tab(launch().get(), DailyFragment.class, 0);
        Set<String> days = new HashSet<>();
        for (int offset = -1; offset <= 1; offset++) {
            daily.updateStats(offset);
            DailyFragment.fillDailyContent(daily, 3, offset);
            String day = stats(daily);
            daily.updateStats(offset);
            DailyFragment.fillDailyContent(daily, 3, offset);
            assertEquals(day, stats(daily));
            days.add(day);
        }
        assertTrue(days.size() > 1);
    }

    public static String stats(DailyFragment daily) {
        StringBuilder stats = new StringBuilder();
        for (int id : new int[] {R.id.love, R.id.work, R.id.luck}) {
            float rating = ((RatingBar) daily.rootView.findViewById(id)).getRating();
            assertTrue(rating >= 1 && rating <= 5);
            stats.append(rating).append(' ');
        }
        int lucky = Integer.parseInt(text(daily.rootView.findViewById(R.id.lucky)));
        assertTrue(lucky >= 1 && lucky <= 90);
        return stats.append(lucky).toString();
    }

    @Test
    public void dailyShareReadAloudAndAd() throws Exception {
        DettagliActivity activity = launch().get();
        DailyFragment daily = tab(activity, DailyFragment.class, 0);
        waitUntil(() -> daily.shareText != null);
        daily.shareButton.performClick();
        Intent send = shared(activity);
        assertEquals(daily(TODAY)[0], send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(daily(TODAY)[1], send.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(sentences(daily.shareText), readAloud(daily.ttsButton, () -> daily.tts));

        FrameLayout placeholder = daily.rootView.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        NativeAdView ad = (NativeAdView) placeholder.getChildAt(0);
        assertEquals("Ad", text(ad.findViewById(R.id.ad_headline)));
    }

    @Test
    public void dailyConnectionError() throws Exception {
        server.stop();
        DailyFragment daily = tab(launch().get(), DailyFragment.class, 0);
        String error = activityString(R.string.connection_error);
        waitUntil(() -> text(daily.titleLabel).equals(error));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    public static String activityString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void weeklyTabOpensOnThisWeekAndTheChipsLoadTheOthers() throws Exception {
        DettagliActivity activity = launch().get();
        WeeklyFragment weekly = tab(activity, WeeklyFragment.class, 1);
        waitUntil(() -> text(weekly.labelData).endsWith("(this week)"));
        assertEquals(sunday(TODAY.minusDays(1)), lastDate("weekly"));
        assertEquals(horoscope("weekly", sunday(TODAY.minusDays(1))), text(weekly.textSign));

        weekly.previousChip.performClick();
        waitUntil(() -> text(weekly.labelData).endsWith("(previous week)"));
        assertEquals(sunday(TODAY.minusDays(8)), lastDate("weekly"));
        assertEquals(horoscope("weekly", sunday(TODAY.minusDays(8))), text(weekly.textSign));

        weekly.nextChip.performClick();
        waitUntil(() -> text(weekly.labelData).endsWith("(next week)"));
        assertEquals(sunday(TODAY.plusDays(6)), lastDate("weekly"));
        assertEquals(horoscope("weekly", sunday(TODAY.plusDays(6))), text(weekly.textSign));

        weekly.shareButton.performClick();
        assertEquals(text(weekly.textSign), shared(activity).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(sentences(text(weekly.textSign)), readAloud(weekly.ttsButton, () -> weekly.tts));

        server.stop();
        weekly.currentChip.performClick();
        waitUntil(() -> text(weekly.textSign).equals(activityString(R.string.connection_error)));
    }

    @Test
    public void monthlyTabOpensOnThisMonthAndTheChipsLoadTheOthers() throws Exception {
        DettagliActivity activity = launch().get();
        MonthlyFragment monthly = tab(activity, MonthlyFragment.class, 2);
        LocalDate first = TODAY.withDayOfMonth(1);
        waitUntil(() -> text(monthly.dateLabel).endsWith("(this month)"));
        assertEquals(yyyyMMdd(first), lastDate("monthly"));
        assertEquals(horoscope("monthly", yyyyMMdd(first)), text(monthly.signText));

        monthly.previousChip.performClick();
        waitUntil(() -> text(monthly.dateLabel).endsWith("(previous month)"));
        assertEquals(yyyyMMdd(first.minusMonths(1)), lastDate("monthly"));
        assertEquals(horoscope("monthly", yyyyMMdd(first.minusMonths(1))), text(monthly.signText));

        monthly.nextChip.performClick();
        waitUntil(() -> text(monthly.dateLabel).endsWith("(next month)"));
        assertEquals(yyyyMMdd(first.plusMonths(1)), lastDate("monthly"));

        monthly.shareButton.performClick();
        assertEquals(text(monthly.signText), shared(activity).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(sentences(text(monthly.signText)), readAloud(monthly.ttsButton, () -> monthly.tts));

        server.stop();
        monthly.previousChip.performClick();
        waitUntil(() -> text(monthly.signText).equals(activityString(R.string.connection_error)));
    }

    @Test
    public void yearlyTabShowsThisYear() throws Exception {
        ActivityController<DettagliActivity> controller = launch();
        DettagliActivity activity = controller.get();
        YearlyFragment yearly = tab(activity, YearlyFragment.class, 3);
        waitUntil(() -> yearly.horoscopeText != null);
        assertEquals(TODAY.getYear() + "0101", lastDate("yearly"));
        assertEquals("Horoscope of the year " + TODAY.getYear(), text(yearly.dataLabel));
        assertEquals(horoscope("yearly", TODAY.getYear() + "0101"), text(yearly.signText));

        yearly.shareButton.performClick();
        assertEquals(yearly.horoscopeText, shared(activity).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(sentences(yearly.horoscopeText), readAloud(yearly.ttsButton, () -> yearly.tts));

        server.stop();
        new app.horoscope.YearlyLoadTask(yearly).execute();
        waitUntil(() -> text(yearly.dataLabel).equals(activityString(R.string.connection_error)));
        // A fetch that fails once the user has left the screen tells no one.
        controller.pause().stop().destroy();
        assertEquals("NO", new app.horoscope.YearlyLoadTask(yearly).execute().get(10, TimeUnit.SECONDS));
    }

    @Test
    public void readAloudWithNoTextSpeaksNothingAndAPressReleasesTheEngineBefore() throws Exception {
        server.stop();
        DettagliActivity activity = launch().get();
        DailyFragment daily = tab(activity, DailyFragment.class, 0);
        assertReadAloudReleases(daily.ttsButton, () -> daily.tts);
        WeeklyFragment weekly = tab(activity, WeeklyFragment.class, 1);
        assertReadAloudReleases(weekly.ttsButton, () -> weekly.tts);
        MonthlyFragment monthly = tab(activity, MonthlyFragment.class, 2);
        assertReadAloudReleases(monthly.ttsButton, () -> monthly.tts);
        YearlyFragment yearly = tab(activity, YearlyFragment.class, 3);
        assertReadAloudReleases(yearly.ttsButton, () -> yearly.tts);
    }

    /** With no text loaded read aloud speaks nothing, and a second press shuts the first engine down. */
    public static void assertReadAloudReleases(View button, Supplier<TextToSpeech> engine) {
        assertEquals(List.of(), readAloud(button, engine));
        TextToSpeech first = engine.get();
        button.performClick();
        assertTrue(shadowOf(first).isShutdown());
    }
}
