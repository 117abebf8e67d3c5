/*
 * Shows one fortune line, picked at random from a gzip-compressed asset chosen by the device
 * language, and offers the same bottom-bar routing as the other screens. onCreate works in order.
 * It hides the share button, builds adView and calls d.d.b.a.a.y.a.a with a
 * CookieInterstitialLoader. It then reads the fortune and finally wires the share button, the
 * ScratchView listener and the navigation bar. Navigation takes two steps: the bar stores a code
 * in destination, then showAdThenNavigate calls either interstitialAd.d or navigateToDestination.
 * onNewIntent stores an incoming sign index in segno.
 */
package com.quanelio.cancer;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.horoscope.CookieInterstitialLoader;
import app.horoscope.ScratchListener;
import app.horoscope.core.ShareClickListener;
import app.horoscope.SignData;
import d.d.b.a.a.e_2;
import d.d.b.a.a.f_2;
import d.d.b.a.a.h;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.zip.GZIPInputStream;

public class CookieActivity extends AppCompatActivity {

    public static final String TAG = DettagliActivity.class.getSimpleName();

    /**
     * Written only by onNewIntent; holds 0 until then.
     */
    public int segno;
    /**
     * Stays null when the asset cannot be read or has fewer lines than the chosen index, and
     * TextView then shows empty text.
     */
    public String fortune;
    public RelativeLayout adLayout;
    public int destination = 0;
    public h adView;
    public d.d.b.a.a.y.a interstitialAd;
    public e_2 adRequest;
    public TextView fortuneText;
    public FloatingActionButton shareButton;

    /**
     * With interstitialAd set, a nextInt(3) roll of 0 calls interstitialAd.d and a roll of 1 or 2
     * navigates at once; without it, navigation is immediate. In the first branch, destination
     * must already hold the route code.
     */
    public static void showAdThenNavigate(CookieActivity activity) {
        if ( activity.interstitialAd != null) {
            if (new Random().nextInt(3) == 0) {
                activity.interstitialAd.d(activity);
            } else {
                activity.navigateToDestination();
            }

        } else {
            activity.navigateToDestination();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookie);

        shareButton = (FloatingActionButton) findViewById(R.id.share);
        // Starts invisible; onCreate never makes it visible.
        shareButton.setVisibility(View.INVISIBLE);

        // Instantiate an AdView view
        adLayout = (RelativeLayout) findViewById(R.id.adLayout);
        adView = new h(this);
        adLayout.addView(adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adLayout.getWidth();
        // Fall back to the screen width while the layout is not measured yet
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Same sizing as the affinity screen: a width of 0 from the unmeasured layout falls back
        // to the screen width, then pixels divided by density give dp. For example, 720 px at
        // density 2.0 gives 360.
        adView.setAdSize(f_2.a(this, (int) (adWidthPixels / density)));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // Create an ad request.
        adRequest = new e_2(new e_2.a());


        // Start loading the ad in the background.
        adView.b(adRequest);

        d.d.b.a.a.y.a.a(
                CookieActivity.this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new e_2(new e_2.a()),
                new CookieInterstitialLoader(this));

        fortuneText = (TextView) findViewById(R.id.testo_fortuna);
        Log.i(TAG, TAG + " entro ");

        ScratchView scratchView = (ScratchView) findViewById(R.id.scratchView);

        fortune= null;
        // getLanguage returns a lowercase code such as "it"; any code not listed below keeps the
        // default asset "fortunecookies".
        String language = java.util.Locale.getDefault().getLanguage();

        BufferedReader reader = null;
        String fileName = "fortunecookies";

        if(language != null)

        {
            if (language.trim().equalsIgnoreCase("it")) {
                fileName = "fortunecookies_it";
            } else if (language.trim().equalsIgnoreCase("de")) {
                fileName = "fortunecookies_de";
            } else if (language.trim().equalsIgnoreCase("es")) {
                fileName = "fortunecookies_es";
            } else if (language.trim().equalsIgnoreCase("fr")) {
                fileName = "fortunecookies_fr";
            } else if (language.trim().equalsIgnoreCase("pt")) {
                fileName = "fortunecookies_pt";
            } else if (language.trim().equalsIgnoreCase("ru")) {
                fileName = "fortunecookies_ru";
            } else if (language.trim().equalsIgnoreCase("ja")) {
                fileName = "fortunecookies_ja";
            } else if (language.trim().equalsIgnoreCase("zh")) {
                fileName = "fortunecookies_zh";
            } else if (language.trim().equalsIgnoreCase("nl")) {
                fileName = "fortunecookies_nl";
            } else if (language.trim().equalsIgnoreCase("pl")) {
                fileName = "fortunecookies_pl";
            } else if (language.trim().equalsIgnoreCase("in")) {
                fileName = "fortunecookies_in";
            } else if (language.trim().equalsIgnoreCase("vi")) {
                fileName = "fortunecookies_vi";
            }
        }

            Random rnd = new Random();

            // nextInt(1717) gives 0..1716, the zero-based index of the line to show.
            int randomLine= rnd.nextInt(1717);

            try

        {
            // The asset is read as gzip-compressed UTF-8 text, one fortune per line.
            reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(getAssets().open(fileName)), "UTF-8"));

            // read up to the randomly chosen line
            fortune = reader.readLine();
            // After the first readLine, i counts the extra reads. randomLine 0 keeps the first
            // line, and randomLine 3 makes three more reads and keeps the fourth. A file with
            // fewer than randomLine + 1 lines ends with null.
            int i = 0;
            while (fortune != null && i < randomLine) {
                fortune = reader.readLine();
                i++;
            }
        } catch(
        IOException ioe)

