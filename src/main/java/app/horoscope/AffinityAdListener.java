/*
 * Extends d.d.b.a.a.r.a with an empty a() and keeps no state.
 */
package app.horoscope;

import com.quanelio.cancer.AffinityActivity;

public class AffinityAdListener extends d.d.b.a.a.r.a {
   public AffinityAdListener(AffinityActivity activity) {
   }

   @Override
   public void a() {
   }
}
