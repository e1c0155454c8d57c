/* Plain stand-in for the mobile-ads SDK's logger. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class xa0 {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
