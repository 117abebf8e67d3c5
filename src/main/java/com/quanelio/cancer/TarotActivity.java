/*
 * Runs a three-card tarot draw for past, present and future, with an ad view and a bottom
 * navigation bar. onCreate picks a language-specific gzip deck asset and sets up the ad view and a
 * second ad request. It then gives each card-back ImageView a click listener. Each listener draws
 * a card index, reads that line of the deck, fills the matching label, meaning and phrase views,
 * and turns the card face in. The three listeners share deckReader, currentLine and lineIndex, and
 * the present and future draws read the earlier card fields to avoid repeats. A bar selection
 * stores its target in nextScreen, then maybeShowAdThenNavigate either calls d on interstitialAd
 * or calls navigateToNext, which reads nextScreen.
 */
package com.quanelio.cancer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.horoscope.TarotInterstitialLoader;
import d.d.b.a.a.e_2;
import d.d.b.a.a.f_2;
import d.d.b.a.a.h;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

public class TarotActivity extends AppCompatActivity {
    public static final String TAG = DettagliActivity.class.getSimpleName();
    public e_2 adRequest;
    public d.d.b.a.a.y.a interstitialAd;
    /**
     * Card indices run from 0 to 21 and hold their default 0 until drawn; lineIndex counts the
     * deck lines skipped while seeking a card's line.
     */
    public int passatoCard, presenteCard, futuroCard, lineIndex;
    public Random passatoRandom, presenteRandom, futuroRandom;
    ArrayList<Integer> cardsSelected = new ArrayList<>();
    public TextView passatoText, presenteText, futuroText, passatoLabel, presenteLabel, futuroLabel, passatoMeaning, presenteMeaning, futuroMeaning;
    /**
     * Shared by all three click handlers: each draw opens a fresh reader on the deck asset, stores
     * it here and closes it in its own finally block.
     */
    public BufferedReader deckReader;
    public String currentLine;
    public ImageView passatoBack, presenteBack, futuroBack;
    public h adView;
    public RelativeLayout adLayout;
    /**
     * Set by the bottom bar before navigating: 1, 2 or 3 picks a screen in navigateToNext, while
     * 0, the starting value, picks none.
     */
    public int nextScreen = 0;
    /**
     * Base name of the compressed deck asset; onCreate may append a language suffix before any
     * card can be drawn.
     */
    public String deckAsset = "tarot";

    /**
     * When interstitialAd is set, nextInt(3) gives 0, 1 or 2, and only 0 calls d on it and
     * returns, so about one selection in three takes that path and navigateToNext is not called
     * here. With 1 or 2, or a null interstitialAd, navigateToNext runs at once using the
     * nextScreen the caller already stored.
     */
    public static void maybeShowAdThenNavigate(TarotActivity activity) {
        if (activity.interstitialAd != null) {
            int r = new Random().nextInt(3); // 0,1,2
            if (r == 0) {
                activity.interstitialAd.d(activity);
                return;
            }
        }
        activity.navigateToNext();
    }

