// Plain stand-in for Google's consent SDK (not served here): the entry point (zzc): the
// app's consent information and its form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class zzc {
    public final Context context;

    public zzc(Context context) {
        this.context = context.getApplicationContext();
    }

    public static zzc a(Context context) {
        return new zzc(context);
    }

    /** The consent information. */
    public zzl b() {
        return new zzl(context);
    }

    /** The form loader. */
    public zzbq c() {
        return new zzbq();
    }
}
