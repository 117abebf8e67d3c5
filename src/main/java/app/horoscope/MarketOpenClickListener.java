package app.horoscope;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanelio.cancer.DettagliActivity;

public class MarketOpenClickListener implements View.OnClickListener {
   public final DettagliActivity activity;
   public final Dialog dialog;

   public MarketOpenClickListener(DettagliActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // The dialog is dismissed first. If no app handles the market: URI, startActivity throws and
      // the error is only logged.
      try {
         this.dialog.dismiss();
         Intent in = new Intent("android.intent.action.VIEW");
         in.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
         this.activity.startActivity(in);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
