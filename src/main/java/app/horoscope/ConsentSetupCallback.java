package app.horoscope;

import com.quanelio.cancer.DettagliActivity;
import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbh;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;

// Consent setup callback
public final class ConsentSetupCallback implements d.d.b.c.c_2.b_2 {

    public final DettagliActivity activity;

    @Override
    public final void a() {
        ConsentUpdateListener listener = new ConsentUpdateListener(activity);
        // When zzc.a(activity).b().a() is true, no form is loaded and the listener runs at once
        // with a null error.
        if (zzc.a(activity).b().a()) {
            listener.a(null);
        } else {
            zzbq formLoader = zzc.a(activity).c();
            zzct.a();
            // Both wrappers are given the same listener instance.
            formLoader.b(new zzbg(activity, listener), new zzbh(listener));
        }
    }

    public ConsentSetupCallback(final DettagliActivity activity) {
        this.activity = activity;
    }

}
