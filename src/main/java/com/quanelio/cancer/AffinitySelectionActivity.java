/*
 * Shows a zodiac sign picker that keeps a wheel, a swipeable image and two text views in step, and
 * routes the user to other screens. The static selectedSign holds the current position: the wheel
 * listener, the swipe listener and the reset in onCreate all write it and then call showSign to
 * redraw. Navigation takes two steps. A caller first stores a route code in destination, then
 * showAdThenNavigate either hands the activity to interstitialAd.d or calls navigateToDestination.
 * navigateToDestination maps the code to a target activity and finishes this one. onCreate also
 * builds adView and calls d.d.b.a.a.y.a.a with an AffinitySelectionInterstitialLoader.
 */
package com.quanelio.cancer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lukedeighton.wheelview.WheelView;

import app.horoscope.AffinitySelectionInterstitialLoader;
import app.horoscope.SignData;
import app.horoscope.swipe.SwipeDetector;
import d.d.b.a.a.e_2;
import d.d.b.a.a.f_2;
import d.d.b.a.a.h;

import java.util.Random;

public class AffinitySelectionActivity extends AppCompatActivity {
    public static final String TAG = AffinitySelectionActivity.class.getSimpleName();

    /**
     * Static, so every instance shares the value and it outlives this activity while the class
     * stays loaded; onCreate resets it to 0, and the swipe arithmetic keeps it within 0..11.
     */
    public static int selectedSign;

    // Ad views
    public h adView;
    /**
     * Read by showAdThenNavigate, which treats null as a reason to navigate directly.
     */
    public d.d.b.a.a.y.a interstitialAd;
    public e_2 adRequest;
    public RelativeLayout adLayout;

    // UI elements
    public TextView selectText;
    public TextView basicInfoText;
    public ImageView signImage;
    public ImageView okButton;

    // Navigation logic
    public int destination = 0;
    /**
     * The no-argument Handler binds to the thread that builds the activity; navigateRunnable is
     * posted here so navigation runs as a later message instead of inside the touch callback.
     */
    public Handler handler = new Handler();

    /**
     * Fixed route to code 10 (AffinityActivity), shared by the OK button and a tap on the sign
     * image that is too short to be a swipe.
     */
    public Runnable navigateRunnable = new Runnable() {
        public void run() {
            destination = 10;
            showAdThenNavigate(AffinitySelectionActivity.this);
        }
    };

