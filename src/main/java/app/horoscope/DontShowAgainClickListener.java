/*
 * On click, writes showDialog as false into the private myAppPrefs preferences and then dismisses
 * the dialog. Along the way it replaces the activity's prefs field with that preferences object.
 */
package app.horoscope;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.quanelio.cancer.DettagliActivity;

public class DontShowAgainClickListener implements View.OnClickListener {
   public final DettagliActivity activity;
   public final Dialog dialog;

   public DontShowAgainClickListener(DettagliActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // The preferences object is stored on the activity before it is edited.
      this.activity.prefs = this.activity.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = this.activity.prefs.edit();
      editor.putBoolean("showDialog", false);
      // commit writes synchronously and returns whether it succeeded; the result is ignored, and
      // the dialog is dismissed either way.
      editor.commit();
      this.dialog.dismiss();
   }
}
