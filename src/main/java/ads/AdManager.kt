/*
 * Keeps the ad objects and flags that the activity and its screens share. attach always stores the
 * activity. Only while initialized is set and active is not does it also create the banner and
 * start loading a rewarded video, so once active is true a repeat attach only swaps the activity.
 * loadInterstitial and showAd need an attached activity and return quietly without one. A rewarded
 * ad is used once: showAd clears it before showing and then requests the next one.
 */
package ads

import adevents.VideoAdCallback
import adformats.BannerAd
import adformats.FullScreenAd
import adformats.RewardedAd
import android.app.Activity

/**
 * The app's ads: a banner while an activity is attached, interstitials between contents and
 * rewarded videos that unlock content. One instance lives as long as the application; ads run
 * only once the activity has set it up (initialized).
 */
class AdManager {
    @JvmField var initialized = false
    @JvmField var active = false
    @JvmField var adsEnabled = false
    @JvmField var loading = false
    @JvmField var activity: Activity? = null
    @JvmField var callback: VideoAdCallback? = null
    @JvmField var adView: BannerAd? = null
    @JvmField var interstitialAd: FullScreenAd? = null
    @JvmField var rewardedAd: RewardedAd? = null

    /** A rewarded video is ready to show. */
    val adsLoaded: Boolean get() = rewardedAd != null

    fun attach(activity: Activity) {
        this.activity = activity
        if (initialized && !active) {
            active = true
            adsEnabled = true
            adView = BannerAd()
            loadRewarded()
        }
    }

    /** Starts loading one interstitial; the ad is dropped once shown. */
    fun loadInterstitial() {
        val activity = activity ?: return
        loading = true
        FullScreenAd.load(activity) { ad ->
            loading = false
            // Dismissal clears the field, so a shown interstitial is not kept and loadInterstitial
            // has to fetch a new one.
            ad.onDismissed = Runnable { interstitialAd = null }
            interstitialAd = ad
        }
    }

    private fun loadRewarded() {
        val activity = activity ?: return
        RewardedAd.load(activity) { ad -> rewardedAd = ad }
    }

    /** Shows a rewarded video; task runs once it rewards the user. */
    fun showAd(task: () -> Any?) {
        val ad = rewardedAd
        val activity = activity
        if (ad == null || activity == null) {
            callback?.onNotReady()
            return
        }
        // The ad is cleared before it is shown, so a second call made before the reload arrives
        // reports not ready instead of reusing it.
        rewardedAd = null
        ad.show(activity) { _, _ ->
            task()
            callback?.onRewarded()
        }
        loadRewarded()
    }
}
