// Plain stand-in for Google's consent SDK (not served here): the form's failure handler (zzbh).
package com.google.android.gms.internal.consent_sdk;

import d.d.b.c.b_2;

public class zzbh {
    public final b_2.a listener;

    public zzbh(b_2.a listener) {
        this.listener = listener;
    }
}
