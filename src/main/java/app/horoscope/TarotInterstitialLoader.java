/*
 * Writes each load outcome into the activity's interstitialAd field. a() clears it, and b() stores
 * the received object and attaches a TarotInterstitialCallback.
 */
package app.horoscope;

import com.quanelio.cancer.TarotActivity;

public class TarotInterstitialLoader extends d.d.b.a.a.y.b_2 {
   public final TarotActivity activity;

   public TarotInterstitialLoader(TarotActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(d.d.b.a.a.l adError) {
      this.activity.interstitialAd = null;
   }

   @Override
   public void b(Object ad) {
      // The cast throws ClassCastException if b receives any other type.
      d.d.b.a.a.y.a ad2 = (d.d.b.a.a.y.a) ad;
      this.activity.interstitialAd = ad2;
      ad2.b(new TarotInterstitialCallback(this));
   }
}
