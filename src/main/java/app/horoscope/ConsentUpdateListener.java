/*
 * Takes an error or null, as ConsentSetupCallback passes when no form is loaded. A non-null error
 * is logged as a warning, and ads are then started if the activity's consent information reports
 * true from a().
 */
package app.horoscope;

import android.util.Log;

import com.quanelio.cancer.DettagliActivity;
import com.google.android.gms.internal.consent_sdk.zzl;

// Consent update listener
public final class ConsentUpdateListener implements d.d.b.c.b_2.a {

    public final DettagliActivity activity;

    @Override
    public final void a(final d.d.b.c.e_2 error) {
        if (error != null) {
            Log.w(DettagliActivity.classTag,
                    String.format("%s: %s", error.a, error.b));
        }
        // consentInformation must be a zzl or this cast throws; the check runs even after an error
        // was logged.
        if (((zzl) activity.consentInformation).a()) {
            activity.initAds();
        }
    }

    public ConsentUpdateListener(final DettagliActivity activity) {
        this.activity = activity;
    }
}
