/*
 * AdManager.showAd calls onRewarded after the reward task has run, and calls onNotReady when no
 * video or activity is available.
 */
package adevents

/**
 * What the activity hears of a rewarded video: the reward, or that no video was ready.
 */
interface VideoAdCallback {
    fun onRewarded()
    fun onNotReady()
}
