/*
 * Set by AffinityInterstitialLoader on the object it receives, and reaches the activity through
 * that loader. a() clears interstitialAd and then calls navigateToTab, while b() only clears it.
 */
package app.horoscope;

import com.quanelio.cancer.AffinityActivity;

public class AffinityInterstitialCallback extends d.d.b.a.a.k {
   public final AffinityInterstitialLoader loader;

   public AffinityInterstitialCallback(AffinityInterstitialLoader loader) {
      this.loader = loader;
   }

   @Override
   public void a() {
      AffinityActivity activity = this.loader.activity;
      activity.interstitialAd = null;
      activity.navigateToTab();
   }

   @Override
   public void b(d.d.b.a.a.a adError) {
      this.loader.activity.interstitialAd = null;
   }

   @Override
   public void c() {
   }
}
