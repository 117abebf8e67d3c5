/*
 * Hosts the detail screen for one zodiac sign. On creation it may offer a rating dialog and passes
 * the stored consent string to the consent object. It starts ads only when that object's a()
 * reports true, then fills a tabbed pager, animates the sign image and wires the bottom
 * navigation. A navigation choice is stored in nextScreen and carried out by openNextScreen,
 * either directly or, one time in three while an interstitial is held, by calling d on it instead.
 * The banner adView exists only after initAds has run, so every lifecycle hook checks it for null
 * first.
 */
package com.quanelio.cancer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzl;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import app.horoscope.ConsentErrorLogger;
import app.horoscope.ConsentSetupCallback;
import app.horoscope.DettagliInterstitialLoader;
import app.horoscope.DismissDialogClickListener;
import app.horoscope.DontShowAgainClickListener;
import app.horoscope.HoroscopeTabsAdapter;
import app.horoscope.MarketOpenClickListener;
import app.horoscope.SignData;
import d.d.b.a.a.e_2;
import d.d.b.a.a.h;
import d.d.b.a.a.x.a.f2;
import d.d.b.a.a.x.a.g2;
import d.d.b.a.a.x.a.h2;
import d.d.b.a.a.x.a.i2;
import d.d.b.a.e.a.l2;
import d.d.b.a.e.a.l5;
import d.d.b.a.e.a.p5;
import d.d.b.a.e.a.s;
import d.d.b.a.e.a.x;
import d.d.b.c.c_2;
import d.d.b.c.d_2;

import java.util.Objects;
import java.util.Random;

public class DettagliActivity extends AppCompatActivity {

    /**
     * Static so fragments built by the pager can read the sign without a reference to the
     * activity; MonthlyFragment copies it in onCreateView. onCreate sets it to 3, and it indexes
     * both SignData.signImages and the sign_uppercase array, so each must have at least four
     * entries.
     */
    public static int selectedSign;
    public BottomNavigationView bottomNavigation;
    /**
     * Time in milliseconds of the last back press that only showed the hint toast; it starts at 0,
     * so the first press always falls outside the two-second window.
     */
    public long lastBackPressTime = 0L;

    public e_2 adRequest;
    public h adView;
    /**
     * Stays null until something assigns it; while it is null navigateWithAd opens the next screen
     * directly.
     */
    public d.d.b.a.a.y.a interstitialAd;
    public static final String classTag = DettagliActivity.class.getSimpleName();
    public SharedPreferences prefs;
    public c_2 consentInformation;
    public RelativeLayout adLayout;
    /**
     * Target chosen by the bottom navigation and read later by openNextScreen: 2 affinity, 3
     * cookie, 4 tarot; 0, the starting value, matches no case there, so nothing opens.
     */
    public int nextScreen = 0;

    public static void navigateWithAd(DettagliActivity activity) {
        // nextInt(3) returns 0, 1 or 2 with equal odds, so with an interstitial loaded this branch
        // is taken about one time in three, and in that branch openNextScreen is not called here.
        if (activity.interstitialAd != null && new Random().nextInt(3) == 0) {
            activity.interstitialAd.d(activity);
            return;
        }
        activity.openNextScreen();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms leave the activity: a press at 10000 followed by one at 11500
        // (gap 1500) exits, while one at 12500 (gap 2500) only shows the toast again.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            // Restarts the window from this press, so each rejected press needs a second press
            // within two seconds to exit.
            lastBackPressTime = System.currentTimeMillis();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getBaseContext(), getString(R.string.press_again), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dettagli);

