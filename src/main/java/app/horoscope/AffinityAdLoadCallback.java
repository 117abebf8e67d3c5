/*
 * Ad load callback for the affinity screen that does nothing, so a failed native ad load leaves
 * the placeholder as it was.
 */
package app.horoscope;

import com.quanelio.cancer.AffinityActivity;

/**
 * The constructor ignores the activity, and d() ignores the load error.
 */
public class AffinityAdLoadCallback extends d.d.b.a.a.c_2 {
   public AffinityAdLoadCallback(AffinityActivity activity) {
   }

   @Override
   public void d(d.d.b.a.a.l loadAdError) {
   }
}
