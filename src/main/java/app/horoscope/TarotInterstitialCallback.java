package app.horoscope;

import com.quanelio.cancer.TarotActivity;

public class TarotInterstitialCallback extends d.d.b.a.a.k {
   public final TarotInterstitialLoader loader;

   public TarotInterstitialCallback(TarotInterstitialLoader tarotInterstitialLoader) {
      this.loader = tarotInterstitialLoader;
   }

   @Override
   public void a() {
      // interstitialAd is cleared before navigateToNext, so the activity keeps no finished ad when
      // it moves on.
      TarotActivity activity = this.loader.activity;
      activity.interstitialAd = null;
      activity.navigateToNext();
   }

   @Override
   public void b(d.d.b.a.a.a adError) {
      this.loader.activity.interstitialAd = null;
   }

   @Override
   public void c() {
   }
}
