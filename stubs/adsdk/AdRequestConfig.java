/* Plain stand-in for the mobile-ads SDK's request configuration (the SDK is not served here). */
package adsdk;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestConfig {
    public final int childDirected;
    public final int underAgeOfConsent;
    public final String maxContentRating;
    public final List<String> testDeviceIds;

    public AdRequestConfig(int childDirected, int underAgeOfConsent, String maxContentRating, List<String> testDeviceIds) {
        this.childDirected = childDirected;
        this.underAgeOfConsent = underAgeOfConsent;
        this.maxContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
    }

    public static final class Builder {
        public int childDirected = -1;
        public int underAgeOfConsent = -1;
        public String maxContentRating = "";
        public final ArrayList<String> testDeviceIds = new ArrayList<>();

        /**
         * Stores any int, unlike the Google Mobile Ads builder, which keeps only -1, 0 or 1 and
         * ignores other values.
         */
        public Builder setChildDirected(int childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public Builder setUnderAgeOfConsent(int underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public Builder setMaxContentRating(String maxContentRating) {
            this.maxContentRating = maxContentRating;
            return this;
        }
    }
}
