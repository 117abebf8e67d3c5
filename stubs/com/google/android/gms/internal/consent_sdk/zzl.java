// Plain stand-in for Google's consent SDK (not served here): the consent information (zzl).
// No form is needed here: an update succeeds, posted to the main thread, and from then on ads may
// be requested; c() resets that. The state is kept in the app's preferences, as the SDK keeps its.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import d.d.b.c.c_2;
import d.d.b.c.d_2;

public class zzl implements c_2 {
    public static final String KEY = "canRequestAds";
    public final SharedPreferences prefs;

    public zzl(Context context) {
        prefs = context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
    }

    /** Whether ads may be requested. */
    public boolean a() {
        return prefs.getBoolean(KEY, false);
    }

    /** Updates the consent information. */
    public void b(Activity activity, d_2 params, final c_2.b_2 onUpdated, c_2.a onFailed) {
        // Always succeeds, ignoring activity, params and onFailed, whereas the real consent SDK
        // asks its server and can report a failure through onFailed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                prefs.edit().putBoolean(KEY, true).commit();
                onUpdated.a();
            }
        });
    }

    /** Resets the consent information. */
    public void c() {
        prefs.edit().putBoolean(KEY, false).commit();
    }
}
