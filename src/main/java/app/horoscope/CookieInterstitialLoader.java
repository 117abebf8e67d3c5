/*
 * Load callback for CookieActivity's interstitial: a loaded ad is stored in the activity's
 * interstitialAd field with a CookieInterstitialCallback attached, and a failed load sets that
 * field to null.
 */
package app.horoscope;

import com.quanelio.cancer.CookieActivity;

/**
 * Stores the loaded ad on the activity, or clears it on error.
 */
public class CookieInterstitialLoader extends d.d.b.a.a.y.b_2 {
    public final CookieActivity activity;

    public CookieInterstitialLoader(CookieActivity cookieActivity) {
        activity = cookieActivity;
    }

    @Override
    public void a(d.d.b.a.a.l error) {
        // Cleared on error so the activity never keeps a previous ad.
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        d.d.b.a.a.y.a ad = (d.d.b.a.a.y.a) obj;
        activity.interstitialAd = ad;
        // The callback gets this loader, so its later events can reach the same activity.
        ad.b(new CookieInterstitialCallback(this));
    }
}
