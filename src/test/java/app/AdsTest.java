/*
 * Robolectric tests that launch AppActivity and check how the ad manager, the shared ads settings
 * and the stored preferences react. setUp resets the settings' client and request configuration
 * and sets the user age to 14 before every test, because both singletons keep state between tests.
 * Each test takes the manager from the launched activity's application, so it sees the same
 * instance the app uses.
 */
package app;

import static org.junit.Assert.*;

import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import adclient.AdsClient;
import adclient.AdsSettings;
import adformats.BannerAd;
import adformats.FullScreenAd;
import adsdk.AdRequestConfig;
import ads.AdManager;
import ange.apps.origami.ships.R;
import ange.apps.tutorials.origami.AppActivity;
import app.util.ContextHelper;
import common.AppConfig;

/** Ads through the stand-in SDK, driven from AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The settings object is a singleton, so this field and the app see the same client and
     * request configuration.
     */
    AdsSettings s = AdsSettings.getInstance();

    @Before
    public void setUp() {
        s.client = new AdsClient();
        // Starts from a known configuration with one test device id, so the assertions can tell
        // what the launch replaced.
        s.requestConfig = new AdRequestConfig(-1, -1, "", new ArrayList<>(Arrays.asList("dev1")));
        AppConfig.setUserAge(14);
    }

    private static AdManager ads(ActivityController<AppActivity> c) {
        return ContextHelper.getAdManager(c.get());
    }

    @Test
    public void ageSetUpRunsOncePerAdManager() {
        ActivityController<AppActivity> c = UiTestSupport.launch();
        AdRequestConfig r = s.requestConfig;
        // At age 14 the launch writes a new configuration that keeps the test device list, and the
        // client receives the same under-age value.
        assertEquals(Arrays.asList(0, 1, "T", Arrays.asList("dev1")), Arrays.asList(r.childDirected, r.underAgeOfConsent, r.maxContentRating, r.testDeviceIds));
        assertEquals(1, s.client.configuration.underAgeOfConsent);
        assertTrue(ads(c).adsEnabled);
        // A different age and a recreation leave the very same configuration object, so the age
        // set-up ran only once for this manager.
        AppConfig.setUserAge(5);
        c.recreate();
        assertSame(r, s.requestConfig);
    }

    @Test
    public void ageSetUpSkipsTestLabAndPushesOnlyOnChange() {
        // Marks the run as a test lab through a system setting, which must keep the ad manager
        // uninitialized and the configuration untouched.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), "firebase.test.lab", "true");
        s.requestConfig = new AdRequestConfig(1, 1, "PG", new ArrayList<>());
        AppConfig.setUserAge(5);
        ActivityController<AppActivity> c = UiTestSupport.launch();
        assertFalse(ads(c).initialized);
        assertEquals("PG", s.requestConfig.maxContentRating);
        // With the flag cleared, recreation runs the set-up. The content rating is rewritten for
        // age 5, yet nothing is pushed to the client.
        Settings.System.putString(c.get().getContentResolver(), "firebase.test.lab", "false");
        c.recreate();
        assertEquals("G", s.requestConfig.maxContentRating);
        assertNull(s.client.configuration);
    }

    @Test
    public void rewardedVideoRewardsOrSaysNotReady() {
        ActivityController<AppActivity> c = UiTestSupport.launch();
        AdManager m = ads(c);
        // showAd reports not ready until a rewarded ad has arrived, hence the wait.
        UiTestSupport.waitFor(() -> m.getAdsLoaded());
        int[] runs = {0};
        // The first call consumes and clears the ad and runs the task. The second call comes
        // before the reload arrives, so it runs nothing and raises the not-ready toast.
        m.showAd(() -> runs[0]++);
        m.showAd(() -> runs[0]++);
        assertEquals(1, runs[0]);
        assertEquals(1, ContextHelper.getPreferences(c.get()).sharedPreferences.getInt("reward_0", 0));
        assertEquals(c.get().getString(R.string.video_ad_not_ready), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialAndBannerFollowTheActivity() {
        ActivityController<AppActivity> c = UiTestSupport.launch();
        AdManager m = ads(c);
        m.loadInterstitial();
        // loading turns true as soon as the request starts and false only inside the load
        // callback.
        assertTrue(m.loading);
        UiTestSupport.waitFor(() -> m.interstitialAd != null);
        assertFalse(m.loading);
        FullScreenAd ad = m.interstitialAd;
        // Showing the ad runs its dismissal hook, which clears the manager's field.
        ad.show(c.get());
        assertNull(m.interstitialAd);
        BannerAd banner = m.adView;
        // Pausing and resuming the activity pauses and resumes the banner with it.
        c.pause();
        assertTrue(banner.paused);
        c.resume();
        assertFalse(banner.paused);
        // The banner is destroyed after the activity is gone rather than during destroy, hence the
        // wait. Afterwards the manager is inactive and holds no callback and no banner.
        c.pause().stop().destroy();
        UiTestSupport.waitFor(() -> banner.destroyed);
        assertFalse(m.active);
        assertNull(m.callback);
        assertNull(m.adView);
    }

    @Test
    public void premiumPurchaseKeepsAdsOff() {
        // commit writes the premium flag before the launch, so the app sees it on its first start.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putBoolean("is_premium_purchased", true).commit();
        AdRequestConfig r = s.requestConfig;
        ActivityController<AppActivity> c = UiTestSupport.launch();
        assertFalse(ads(c).initialized);
        assertFalse(ads(c).adsEnabled);
        assertSame(r, s.requestConfig);
    }
}
