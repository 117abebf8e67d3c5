// Plain stand-in for Google's consent SDK (not served here): the SDK's thread check (zzct).
package com.google.android.gms.internal.consent_sdk;

public class zzct {
    public static void a() {
    }
}
