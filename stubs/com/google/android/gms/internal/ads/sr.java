/* Plain stand-in for the mobile-ads SDK's flag list: the one key the app reads. */
package com.google.android.gms.internal.ads;

public final class sr {
    public static final mr B2 = new mr("keyset");
}
