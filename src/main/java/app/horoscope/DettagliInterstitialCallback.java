/*
 * Set by DettagliInterstitialLoader on the object it receives, and reaches the activity through
 * that loader. a() clears interstitialAd and then calls openNextScreen, while b() only clears it.
 */
package app.horoscope;

import com.quanelio.cancer.DettagliActivity;

public class DettagliInterstitialCallback extends d.d.b.a.a.k {
   public final DettagliInterstitialLoader loader;

   public DettagliInterstitialCallback(DettagliInterstitialLoader loader) {
      this.loader = loader;
   }

   @Override
   public void a() {
      DettagliActivity activity = this.loader.activity;
      activity.interstitialAd = null;
      activity.openNextScreen();
   }

   @Override
   public void b(d.d.b.a.a.a adError) {
      this.loader.activity.interstitialAd = null;
   }

   @Override
   public void c() {
   }
}
