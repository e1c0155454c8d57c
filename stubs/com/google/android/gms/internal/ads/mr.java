/* Plain stand-in for a mobile-ads SDK flag key. */
package com.google.android.gms.internal.ads;

public final class mr {
    public final String name;

    public mr(String name) {
        this.name = name;
    }
}