    /**
     * Mirrors horizontally: the x scale goes from 1 to -1 and y is unchanged, with both pivots at
     * 1.0 of the view's own size, its right and bottom edges.
     */
    public ScaleAnimation flipAnimation = new ScaleAnimation(1.0f, -1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    /**
     * The inverse of flipAnimation: the x scale goes from -1 back to 1, with the same pivots.
     */
    ScaleAnimation reverseFlipAnimation = new ScaleAnimation(-1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarot);

        // For example, a German device gives "de" and deckAsset becomes "tarot_de". trim and
        // equalsIgnoreCase tolerate padding and case. A language not listed, or null, keeps plain
        // "tarot", so an asset must exist under every name that can result.
        String langCode = Locale.getDefault().getLanguage();
        if (langCode != null) {
            if (langCode.trim().equalsIgnoreCase("it")) { // Italian
                deckAsset = deckAsset + "_it";
            } else if (langCode.trim().equalsIgnoreCase("de")) { // German
                deckAsset = deckAsset + "_de";
            } else if (langCode.trim().equalsIgnoreCase("es")) { // Spanish
                deckAsset = deckAsset + "_es";
            } else if (langCode.trim().equalsIgnoreCase("fr")) { // French
                deckAsset = deckAsset + "_fr";
            } else if (langCode.trim().equalsIgnoreCase("pt")) { // Portuguese
                deckAsset = deckAsset + "_pt";
            } else if (langCode.trim().equalsIgnoreCase("ru")) { // Russian
                deckAsset = deckAsset + "_ru";
            } else if (langCode.trim().equalsIgnoreCase("ja")) { // Japanese(日本語)
                deckAsset = deckAsset + "_ja";
            } else if (langCode.trim().equalsIgnoreCase("zh")) { // Chinese(中文)
                deckAsset = deckAsset + "_zh";
            } else if (langCode.trim().equalsIgnoreCase("nl")) {
                deckAsset = deckAsset + "_nl";
            } else if (langCode.trim().equalsIgnoreCase("pl")) { // Polish
                deckAsset = deckAsset + "_pl";
            } else if (langCode.trim().equalsIgnoreCase("in")) { // Bahasa Indonesia
                deckAsset = deckAsset + "_in";
            } else if (langCode.trim().equalsIgnoreCase("vi")) { // Vietnamese
                deckAsset = deckAsset + "_vi";
            }
        }
        //Display Advertisement banner
        adLayout = findViewById(R.id.adLayout);
        // The ad view is created in code and added to adLayout, then sized, given a unit id, and
        // passed a request through b.
        adView = new h(this);
        adLayout.addView(adView);
        //Banner width in dp: the layout width, or the screen width before layout
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float dpWidth;
        // Inside onCreate, layout has not run yet, so getWidth normally returns 0 and the screen
        // width is used. For example, 1080 px at density 2.625 gives 411.43 dp, which is cast to
        // 411 for f_2.a.
        float width = adLayout.getWidth();
        if (width == 0f) {
            dpWidth = (float) displayMetrics.widthPixels / density;
        } else {
            dpWidth = width / density;
        }
        adView.setAdSize(f_2.a(this, (int) dpWidth));
        adView.setAdUnitId("ca-app-pub-0000000000000000/BANNER_AD_UNIT_ID");
        adRequest = new e_2(new e_2.a());
        adView.b(adRequest);
        //Load the full-screen advertisement shown before navigating
        e_2 adRequest = new e_2(new e_2.a());
        d.d.b.a.a.y.a.a(this, "ca-app-pub-0000000000000000/FULLSCREEN_AD_UNIT_ID", adRequest, new TarotInterstitialLoader(this));
        //find imageView-------------------------------------------------------+
        passatoBack = findViewById(R.id.passatoBack);
        presenteBack = findViewById(R.id.presenteBack);
        futuroBack = findViewById(R.id.futuroBack);
        //find TextView-------------------------------------------------------+
        passatoText = findViewById(R.id.passatotx);
        presenteText = findViewById(R.id.presentetx);
        futuroText = findViewById(R.id.futurotx);
        passatoMeaning = findViewById(R.id.passatoMeaning);
        presenteMeaning = findViewById(R.id.presenteMeaning);
        futuroMeaning = findViewById(R.id.futuroMeaning);
        passatoLabel = findViewById(R.id.passatoLabel);
        presenteLabel = findViewById(R.id.presenteLabel);
        futuroLabel = findViewById(R.id.futuroLabel);
        //load the rotate animation-------------------------------------------+
        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);
        //show the card backs and set the flip duration----------------------+
        passatoBack.setVisibility(View.VISIBLE);
        flipAnimation.setDuration(1000);
        presenteBack.setVisibility(View.VISIBLE);
        flipAnimation.setDuration(1000);
        futuroBack.setVisibility(View.VISIBLE);
        flipAnimation.setDuration(1000);
        //start passato deck card section---------------------------------------+
        passatoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A draw happens only while the back is visible; otherwise the click just makes it
                // visible again and draws nothing.
                if (passatoBack.getVisibility() == View.VISIBLE) {
                    // Clears any view animation attached to the back before the flip animator runs
                    // on it.
                    passatoBack.setAnimation(null);
                    passatoRandom = new Random();
                    // nextInt(22) gives 0 to 21, used both as the deck line and as the drawable
                    // suffix. The past card is drawn with no exclusion, and its number is shown
                    // briefly until the phrase below replaces it.
                    passatoCard = passatoRandom.nextInt(22);
                    passatoText.setText(String.valueOf(passatoCard));
                    try {
                        //Open Deck File and skip to the line of the drawn card-----------+
                        deckReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(getAssets().open(deckAsset)), "UTF-8"));
                        currentLine = deckReader.readLine();
                        lineIndex = 0;
                        while ((currentLine != null) && (lineIndex < passatoCard)) {
                            currentLine = deckReader.readLine();
                            lineIndex++;
                        }
                        //Extract the fields-----------------------------------------------+
                        StringTokenizer fields = new StringTokenizer(currentLine, "###");
                        String tempPassatoNome = fields.nextToken();
                        String tempPassatoMeaning = fields.nextToken();
                        String tempPassatoFrase = fields.nextToken();
                        fields.nextToken();
                        fields.nextToken();

