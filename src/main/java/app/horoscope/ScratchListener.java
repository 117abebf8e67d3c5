/*
 * Keeps the CookieActivity it is given; its class body declares no methods.
 */
package app.horoscope;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.quanelio.cancer.CookieActivity;

public class ScratchListener implements ScratchView.a {
   public final CookieActivity activity;

   public ScratchListener(CookieActivity activity) {
      this.activity = activity;
   }


}
