/*
 * Shows a weekly horoscope for the sign index taken from DettagliActivity.selectedSign and lets
 * the user share it or hear it read aloud. onCreateView binds the views and attaches the share and
 * speech handlers. It then gives the three week chips listeners built with this fragment and
 * starts ThisWeekLoadTask with it. horoscopeText, which the share and speech handlers read, is not
 * set in this class. The speech handler and the lifecycle methods share the tts field, which
 * releaseTts stops and shuts down.
 */
package com.quanelio.cancer;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.horoscope.ThisWeekLoadTask;
import app.horoscope.NextWeekClickListener;
import app.horoscope.PreviousWeekClickListener;
import app.horoscope.ThisWeekClickListener;

import java.util.HashMap;

public class WeeklyFragment extends Fragment {
    public TextView labelData;
    public TextView textSign;
    public Chip previousChip;
    public Chip currentChip;
    public Chip nextChip;
    public FloatingActionButton shareButton;
    public FloatingActionButton ttsButton;
    public String horoscopeSign;
    public String horoscopeText;
    public int signIndex;
    public TextToSpeech tts;
    /**
     * Does nothing when no engine exists yet; otherwise it stops and shuts down the current one,
     * though the field keeps that object.
     */
    public final void releaseTts() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_weekly, container, false);

        labelData = rootView.findViewById(R.id.labelData);
        textSign = rootView.findViewById(R.id.textSign);

        previousChip = rootView.findViewById(R.id.chip_previous);
        currentChip = rootView.findViewById(R.id.chip_current);
        nextChip = rootView.findViewById(R.id.chip_next);
        shareButton = rootView.findViewById(R.id.share);
        ttsButton = rootView.findViewById(R.id.tts);
        shareButton.setAlpha(0.6f);
        ttsButton.setAlpha(0.6f);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The subject extra is null, so only the horoscope text goes out; if horoscopeText
                // has not loaded yet, the text extra is null as well.
                String shareSubject = null;
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                String shareBody = horoscopeText;
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share Horoscope with :"));
            }
        });
        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new engine is created on every click; the previous one is stopped and released.
                releaseTts();
                tts=new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Speech is queued only once the engine reports SUCCESS during init and
                        // the text has loaded.
                        if(status == TextToSpeech.SUCCESS && horoscopeText != null){
                            String text = horoscopeText;
                            HashMap<String, String> myHashAlarm = new HashMap();
                            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
                            // speak sentence by sentence with a pause after each
                            String[] st = text.split("\\.");
                            // The split is on a literal period, so "Good week. Rest." gives "Good
                            // week" and " Rest", each trimmed before it is spoken. The first call
                            // flushes anything already queued and later calls append, each
                            // followed by 750 ms of silence. Every chunk carries the same
                            // utterance id.
                            for (int i = 0; i < st.length; i++) {
                                if (i == 0) {
                                    tts.speak(st[i].trim(), TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                                } else {
                                    tts.speak(st[i].trim(), TextToSpeech.QUEUE_ADD, myHashAlarm);
                                }
                                tts.playSilence(750, TextToSpeech.QUEUE_ADD, null);
                            }
                        }
                    }
                });
                // These settings run right after construction, before onInit has fired, since
                // engine setup completes later through that callback.
                tts.setPitch(0.0f);
                tts.setSpeechRate(1.0f);
            }
        });
        // The sign is copied from the static field when the view is created, so a later change
        // there reaches this fragment only when its view is rebuilt.
        signIndex = DettagliActivity.selectedSign;
        previousChip.setOnClickListener(new PreviousWeekClickListener(this));
        currentChip.setOnClickListener(new ThisWeekClickListener(this));
        nextChip.setOnClickListener(new NextWeekClickListener(this));
        // The load task starts last, after the chips and fields are set, and it also receives this
        // fragment.
        ThisWeekLoadTask task = new ThisWeekLoadTask(this);
        task.execute();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Speech is released when the fragment pauses, stops or is destroyed, so it does not
        // outlast the visible fragment.
        releaseTts();
        super.onDestroy();
    }
    @Override
    public void onPause() {
        releaseTts();
        super.onPause();
    }
    @Override
    public void onStop() {
        releaseTts();
        super.onStop();
    }
 }
