// Plain stand-in for Google's consent SDK (not served here): the form's loaded handler (zzbg).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import d.d.b.c.b_2;

public class zzbg {
    public final Activity activity;
    public final b_2.a listener;

    public zzbg(Activity activity, b_2.a listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