    /**
     * Random().nextInt(3) returns 0, 1 or 2, so when interstitialAd is set about one call in three
     * goes to interstitialAd.d, and a roll of 1 or 2 navigates at once. With interstitialAd null,
     * every call navigates. The first branch does not call navigateToDestination itself, so
     * destination must already hold the target code before this is called.
     */
    public static void showAdThenNavigate(AffinitySelectionActivity activity) {
        if (activity.interstitialAd != null && new Random().nextInt(3) == 0) {
            activity.interstitialAd.d(activity);
        } else {
            activity.navigateToDestination();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these calls come
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_affinityselection);

        // Ad setup
        adLayout = (RelativeLayout) findViewById(R.id.adLayout);
        adView = new h(this);
        adLayout.addView(adView);
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth is normally 0 here because the first layout pass has not run during onCreate.
        float adWidthPixels = adLayout.getWidth();
        // Fall back to the screen width while the layout is not measured yet
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The pixel width is converted to dp before f_2.a. For example, a 1080 px screen at
        // density 2.75 gives 1080 / 2.75 = 392.7, which the int cast truncates to 392.
        adView.setAdSize(f_2.a(this, (int) (adWidthPixels / density)));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adRequest = new e_2(new e_2.a());
        adView.b(adRequest);

        d.d.b.a.a.y.a.a(
                AffinitySelectionActivity.this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new e_2(new e_2.a()),
                new AffinitySelectionInterstitialLoader(this)
        );

        WheelView wheelView = (WheelView) findViewById(R.id.wheelview);
        selectText = (TextView) findViewById(R.id.selectText);
        signImage = (ImageView) findViewById(R.id.imageView);
        basicInfoText = (TextView) findViewById(R.id.basicInfo);

        okButton = (ImageView) findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 1 ms delay moves navigation onto a later main-loop message rather than running
                // it inside onClick.
                handler.postDelayed(navigateRunnable, 1);
            }
        });

        // The adapter size follows SignData.signImages, so the positions passed to getDrawable and
        // to the selection listener lie in 0..length-1.
        wheelView.setAdapter(new d.e.a.c.a() {
            @Override
            public int getCount() {
                return SignData.signImages.length;
            }

            @Override
            public android.graphics.drawable.Drawable getDrawable(int position) {
                return getResources().getDrawable(SignData.signImages[position]);
            }
        });
        wheelView.setOnWheelItemSelectedListener(new WheelView.f_2() {
            @Override
            public void onWheelItemSelected(WheelView parent, int position) {
                // The wheel position becomes the shared index; showSign needs it to be valid for
                // its three string arrays as well.
                selectedSign = position;
                showSign(selectedSign);
            }
        });

        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
        // Marks the entry at index 1 as checked to represent this screen; which entry that is
        // depends on the menu's item order.
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int id = item.getItemId();
                // Each case stores a route code before the ad-or-navigate step; items not listed
                // here do nothing.
                switch (id) {
                    case R.id.homeFragment:
                        destination = 1;
                        showAdThenNavigate(AffinitySelectionActivity.this);
                        break;
                    case R.id.tarotFragment:
                        destination = 4;
                        showAdThenNavigate(AffinitySelectionActivity.this);
                        break;
                    case R.id.cookieFragment:
                        destination = 3;
                        showAdThenNavigate(AffinitySelectionActivity.this);
                        break;
                }
                // Returning false tells BottomNavigationView not to show the tapped item as
                // selected, so index 1 stays checked while the transition runs.
                return false;
            }
        });

        // Each creation starts at the first sign, and the wheel and texts are synced to it.
        selectedSign = 0;
        wheelView.setSelected(selectedSign);
        showSign(selectedSign);

        SwipeDetector swipeDetector = new SwipeDetector(signImage);
        SwipeDetector.SwipeListener swipeListener = new SwipeDetector.SwipeListener() {
            @Override
            public void onSwipeEvent(View v, int swipeEvent) {
                if (swipeEvent == SwipeDetector.RIGHT) {
                    // Adding 11 modulo 12 steps back one with wrap-around, so 0 becomes 11 and 5
                    // becomes 4; the left swipe below adds 1, so 11 becomes 0.
                    selectedSign = (selectedSign + 11) % 12;
                    wheelView.setSelected(selectedSign);
                    showSign(selectedSign);
                } else if (swipeEvent == SwipeDetector.LEFT) {
                    selectedSign = (selectedSign + 1) % 12;
                    wheelView.setSelected(selectedSign);
                    showSign(selectedSign);
                } else if (swipeEvent == SwipeDetector.NONE) {
                    // A touch too short to be a swipe takes the same delayed path as the OK button.
                    handler.postDelayed(navigateRunnable, 1);
                }
            }
        };

        try {
            swipeDetector.listener = swipeListener;
        } catch (ClassCastException e) {
            Log.e("ClassCastException", "please pass SwipeDetector.onSwipeEvent Interface instance", e);
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.a();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // adView.c runs before super.onPause and adView.d after super.onResume, so the two calls
        // bracket the paused period; the null checks guard each lifecycle call.
        if (adView != null) adView.c();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.d();
    }

    /**
     * Redraws all three views for index sign. The title comes from sign_uppercase. The body is two
     * lines: sign_date, a newline, then sign_characteristics. The image comes from
     * SignData.signImages. An index outside any of these arrays throws
     * ArrayIndexOutOfBoundsException, so callers must keep sign within the shortest of them.
     */
    public final void showSign(int sign) {
        Animation slideInLeft2 = AnimationUtils.loadAnimation(this, R.anim.anim2);
        selectText.startAnimation(slideInLeft2);
        selectText.setText(getResources().getStringArray(R.array.sign_uppercase)[sign]);
        Animation slideInLeft1 = AnimationUtils.loadAnimation(this, R.anim.anim1);
        selectText.startAnimation(slideInLeft1);

        Animation slideInLeft4 = AnimationUtils.loadAnimation(this, R.anim.anim2);
        basicInfoText.startAnimation(slideInLeft4);
        basicInfoText.setText(
                getResources().getStringArray(R.array.sign_date)[sign] + "\n" +
                        getResources().getStringArray(R.array.sign_characteristics)[sign]
        );
        Animation slideInLeft3 = AnimationUtils.loadAnimation(this, R.anim.anim1);
        basicInfoText.startAnimation(slideInLeft3);

        signImage.setImageDrawable(getResources().getDrawable(SignData.signImages[sign]));
        Animation imageAnimation = AnimationUtils.loadAnimation(this, R.anim.anim1);
        signImage.startAnimation(imageAnimation);
    }

    /**
     * Route codes are 1 DettagliActivity, 3 CookieActivity, 4 TarotActivity and 10
     * AffinityActivity. Any other code, including the initial 0, does nothing and leaves this
     * activity open. Each route starts the target as the root of a fresh task (CLEAR_TASK with
     * NEW_TASK) and then finishes this activity.
     */
    public void navigateToDestination() {
        Intent navIntent;
        switch (destination) {
            case 1:
                navIntent = new Intent(this, DettagliActivity.class);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(navIntent);
                // overridePendingTransition applies to the transition just started, so it has to
                // follow startActivity.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case 3:
                navIntent = new Intent(this, CookieActivity.class);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(navIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case 4:
                navIntent = new Intent(this, TarotActivity.class);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(navIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case 10:
                navIntent = new Intent(this, AffinityActivity.class);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                navIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(navIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
        }
    }
}
