package app.horoscope;

import com.quanelio.cancer.CookieActivity;

public class CookieInterstitialCallback extends d.d.b.a.a.k {
   public final CookieInterstitialLoader loader;

   public CookieInterstitialCallback(CookieInterstitialLoader cookieSessionListener) {
      this.loader = cookieSessionListener;
   }

   @Override
   public void a() {
      // The activity comes from CookieInterstitialLoader. interstitialAd is cleared before
      // navigating, so no finished ad is kept.
      CookieActivity activity = this.loader.activity;
      activity.interstitialAd = null;
      activity.navigateToDestination();
   }

   @Override
   public void b(d.d.b.a.a.a adError) {
      this.loader.activity.interstitialAd = null;
   }

   @Override
   public void c() {
   }
}
