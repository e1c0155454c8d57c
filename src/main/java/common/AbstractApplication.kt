/*
 * Creates the app-wide objects when the process starts. The ad manager exists from construction,
 * but preferences is lateinit, and reading it before onCreate assigns it throws. Every process
 * start adds one to rating_launch_count, which starts from 0 when absent.
 */
package common

import ads.AdManager
import androidx.core.content.edit
import app.prefs.PreferencesHolder

/**
 * The manifest's application class: the stored preferences, the ad manager, and a launch counter
 * that the rate prompt reads.
 */
open class AbstractApplication : NavigationApplication() {
    lateinit var preferences: PreferencesHolder
    val adManager = AdManager()

    override fun onCreate() {
        super.onCreate()
        preferences = PreferencesHolder(getSharedPreferences("preferences", MODE_PRIVATE))
        val prefs = preferences.sharedPreferences
        prefs.edit { putInt("rating_launch_count", prefs.getInt("rating_launch_count", 0) + 1) }
    }
}
