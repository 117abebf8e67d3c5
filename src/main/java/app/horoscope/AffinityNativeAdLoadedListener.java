/*
 * Takes each native ad that loads for AffinityActivity and shows it in the activity's ad
 * placeholder, or releases it at once if the activity is going away. The listener shares the
 * activity's nativeAd field: here the old ad is released and replaced, and
 * AffinityActivity.onDestroy releases the last one. The ad view is filled by
 * AffinityActivity.populateNativeAd before it is attached.
 */
package app.horoscope;

import android.widget.FrameLayout;

import com.quanelio.cancer.AffinityActivity;
import com.quanelio.cancer.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AffinityNativeAdLoadedListener implements d.d.b.a.a.a0.b_2.c_2 {
   public final AffinityActivity activity;

   public AffinityNativeAdLoadedListener(AffinityActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(d.d.b.a.a.a0.b_2 nativeAd) {
      // Any exception here, such as a missing placeholder view, is swallowed and the placeholder
      // keeps its previous content.
      try {
         // The ad is shown only in a live activity that is not being recreated. Otherwise the new
         // ad goes straight to a().
         if (!this.activity.isDestroyed() && !this.activity.isFinishing() && !this.activity.isChangingConfigurations()) {
            // Release the previously shown ad before replacing it
            if (this.activity.nativeAd != null) {
               this.activity.nativeAd.a();
            }

            this.activity.nativeAd = nativeAd;
            FrameLayout frameLayout = (FrameLayout)this.activity.findViewById(R.id.fl_adplaceholder);
            // Inflated with no parent, so the view joins the placeholder only through addView
            // below.
            NativeAdView adView = (NativeAdView)this.activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
            AffinityActivity.populateNativeAd(this.activity, nativeAd, adView);
            // Clearing the placeholder first keeps exactly one ad view in it.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
         } else {
            nativeAd.a();
         }
      } catch (Exception e) {
      }
   }
}