                        passatoLabel.setVisibility(View.VISIBLE);
                        passatoMeaning.setVisibility(View.VISIBLE);
                        passatoText.setVisibility(View.VISIBLE);
                        // The label puts the localized heading and the card name on two lines.
                        passatoLabel.setText(getResources().getString(R.string.past) + "\n" + tempPassatoNome);
                        passatoMeaning.setText(tempPassatoMeaning);
                        passatoText.setText(tempPassatoFrase);


                        //Compose the name of the image asset using the card number---------+
                        final String uri = "drawable/t" + passatoCard;
                        //Extract the int id of the image in drawables folder----------------+
                        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
                        //Extract the drawable using the int id-----------------------------+
                        final Drawable drawable = getResources().getDrawable(imageResource);
                        //-------------------------------------animation tarot imageview-----
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(ObjectAnimator.ofFloat(passatoBack, "rotationY", 90F, (-15F), 15F, 0F),
                                ObjectAnimator.ofFloat(passatoBack, "alpha", 0.25F, 0.5F, 0.75F, 1F)

                        );
                        set.setDuration(2000);
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.start();
                        //------------------------------------------------------------------
                        passatoBack.setImageDrawable(drawable);
                        passatoBack.setClickable(false);
                    } catch (IOException e) {
                    } finally {
                        // Closes the reader held in the field; close errors are ignored, and
                        // closing a reader that is already closed has no effect.
                        if (deckReader != null) {
                            try {
                                deckReader.close();
                            } catch (IOException ex) { /* ignore while closing */ }
                        }
                    }
                } else {
                    passatoBack.setVisibility(View.VISIBLE);
                }
            }
        });
        //start presente deck card section--------------------------------------+
        presenteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenteBack.getVisibility() == View.VISIBLE) {
                    presenteBack.setAnimation(null);
                    presenteRandom = new Random();
                    presenteCard = presenteRandom.nextInt(22);
                    // Redraws until the present card differs from passatoCard. Before the past
                    // card is drawn, passatoCard is still 0, so card 0 is excluded then too.
                    while (presenteCard == passatoCard) {
                        presenteCard = presenteRandom.nextInt(22);
                    }
                    try {
                        //Open Deck File and skip to the line of the drawn card-----------+
                        deckReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(getAssets().open(deckAsset)), "UTF-8"));
                        currentLine = deckReader.readLine();
                        lineIndex = 0;
                        while ((currentLine != null) && (lineIndex < presenteCard)) {
                            currentLine = deckReader.readLine();
                            lineIndex++;
                        }
                        //Extract the fields-----------------------------------------------+
                        StringTokenizer fields = new StringTokenizer(currentLine, "###");
                        String tempPresenteNome = fields.nextToken();
                        String tempPresenteMeaning = fields.nextToken();
                        fields.nextToken();
                        String tempPresenteFrase = fields.nextToken();
                        fields.nextToken();

                        presenteLabel.setVisibility(View.VISIBLE);
                        presenteMeaning.setVisibility(View.VISIBLE);
                        presenteText.setVisibility(View.VISIBLE);
                        presenteLabel.setText(getResources().getString(R.string.present) + "\n" + tempPresenteNome);
                        presenteMeaning.setText(tempPresenteMeaning);
                        presenteText.setText(tempPresenteFrase);
                        //Compose the name of the image asset using the card number---------+
                        final String uri = "drawable/t" + presenteCard;
                        //Extract the int id of the image in drawables folder----------------+
                        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
                        //Extract the drawable using the int id-----------------------------+
                        final Drawable drawable = getResources().getDrawable(imageResource);
                        //-------------------------------------animation tarot imageview-----
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(ObjectAnimator.ofFloat(presenteBack, "rotationY", 90F, (-15F), 15F, 0F),
                                ObjectAnimator.ofFloat(presenteBack, "alpha", 0.25F, 0.5F, 0.75F, 1F));
                        set.setDuration(2000);
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.start();
                        //------------------------------------------------------------------
                        presenteBack.setImageDrawable(drawable);
                        presenteBack.setClickable(false);
                    } catch (IOException e) {
                    } finally {
                        if (deckReader != null) {
                            try {
                                deckReader.close();
                            } catch (IOException ex) { /* ignore while closing */ }
                        }
                    }
                } else {
                    presenteBack.setVisibility(View.VISIBLE);
                }
            }
        });
        //start futuro deck card section----------------------------------------+
        futuroBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (futuroBack.getVisibility() == View.VISIBLE) {
                    futuroBack.setAnimation(null);
                    futuroRandom = new Random();
                    futuroCard = futuroRandom.nextInt(22);
                    // Redraws until the future card differs from both earlier ones. An earlier
                    // card not yet drawn counts as 0, so card 0 is excluded in that case. At most
                    // 2 of the 22 values are ever excluded, so the loop ends.
                    while ((futuroCard == presenteCard) || (futuroCard == passatoCard)) {
                        futuroCard = futuroRandom.nextInt(22);
                    }
                    try {
                        //Open Deck File and skip to the line of the drawn card-----------+
                        deckReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(getAssets().open(deckAsset)), "UTF-8"));
                        currentLine = deckReader.readLine();
                        lineIndex = 0;
                        while ((currentLine != null) && (lineIndex < futuroCard)) {
                            currentLine = deckReader.readLine();
                            lineIndex++;
                        }
                        //Extract the fields-----------------------------------------------+
                        StringTokenizer fields = new StringTokenizer(currentLine, "###");
                        String tempFuturoNome = fields.nextToken();
                        String tempFuturoMeaning = fields.nextToken();
                        fields.nextToken();
                        fields.nextToken();
                        String tempFuturoFrase = fields.nextToken();

                        futuroLabel.setVisibility(View.VISIBLE);
                        futuroMeaning.setVisibility(View.VISIBLE);
                        futuroText.setVisibility(View.VISIBLE);
                        futuroLabel.setText(getResources().getString(R.string.future) + "\n" + tempFuturoNome);
                        futuroMeaning.setText(tempFuturoMeaning);
                        futuroText.setText(tempFuturoFrase + "\n\n\n");
                        //Compose the name of the image asset using the card number---------+
                        final String uri = "drawable/t" + futuroCard;
                        //Extract the int id of the image in drawables folder----------------+
                        int imageResource = getResources().getIdentifier(uri, null, getPackageName());
                        //Extract the drawable using the int id-----------------------------+
                        final Drawable drawable = getResources().getDrawable(imageResource);
                        //-------------------------------------animation tarot imageview-----
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(ObjectAnimator.ofFloat(futuroBack, "rotationY", 90F, (-15F), 15F, 0F),
                                ObjectAnimator.ofFloat(futuroBack, "alpha", 0.25F, 0.5F, 0.75F, 1F));
                        set.setDuration(2000);
                        set.setInterpolator(new AccelerateDecelerateInterpolator());
                        set.start();
                        //------------------------------------------------------------------
                        futuroBack.setImageDrawable(drawable);
                        futuroBack.setClickable(false);
                    } catch (IOException e) {
                    } finally {
                        if (deckReader != null) {
                            try {
                                deckReader.close();
                            } catch (IOException ex) { /* ignore while closing */ }
                        }
                    }
                } else {
                    futuroBack.setVisibility(View.VISIBLE);
                }
            }
        });
        //Bottom NavigationView Menu--------------------------------------------+
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        Menu menu = bottomNavigationView.getMenu();
        // The fourth bar item, index 3, is marked checked when the screen opens.
        MenuItem menuItem = menu.getItem(3);
        menuItem.setChecked(true);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each handled item stores its target in nextScreen before the ad-or-navigate
                // step, because navigateToNext reads that field. Returning false tells the bar not
                // to show the tapped item as selected, so the checked item stays as it was.
                switch (item.getItemId()) {
                    case R.id.homeFragment:
                        nextScreen = 1;
                        TarotActivity.maybeShowAdThenNavigate(TarotActivity.this);
                        break;
                    case R.id.affinityFragment:
                        nextScreen = 2;
                        TarotActivity.maybeShowAdThenNavigate(TarotActivity.this);
                        break;
                    case R.id.cookieFragment:
                        nextScreen = 3;
                        TarotActivity.maybeShowAdThenNavigate(TarotActivity.this);
                        break;
                }
                return false;
            }
        });
    }  //end of onCreate method

    public void navigateToNext() {
        // Starts the activity chosen by nextScreen and finishes this one; 0 or any other value
        // does nothing. CLEAR_TASK together with NEW_TASK clears the current task, so the new
        // activity becomes its root and Back does not return here. The fade pair replaces the
        // default transition.
        switch (nextScreen) {
            case 1:
                Intent intent1 = new Intent(this, DettagliActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent1);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                this.finish();
                break;
            case 2:
                Intent intent2 = new Intent(this, AffinitySelectionActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent2);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                this.finish();
                break;
            case 3:
                Intent intent3 = new Intent(this, CookieActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent3);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                this.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Lifecycle events are forwarded to the ad view: a before destroy and c before pause, both
        // ahead of the super call, and d only after super.onResume.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        if (adView != null) {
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

}
