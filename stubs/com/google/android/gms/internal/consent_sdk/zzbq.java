// Plain stand-in for Google's consent SDK (not served here): the form loader (zzbq). No form
// is required here, so loading one tells the listener at once that it is done.
package com.google.android.gms.internal.consent_sdk;

public class zzbq {
    public void b(zzbg onLoaded, zzbh onFailed) {
        onLoaded.listener.a(null);
    }
}