        prefs = getSharedPreferences("myAppPrefs", MODE_PRIVATE);
        boolean first_run = prefs.getBoolean("firstRun", true);
        // The rating prompt is never shown on the very first launch; on later launches it appears
        // with a one-in-five chance (nextInt(5) == 0) and only while the showDialog preference has
        // not been set to false.
        if(!first_run) {
            if(new Random().nextInt(5) == 0) {
                boolean show_dialog = prefs.getBoolean("showDialog", true);
                if(show_dialog) {
                    final Dialog rateDialog = new Dialog(this);
                    rateDialog.setTitle(getString(R.string.rate_title));
                    rateDialog.setContentView(R.layout.comment);
                    Button rateButton = (Button) rateDialog.findViewById(R.id.rateBtn);
                    rateButton.setOnClickListener(new MarketOpenClickListener(this, rateDialog));
                    Button noThanksButton = (Button) rateDialog.findViewById(R.id.noThanksBtn);
                    noThanksButton.setOnClickListener(new DontShowAgainClickListener(this, rateDialog));
                    Button remindButton = (Button) rateDialog.findViewById(R.id.remindBtn);
                    remindButton.setOnClickListener(new DismissDialogClickListener(this, rateDialog));
                    rateDialog.show();
                }
            }
        } else {
            // The first launch only records that it happened; commit writes synchronously, so the
            // flag is stored before the rest of onCreate runs.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstRun", false);
            editor.commit();
        }
        d_2.a builder = new d_2.a();
        d_2 params = new d_2(builder);
        consentInformation = zzc.a(this).b();
        String allowedPurposes = "";
        // Reads the IAB TCF purpose-consent string from the default preferences, one '0' or '1'
        // per purpose; a missing key gives an empty string, which skips the check below.
        allowedPurposes = PreferenceManager.getDefaultSharedPreferences(this).getString("IABTCF_PurposeConsents", "");
        if(!allowedPurposes.isEmpty()) {
            // A single '0' anywhere, for example in "1101", is enough to call c() before b() is
            // invoked with the request parameters.
            if(allowedPurposes.contains("0")) {
                ((zzl) consentInformation).c();
            }
        }
        ((zzl) consentInformation).b(this, params, new ConsentSetupCallback(this),
                ConsentErrorLogger.INSTANCE);
        // initAds runs here only if a() returns true right after the b() call; otherwise onCreate
        // creates no banner or interstitial and adView stays null.
        if(((zzl) consentInformation).a()){
            initAds();
        }

        // tabLayout takes its tabs from this pager once setupWithViewPager links them, so the
        // adapter must be set first.
        HoroscopeTabsAdapter tabsAdapter = new HoroscopeTabsAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(tabsAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        getSupportFragmentManager().executePendingTransactions();

        // Creo il segno corrente
        ImageView segno = (ImageView) findViewById(R.id.profile_image);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        // Each property holds only an end value, so the image scales from its current size (1.0)
        // to 1.2 over 1500 ms; REVERSE with INFINITE repeats makes it pulse out and back every 3
        // seconds.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(segno, pvhX, pvhY).setDuration(1500);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.REVERSE);
        anim.start();

        ImageView cerchio = (ImageView) findViewById(R.id.circlestars);
        final Animation rotationsign = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotationsign);
        cerchio.startAnimation(rotationsign);

        TextView text = (TextView) findViewById(R.id.segno);

        // Imposto il segno corretto
        selectedSign = 3;
        // Imposta la risorsa mipmap
        segno.setImageDrawable(getResources().getDrawable(SignData.signImages[selectedSign]));
        // Imposta il segno corrente
        text.setText(getResources().getStringArray(R.array.sign_uppercase)[selectedSign]);

