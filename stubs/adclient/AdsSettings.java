/* Plain stand-in for the mobile-ads SDK's settings holder: the request configuration and the client,
 * which stays null until something connects one. */
package adclient;

import java.util.ArrayList;

import adsdk.AdRequestConfig;

public final class AdsSettings {
    private static final AdsSettings INSTANCE = new AdsSettings();

    public final Object lock = new Object();
    public AdRequestConfig requestConfig = new AdRequestConfig(-1, -1, "", new ArrayList<>());
    public AdsClient client;

    public static AdsSettings getInstance() {
        return INSTANCE;
    }
}