        {
        } finally

        {
            // Closing in finally releases the asset stream whether reading succeeded or threw; an
            // IOException on close is ignored.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioex) {
            }
        }

        fortuneText.setText (fortune);

        // Both listeners receive this activity and are attached only after the fortune text has
        // been set.
        shareButton.setOnClickListener(new ShareClickListener(this));

        scratchView.setRevealListener(new ScratchListener(this));

        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
        // Checks index 2 to represent this screen; returning false below keeps the tapped item
        // from becoming selected.
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                // Route codes here are 1, 2 and 4; items not listed fall through and do nothing.
                switch (id)
                {
                    case R.id.homeFragment:
                        destination=1;
                        showAdThenNavigate(CookieActivity.this);
                        break;
                    case R.id.affinityFragment:
                        destination=2;
                        showAdThenNavigate(CookieActivity.this);
                        break;
                    case R.id.tarotFragment:
                        destination=4;
                        showAdThenNavigate(CookieActivity.this);
                        break;
                }
                return false;
            }
        });


    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent is delivered to this existing instance instead of creating a new
        // one. Bundle.getInt returns 0 when "segno" is absent, and an index past
        // SignData.signNames makes the log line throw.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            segno = extras.getInt("segno");
            Log.i(TAG, TAG + " New Intent segno " + SignData.signNames[segno]);

        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
                // adView.c runs before super.onPause and adView.d after super.onResume, so the two
                // calls bracket the paused period.
                adView.c();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.d();
        }

    }


    /**
     * Codes map to 1 DettagliActivity, 2 AffinitySelectionActivity and 4 TarotActivity. Any other
     * code, including the initial 0, leaves this screen open. Each target starts as the root of a
     * fresh task with a fade transition, and this activity then finishes.
     */
    public void navigateToDestination() {
        Intent intent;
        switch (destination) {
            case 1:
                intent = new Intent(this, DettagliActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();

                break;
            case 2:
                intent = new Intent(this, AffinitySelectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();

                break;
            case 4:
                intent = new Intent(this, TarotActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;

            default:
                // nothing to do
                break;
        }
    }

}
