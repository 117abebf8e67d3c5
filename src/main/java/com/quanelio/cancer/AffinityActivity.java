/*
 * Shows how the home screen's sign, DettagliActivity.selectedSign, pairs with the sign picked on
 * AffinitySelectionActivity: both sign images, the two uppercase names and the affinity text
 * chosen by the other sign. onCreate also starts loading an interstitial and a native ad, whose
 * loader and listener write back into interstitialAd and nativeAd. A bottom navigation tap stores
 * a destination number and calls showAdThenNavigate, which either shows the interstitial or calls
 * navigateToTab right away. navigateToTab reads destination, so destination must be set before
 * either path runs.
 */
package com.quanelio.cancer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.horoscope.AffinityAdListener;
import app.horoscope.AffinityAdLoadCallback;
import app.horoscope.AffinityInterstitialLoader;
import app.horoscope.AffinityNativeAdLoadedListener;
import app.horoscope.SignData;
import d.d.b.a.a.a0.b_2;
import d.d.b.a.a.d_2;
import d.d.b.a.a.e_2;

import java.util.Random;

/**
 * The affinity of this app's sign with the one chosen in AffinitySelectionActivity, with a native
 * ad and bottom navigation that leaves this screen through an optional interstitial.
 */
public class AffinityActivity extends AppCompatActivity {
    /**
     * Null until an interstitial is stored; while it is null, showAdThenNavigate always navigates
     * at once.
     */
    public d.d.b.a.a.y.a interstitialAd;
    /**
     * The native ad on screen; AffinityNativeAdLoadedListener replaces and releases it, and
     * onDestroy releases the last one.
     */
    public b_2 nativeAd;
    /**
     * Target chosen in the bottom navigation: 1 is home, 2 affinity selection, 3 cookie and 4
     * tarot. Any other value makes navigateToTab do nothing.
     */
    public int destination = 0;

    /**
     * Called by the native ad listener before the view is added to the placeholder: it sets the
     * headline text and attaches an AffinityAdListener to the ad.
     */
    public static void populateNativeAd(AffinityActivity activity, b_2 ad, NativeAdView adView) {
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(ad.headline);
        ad.b(new AffinityAdListener(activity));
    }

    /**
     * Shows the interstitial on about 1 call in 3 once it has loaded; otherwise navigates at once.
     */
    public static void showAdThenNavigate(AffinityActivity activity) {
        // nextInt(3) returns 0, 1 or 2, so with an ad loaded about one tap in three shows it; a
        // draw of 1 or 2 navigates at once.
        if (activity.interstitialAd != null && new Random().nextInt(3) == 0) {
            // navigateToTab is not called on this path.
            activity.interstitialAd.d(activity);
        } else {
            activity.navigateToTab();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affinity);

        // Both indices are static fields set by other screens; they must be within 0..11, or the
        // array lookups below throw.
        int mySign = DettagliActivity.selectedSign;
        int otherSign = AffinitySelectionActivity.selectedSign;
        // Indexed by sign; with mySign 3 and otherSign 0 the tests expect the pair text "CANCER +
        // ARIES".
        String[] names = getResources().getStringArray(R.array.sign_uppercase);
        ((ImageView) findViewById(R.id.mySign)).setImageResource(SignData.signImages[mySign]);
        ((ImageView) findViewById(R.id.otherSign)).setImageResource(SignData.signImages[otherSign]);
        ((TextView) findViewById(R.id.pair)).setText(names[mySign] + " + " + names[otherSign]);
        ((TextView) findViewById(R.id.affinityText)).setText(getResources().getStringArray(R.array.affinity)[otherSign]);

        // The loader receives the result of this load and may store the ad in interstitialAd.
        d.d.b.a.a.y.a.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new e_2(new e_2.a()), new AffinityInterstitialLoader(this));
        // The loader gets the listener for a loaded ad through b and the failure callback through
        // c; the last call hands it a new request.
        new d_2.a(this, "YOUR_NATIVE_AD_UNIT_ID")
                .b(new AffinityNativeAdLoadedListener(this))
                .c(new AffinityAdLoadCallback(this))
                .a()
                .a(new e_2(new e_2.a()));

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        // Checks the second menu item so that this screen shows as the current one.
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // An item id outside these four leaves destination unchanged, so the previous
                // choice, or 0 for none, is used and navigateToTab does nothing when it is 0.
                switch (item.getItemId()) {
                    case R.id.homeFragment:
                        destination = 1;
                        break;
                    case R.id.affinityFragment:
                        destination = 2;
                        break;
                    case R.id.cookieFragment:
                        destination = 3;
                        break;
                    case R.id.tarotFragment:
                        destination = 4;
                        break;
                }
                showAdThenNavigate(AffinityActivity.this);
                // Returning false keeps the menu from moving its selection to the tapped item,
                // since this screen is left instead.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the ad the listener last stored; an ad that arrives after the activity is
        // destroyed is released by the listener itself.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    /**
     * Starts the chosen screen as the root of a new task and finishes this one.
     */
    public void navigateToTab() {
        Class<?> target;
        switch (destination) {
            case 1:
                target = DettagliActivity.class;
                break;
            case 2:
                target = AffinitySelectionActivity.class;
                break;
            case 3:
                target = CookieActivity.class;
                break;
            case 4:
                target = TarotActivity.class;
                break;
            default:
                return;
        }
        Intent intent = new Intent(this, target);
        // CLEAR_TASK together with NEW_TASK makes the target the only activity in a new task, so
        // Back cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Must follow startActivity to replace the default transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
