/*
 * Shows a monthly horoscope for the sign index copied from DettagliActivity.selectedSign.
 * onCreateView binds the views, gives each month chip a listener that receives this fragment, and
 * starts a ThisMonthTask on it. The share and speech buttons read horoscopeSign and horoscopeText
 * at click time, so they use whatever those fields hold then. The TextToSpeech engine in tts is
 * released by stopSpeech on pause, stop and destroy, and before a new one replaces it.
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

import app.horoscope.PreviousMonthClickListener;
import app.horoscope.ThisMonthClickListener;
import app.horoscope.NextMonthClickListener;
import app.horoscope.ThisMonthTask;

import java.util.HashMap;

/**
 * A simple fragment subclass showing the monthly horoscope.
 */
public class MonthlyFragment extends Fragment {

    public TextView dateLabel;
    public TextView signText;
    public Chip previousChip;
    public Chip currentChip;
    public Chip nextChip;
    public FloatingActionButton shareButton;
    public FloatingActionButton ttsButton;
    public String horoscopeSign;
    public String horoscopeText;
    /**
     * Copied once per view creation from the static DettagliActivity.selectedSign, so later
     * changes to that field do not reach an existing view.
     */
    public int signIndex;
    public TextToSpeech tts;

    /**
     * stop ends the current utterance and drops the queue, then shutdown releases the engine's
     * resources.
     */
    public final void stopSpeech() {
        if(tts != null) {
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
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_monthly, container, false);

        // Inizializzo i componenti
        dateLabel = (TextView) v.findViewById(R.id.labelData);
        signText = (TextView) v.findViewById(R.id.textSign);
        previousChip = (Chip) v.findViewById(R.id.chip_previous);
        currentChip = (Chip) v.findViewById(R.id.chip_current);
        nextChip = (Chip) v.findViewById(R.id.chip_next);
        shareButton = (FloatingActionButton) v.findViewById(R.id.share);
        // An alpha of 0.6 draws both buttons at 60% opacity.
        shareButton.setAlpha(0.6f);
        ttsButton = (FloatingActionButton) v.findViewById(R.id.tts);
        ttsButton.setAlpha(0.6f);

        // Collego l'azione di condivisione al pulsante
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, horoscopeSign);
                share.putExtra(android.content.Intent.EXTRA_TEXT, horoscopeText);

                // createChooser shows the app picker on every share.
                startActivity(Intent.createChooser(share, "Share Horoscope with :"));
            }
        });

        // Collego la lettura vocale al pulsante
        ttsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Halts and releases the engine before a new one replaces the field.
                stopSpeech();
                // A fresh engine is made on each tap, and nothing is spoken until onInit reports
                // SUCCESS, because the engine cannot speak before then.
                tts = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Nothing to read until the horoscope text has been loaded
                        if (status == TextToSpeech.SUCCESS && horoscopeText != null) {

                            String text = horoscopeText;
                            HashMap<String, String> myHashAlarm = new HashMap();
                            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
                            // Ottiene la lista delle frasi
                            String[] lista = text.split("\\.");
                            for(int i = 0; i < lista.length; i++) {
                                // Reads the message
                                if(i == 0) {
                                    // QUEUE_FLUSH on the first sentence discards anything still
                                    // queued; later sentences are appended, and each is followed
                                    // by 750 ms of silence.
                                    tts.speak(lista[i].trim(), TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                                } else {
                                    tts.speak(lista[i].trim(), TextToSpeech.QUEUE_ADD, myHashAlarm);
                                }
                                tts.playSilence(750, TextToSpeech.QUEUE_ADD, null);
                            }
                        }
                    }
                });
                tts.setPitch(0.0f);
                tts.setSpeechRate(1.0f);
            }
        });

        signIndex = DettagliActivity.selectedSign;

        previousChip.setOnClickListener(new PreviousMonthClickListener(this));
        currentChip.setOnClickListener(new ThisMonthClickListener(this));
        nextChip.setOnClickListener(new NextMonthClickListener(this));

        // A new task is started each time this fragment's view is created.
        ThisMonthTask extractTask = new ThisMonthTask(this);
        extractTask.execute();
        return v;
    }

    @Override
    public void onDestroy() {
        stopSpeech();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // onPause, onStop and onDestroy all call stopSpeech, so leaving the screen silences the
        // reading.
        stopSpeech();
        super.onPause();
    }

    @Override
    public void onStop() {
        stopSpeech();
        super.onStop();
    }
}
