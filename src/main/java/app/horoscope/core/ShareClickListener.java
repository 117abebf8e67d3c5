/*
 * Click listener that sends CookieActivity's fortune as plain text through the system share
 * chooser.
 */
package app.horoscope.core;

import android.content.Intent;
import android.view.View;

import com.quanelio.cancer.CookieActivity;

/**
 * Shares the fortune that CookieActivity shows.
 */
public class ShareClickListener implements View.OnClickListener {
   public final CookieActivity activity;

   public ShareClickListener(CookieActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      // Read when the button is clicked, so the fortune shown at that moment is the one shared.
      intent.putExtra(Intent.EXTRA_TEXT, activity.fortune);
      // The chooser is shown on every click, even when a default share target is set.
      activity.startActivity(Intent.createChooser(intent, "Share Fortune with :"));
   }
}