        bottomNavigation = findViewById(R.id.bottom_navigation_view);
        // Marks the first item as current; the listener below returns false, so a tap never moves
        // this selection.
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each handled item stores its target and lets navigateWithAd decide; any other
                // item id changes nothing.
                switch (item.getItemId()) {
                    case R.id.tarotFragment:
                        nextScreen = 4;
                        navigateWithAd(DettagliActivity.this);
                        break;
                    case R.id.cookieFragment:
                        nextScreen = 3;
                        navigateWithAd(DettagliActivity.this);
                        break;
                    case R.id.affinityFragment:
                        nextScreen = 2;
                        navigateWithAd(DettagliActivity.this);
                        break;
                }
                // Returning false tells BottomNavigationView not to show the tapped item as
                // selected.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // adView is created only by initAds, which may not have run, so each lifecycle hook guards
        // the call; here the call comes before super.onDestroy.
        if(this.adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Same null guard; the call is made before the activity's own pause handling.
        if(this.adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume () {
        super.onResume();
        // Resume runs in the reverse order of pause: super first, then the call on adView.
        if(this.adView != null) {
            adView.d();
        }
    }

    /**
     * Starts the shared i2 set-up, then builds the banner h sized to the ad layout's width in
     * density-independent pixels, requests it, and asks for an interstitial whose result goes to
     * DettagliInterstitialLoader. onCreate calls it only when the consent check passes.
     */
    public final void initAds() {
        // Initialize the Google Mobile Ads SDK.
        d.d.b.a.a.w.c_2 initListener = new d.d.b.a.a.w.c_2() {
            @Override
            public void a(d.d.b.a.a.w.b_2 initializationStatus) { }
        };
        i2 adsManager = i2.c();
        // Becomes true only for the caller that flips d_4 under lock b, so two concurrent callers
        // cannot both start; the heavier work then runs outside that lock.
        boolean startInitialization = false;
        synchronized (adsManager.b) {
            if (adsManager.d_4) {
                // Initialization already in progress
                adsManager.c.add(initListener);
            } else if (adsManager.e) {
                // Already initialized
                adsManager.b();
            } else {
                adsManager.d_4 = true;
                adsManager.c.add(initListener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            // Set-up runs under lock f; a RemoteException from the first calls is logged, and
            // execution still goes on to s.a and the thread choice below.
            synchronized (adsManager.f) {
                try {
                    adsManager.a(this);
                    adsManager.g.P0(new h2(adsManager));
                    adsManager.g.C(new l2());
                    Objects.requireNonNull(adsManager.h);
                    Objects.requireNonNull(adsManager.h);
                } catch (RemoteException e) {
                    p5.f("MobileAdsSettingManager initialization failed", e);
                }
                s.a(this);
                // Chooses where set-up continues: f2 goes to l5.a.execute when x.a's value and the
                // s.l setting are both true, g2 to l5.b.execute when x.b's value and s.l are true,
                // else adsManager.e(this) runs on the calling thread.
                if ((Boolean) x.a.c() && (Boolean) d.d.b.a.a.x.a.t.a.d.a(s.l)) {
                    p5.b("Initializing on bg thread");
                    l5.a.execute(new f2(adsManager, this));
                } else if ((Boolean) x.b.c() && (Boolean) d.d.b.a.a.x.a.t.a.d.a(s.l)) {
                    l5.b.execute(new g2(adsManager, this));
                } else {
                    p5.b("Initializing on calling thread");
                    adsManager.e(this);
                }
            }
        }

        // adLayout must exist in activity_dettagli; the banner is added to it before its size is
        // set.
        adLayout = findViewById(R.id.adLayout);
        // Gather a reference to our AdView and kick off the load request
        adView = new h(this);
        adLayout.addView(adView);
        // Get adaptive ad size and set it to the AdView.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth() is 0 before the first layout pass, as during onCreate, so the screen width in
        // pixels stands in.
        float adWidthPixels = adLayout.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for f_2.a, truncating: 1080 px at density 2.75 gives 392.7, passed
        // as 392.
        int adWidth = (int) (adWidthPixels / density);
        adView.setAdSize(d.d.b.a.a.f_2.a(this, adWidth));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Request an ad
        adRequest = new e_2(new e_2.a());
        adView.b(adRequest);

        // Caricamento Interstitial
        d.d.b.a.a.y.a.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a()), new DettagliInterstitialLoader(this));
    }

    /**
     * Starts the screen stored in nextScreen and finishes this one; CLEAR_TASK with NEW_TASK
     * clears the current task so the new activity becomes its root, and the fade pair replaces the
     * default transition. Values other than 2, 3 and 4 leave the activity as it is.
     */
    public void openNextScreen() {
        switch(nextScreen) {
            case 2:
                Intent intent = new Intent(DettagliActivity.this, AffinitySelectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case 3:
                intent = new Intent(DettagliActivity.this, CookieActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case 4:
                intent = new Intent(DettagliActivity.this, TarotActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
        }
    }

}
