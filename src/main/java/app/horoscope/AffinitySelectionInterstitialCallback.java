/*
 * Set by AffinitySelectionInterstitialLoader on the object it receives, and reaches the activity
 * through that loader. a() clears interstitialAd before calling navigateToDestination, while b()
 * only clears the field and c() does nothing.
 */
package app.horoscope;

import com.quanelio.cancer.AffinitySelectionActivity;

public class AffinitySelectionInterstitialCallback extends d.d.b.a.a.k {
   public final AffinitySelectionInterstitialLoader loader;

   public AffinitySelectionInterstitialCallback(AffinitySelectionInterstitialLoader loader) {
      this.loader = loader;
   }

   @Override
   public void a() {
      AffinitySelectionActivity activity = this.loader.activity;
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
