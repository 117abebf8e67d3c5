/*
 * Builds the daily horoscope screen for the sign chosen on the home screen and connects its
 * controls. The chips start the yesterday, today and tomorrow handlers, and onCreateView itself
 * starts TodayLoadTask and a native ad load. The share and read aloud buttons read shareSubject
 * and shareText only when clicked, so whatever set them last is what is shared or spoken. Ratings
 * and the lucky number come from dayRandom, seeded by sign and date so they stay the same all day,
 * and the speech engine is released before each reading and on pause, stop and destroy.
 */
package com.quanelio.cancer;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.horoscope.NativeAdLoadedListener;
import app.horoscope.NoOpAdListener;
import app.horoscope.NoOpAdLoadCallback;
import app.horoscope.TodayClickListener;
import app.horoscope.TodayLoadTask;
import app.horoscope.TomorrowClickListener;
import app.horoscope.YesterdayClickListener;
import d.d.b.a.a.a0.b_2;
import d.d.b.a.a.d_2;
import d.d.b.a.a.e_2;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Random;

/**
 * Daily horoscope view: yesterday, today and tomorrow, the day's ratings and lucky number, share,
 * read aloud and a native ad.
 */
public class DailyFragment extends Fragment {
    public TextView dataLabel;
    public TextView titleLabel;
    public TextView signLabel;
    public Chip previousChip;
    public Chip currentChip;
    public Chip nextChip;
    public FloatingActionButton shareButton;
    public FloatingActionButton ttsButton;
    public String shareSubject;
    public String shareText;
    public int signIndex;
    public View rootView;
    public b_2 nativeAd;
    public TextToSpeech tts;

    /**
     * The same sign and day always give the same draws.
     */
    public static Random dayRandom(int sign, int offset) {
        // The key is year * 10000 + month * 100 + day, with the month taken as 1..12; for example,
        // day 9 of month 3 adds 309 after the year part.
        Calendar day = new GregorianCalendar();
        // offset -1 gives yesterday and 1 gives tomorrow; add carries over month and year ends.
        day.add(Calendar.DATE, offset);
        long date = day.get(Calendar.YEAR) * 10000L + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DATE);
        // The date has at most eight digits, so sign * 10^8 sits above it: sign 3 adds 300000000,
        // and two signs never share a seed on the same day.
        return new Random(sign * 100000000L + date);
    }

    /**
     * Shows the love, work and luck ratings, one to five stars, of the day offset days from today.
     */
    public void updateStats(int offset) {
        // The three draws come in a fixed order from a fresh seeded generator, so each rating,
        // nextInt(5) + 1 in 1..5, repeats for the same sign and day.
        Random random = dayRandom(signIndex, offset);
        ((RatingBar) rootView.findViewById(R.id.love)).setRating(random.nextInt(5) + 1);
        ((RatingBar) rootView.findViewById(R.id.work)).setRating(random.nextInt(5) + 1);
        ((RatingBar) rootView.findViewById(R.id.luck)).setRating(random.nextInt(5) + 1);
    }

    /**
     * Shows the lucky number, 1 to 90, of the day offset days from today for the sign.
     */
    public static void fillDailyContent(DailyFragment fragment, int sign, int offset) {
        TextView lucky = fragment.rootView.findViewById(R.id.lucky);
        // A new generator from the same seed, so the number repeats all day; nextInt(90) + 1 gives
        // 1..90. The sign is passed in and is not read from signIndex.
        lucky.setText(String.valueOf(dayRandom(sign, offset).nextInt(90) + 1));
    }

    public static void populateNativeAd(DailyFragment fragment, b_2 ad, NativeAdView adView) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(ad.headline);
        // The headline is filled and a NoOpAdListener attached before the view is shown.
        ad.b(new NoOpAdListener(fragment));
    }

    public final void releaseTts() {
        // Does nothing before the first reading, while tts is still null.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily, container, false);

        dataLabel = rootView.findViewById(R.id.labelData);
        titleLabel = rootView.findViewById(R.id.titleSign);
        signLabel = rootView.findViewById(R.id.textSign);
        previousChip = rootView.findViewById(R.id.chip_previous);
        currentChip = rootView.findViewById(R.id.chip_current);
        nextChip = rootView.findViewById(R.id.chip_next);
        shareButton = rootView.findViewById(R.id.share);
        ttsButton = rootView.findViewById(R.id.tts);
        // Both buttons start at 60 percent opacity.
        shareButton.setAlpha(0.6f);
        ttsButton.setAlpha(0.6f);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Read at click time; both stay null until something sets them.
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, "Share Horoscope with :"));
            }
        });
        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any reading in progress before a new engine is created in its place.
                releaseTts();
                tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // onInit runs once the engine is ready; nothing is spoken if it failed or
                        // no text has been set.
                        if (status == TextToSpeech.SUCCESS && shareText != null) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
                            // speak sentence by sentence with a pause after each
                            String[] sentences = shareText.split("\\.");
                            for (int i = 0; i < sentences.length; i++) {
                                // The first sentence flushes anything queued and later ones are
                                // appended, each followed by 750 ms of silence.
                                tts.speak(sentences[i].trim(), i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params);
                                tts.playSilence(750, TextToSpeech.QUEUE_ADD, null);
                            }
                        }
                    }
                });
                // Set on the new engine straight after it is created, before onInit may have run.
                tts.setPitch(0.0f);
                tts.setSpeechRate(1.0f);
            }
        });
        // The sign is copied once, when the view is built.
        signIndex = DettagliActivity.selectedSign;
        previousChip.setOnClickListener(new YesterdayClickListener(this));
        currentChip.setOnClickListener(new TodayClickListener(this));
        nextChip.setOnClickListener(new TomorrowClickListener(this));
        // Today's ratings appear before the today text has loaded.
        updateStats(0);
        new TodayLoadTask(this).execute();

        // NativeAdLoadedListener receives the loaded ad and NoOpAdLoadCallback any failure; the
        // request is sent as the view is built.
        new d_2.a(getActivity(), "YOUR_NATIVE_AD_UNIT_ID")
                .b(new NativeAdLoadedListener(this))
                .c(new NoOpAdLoadCallback(this))
                .a()
                .a(new e_2(new e_2.a()));
        return rootView;
    }

    @Override
    public void onDestroy() {
        releaseTts();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Reading stops as soon as the fragment is paused, not only when it is destroyed.
        releaseTts();
        super.onPause();
    }

    @Override
    public void onStop() {
        releaseTts();
        super.onStop();
    }
}
