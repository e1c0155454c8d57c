/*
 * Hosts the tutorials screens and drives a shared ad manager through the activity lifecycle. On a
 * fresh start onCreate routes to the default tutorials screen. It then hooks the reward callback
 * into the manager and, for non-premium users, builds the ad request settings from the configured
 * user age, once per manager. onPause and onResume reach the ad view only while the manager is
 * active, and onDestroy clears that flag so later lifecycle calls leave the view alone.
 */
package ange.apps.tutorials.origami

import adclient.AdsSettings
import adclient.RequestConfigurationParcel
import adevents.AdDestroyTask
import adevents.VideoAdCallback
import ads.AdManager
import adsdk.AdRequestConfig
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.widget.Toast
import ange.apps.origami.ships.R
import app.main.MainActivity
import app.screens.TutorialsFragmentCreator
import app.util.getAdManager
import app.util.getRewards
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.gms.internal.ads.xa0
import common.AbstractApplication
import common.AppConfig

class AppActivity : MainActivity() {
    /**
     * Set as the manager's callback in onCreate and cleared in onDestroy; a rewarded video adds
     * reward 0 through getRewards, and an ad that isn't ready shows a short toast.
     */
    val adCallback: VideoAdCallback = object : VideoAdCallback {
        override fun onRewarded() {
            getRewards(this@AppActivity).addReward(0);
        }

        override fun onNotReady() {
            Toast.makeText(
                this@AppActivity, this@AppActivity.getString(R.string.video_ad_not_ready), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        // A non-null state means the activity is being recreated, so the existing navigation stack
        // is kept rather than reset.
        if (null == savedInstanceState) {
            var screen = FragmentScreen(fragmentCreator = TutorialsFragmentCreator("tutorials_fragment_type_default"));
            var router = getNavigationApplication().navigation.router;
            // Clear the back stack and show the default tutorials screen as the new root
            // The router posts the commands to the main thread's handler, so they run after onCreate
            // returns, not inline.
            router.newRootScreen(screen);
        }
        var adManager: AdManager = getAdManager(this);
        adManager.callback = adCallback;
        var app: AbstractApplication = this.application as AbstractApplication;
        // Ad setup is skipped when the premium flag is stored or the firebase.test.lab system
        // setting equals "true"; the callback and the attach call outside this block still run.
        if (!app.preferences.sharedPreferences.getBoolean("is_premium_purchased", false) && "true" != Settings.System.getString(
                app.contentResolver, "firebase.test.lab"
            )
        ) {
            var userAge: Int = AppConfig.userAge;
            // The flag lives on the shared manager, so the request configuration is built only
            // once, even across activity recreation.
            if (!adManager.initialized) {
                adManager.initialized = true;
                // Worked example for userAge 14: childDirected is 0 since 14 is not below 13,
                // underAgeOfConsent is 1 since 14 is below 16, and maxContentRating is "T" since
                // 14 falls in 13 to 17.
                var childDirected: Int = if (userAge < 13) 1 else 0;
                var underAgeOfConsent: Int = if (userAge >= 16) 0 else 1;
                var maxContentRating: String =
                    if (userAge >= 18) "MA" else if (userAge >= 13) "T" else if (userAge >= 6) "PG" else "G";
                // Start from the current ad request configuration and apply the age based settings
                var current: AdRequestConfig = AdsSettings.getInstance().requestConfig;
                var configBuilder: AdRequestConfig.Builder = AdRequestConfig.Builder();
                configBuilder.setChildDirected(current.childDirected);
                configBuilder.setUnderAgeOfConsent(current.underAgeOfConsent);
                configBuilder.setMaxContentRating(current.maxContentRating);
                // Test device ids from the current configuration are carried over, so only the
                // three age fields differ from it.
                configBuilder.testDeviceIds.clear();
                var deviceIds = current.testDeviceIds;
                if (deviceIds != null) configBuilder.testDeviceIds.addAll(deviceIds);
                configBuilder.setChildDirected(childDirected);
                configBuilder.setUnderAgeOfConsent(underAgeOfConsent);
                configBuilder.setMaxContentRating(maxContentRating);
                var config: AdRequestConfig = AdRequestConfig(
                    configBuilder.childDirected,
                    configBuilder.underAgeOfConsent,
                    configBuilder.maxContentRating,
                    configBuilder.testDeviceIds
                );
                var settings: AdsSettings = AdsSettings.getInstance();
                // The config swap and the client read happen under the settings lock, so other
                // code holding that lock sees them together.
                synchronized(settings.lock) {
                    var previous: AdRequestConfig = settings.requestConfig;
                    settings.requestConfig = config;
                    var client = settings.client;
                    // The client is sent the new configuration only when childDirected or
                    // underAgeOfConsent changed; a change in maxContentRating alone is stored but
                    // not sent, and a RemoteException is logged with the new config kept.
                    if (client != null && (previous.childDirected != config.childDirected || previous.underAgeOfConsent != config.underAgeOfConsent)) {
                        try {
                            client.setRequestConfiguration(RequestConfigurationParcel(config));
                        } catch (e: RemoteException) {
                            xa0.e("Unable to set request configuration parcel.", e);
                        }
                    }
                }
                adManager.attach(this);
                if (adManager.active) adManager.adView?.resume();
            }
        }
        adManager.attach(this);
    }

    /**
     * Runs after the superclass has finished destroying; the destroy task is posted through the
     * stored activity before that reference is dropped.
     */
    override fun onDestroy() = super.onDestroy().also {
        var adManager: AdManager = getAdManager(this);
        if (adManager.active) {
            adManager.active = false;
            adManager.callback = null;
            adManager.activity!!.runOnUiThread(AdDestroyTask(adManager));
            adManager.activity = null;
        }
    }

    override fun onPause() = super.onPause().also {
        var adManager: AdManager = getAdManager(this);
        if (adManager.active) adManager.adView?.pause();
    }

    override fun onResume() = super.onResume().also {
        var adManager: AdManager = getAdManager(this);
        if (adManager.active) adManager.adView?.resume();
    }
}
