/* Plain stand-in for the mobile-ads SDK's parcel that carries a request configuration to its client. */
package adclient;

import adsdk.AdRequestConfig;

public final class RequestConfigurationParcel {
    public final int childDirected;
    public final int underAgeOfConsent;
    public final String maxContentRating;

    public RequestConfigurationParcel(AdRequestConfig config) {
        this.childDirected = config.childDirected;
        this.underAgeOfConsent = config.underAgeOfConsent;
        this.maxContentRating = config.maxContentRating;
    }
}
