/*
 * Shows the yearly horoscope for the sign chosen in DettagliActivity, with buttons to share it as
 * plain text and to read it aloud. onCreateView binds the views and listeners, copies
 * DettagliActivity.selectedSign into horoscopeIndex and starts a YearlyLoadTask, which fills
 * yearlyText, horoscopeText and both labels. The speech engine in tts is replaced on each press of
 * the speech button, and stopSpeech halts and shuts it down on pause, stop and destroy.
 */
package com.quanelio.cancer;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.horoscope.YearlyLoadTask;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;

public class YearlyFragment extends Fragment {

    /**
     * Index into SignData.signNames read by YearlyLoadTask; it must be set before the task starts.
     */
    public int horoscopeIndex;

    /**
     * Written by YearlyLoadTask on its background thread, then copied into horoscopeText on
     * success.
     */
    public String yearlyText;
    /**
     * Null until a load succeeds; share and speech both read this field.
     */
    public String horoscopeText;

    public TextView dataLabel;
    public TextView signText;

    public FloatingActionButton shareButton;
    public FloatingActionButton ttsButton;

    /**
     * Null until the speech button is first pressed.
     */
    public TextToSpeech tts;

    /**
     * After shutdown the field still holds the stopped engine, so a later call runs stop and
     * shutdown on it again.
     */
    public final void stopSpeech() {
        if (tts != null){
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
        View view = inflater.inflate(R.layout.fragment_yearly, container, false);

        dataLabel = view.findViewById(R.id.labelData);
        signText = view.findViewById(R.id.textSign);
        shareButton = view.findViewById(R.id.share);
        shareButton.setAlpha(0.6f);
        ttsButton = view.findViewById(R.id.tts);
        ttsButton.setAlpha(0.6f);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, (String)null);
                // Before a load succeeds, horoscopeText is null and the shared text is empty.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, horoscopeText);
                startActivity(Intent.createChooser(shareIntent, "Share Horoscope with :"));
            }
        });
        ttsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Halts and releases the engine of an earlier press before a new one replaces it.
                stopSpeech();
                tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Nothing to read until the horoscope text has been loaded
                        if (status == TextToSpeech.SUCCESS && horoscopeText != null) {
                            final String myText = horoscopeText;
                            HashMap<String,String> hash = new HashMap<String, String>();
                            hash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
                            // Splits on literal periods with trailing empty parts dropped, so
                            // "Calm day. Good news." gives "Calm day" and " Good news", trimmed
                            // before speaking.
                            String[] parts = myText.split("\\.");
                            for (int i = 0; i < parts.length; i++) {
                                if (i == 0) {
                                    // QUEUE_FLUSH on the first part drops anything still queued;
                                    // later parts use QUEUE_ADD so they follow in order, all under
                                    // the utterance id "done".
                                    tts.speak(parts[i].trim(), TextToSpeech.QUEUE_FLUSH, hash);
                                } else {
                                    tts.speak(parts[i].trim(), TextToSpeech.QUEUE_ADD, hash);
                                }
                                // A 750 ms pause follows each part, including the last.
                                tts.playSilence(750, TextToSpeech.QUEUE_ADD, null);
                            }
                        }
                    }
                });
                tts.setPitch(0.0f);
                // A speech rate of 1.0 is the engine's normal speed.
                tts.setSpeechRate(1.0f);
            }
        });
        // Read on each view creation, so a recreated view uses the sign selected at that time.
        horoscopeIndex = DettagliActivity.selectedSign;

        // A new task runs for each view created, so every recreation fetches the text again.
        YearlyLoadTask task = new YearlyLoadTask(this);
        task.execute();

        return view;
    }

    @Override
    public void onDestroy() {
        // Each of onDestroy, onPause and onStop stops speech before the super call.
        stopSpeech();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        stopSpeech();
        super.onPause();
    }

    @Override
    public void onStop() {
        stopSpeech();
        super.onStop();
    }

}
