/*
 * Click listener that dismisses the dialog passed to its constructor; the dialog is the only state
 * it keeps.
 */
package app.horoscope;

import android.app.Dialog;
import android.view.View;

import com.quanelio.cancer.DettagliActivity;

public class DismissDialogClickListener implements View.OnClickListener {
   public final Dialog dialog;

   public DismissDialogClickListener(DettagliActivity activity, Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
