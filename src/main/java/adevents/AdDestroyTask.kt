/*
 * Destroys the ad manager's banner, if there is one, and clears the field, so running the task
 * again does nothing.
 */
package adevents

import ads.AdManager

/**
 * Run on the UI thread when the activity goes: the banner is destroyed and dropped.
 */
class AdDestroyTask(private val adManager: AdManager) : Runnable {
    override fun run() {
        adManager.adView?.destroy()
        adManager.adView = null
    }
}
