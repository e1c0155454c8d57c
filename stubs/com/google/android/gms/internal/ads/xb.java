/* Plain stand-in for the mobile-ads SDK's method loader. The names it is given are hidden from a
 * reader; this stand-in decodes none and finds no method. */
package com.google.android.gms.internal.ads;

import java.lang.reflect.Method;

public class xb {
    public Method c(String name, String key) {
        return null;
    }
}
