/*
 * Lookups from a fragment or activity to app-wide objects. The fragment helpers return null when
 * the host is detached or of another activity type. The activity helpers cast the application to
 * AbstractApplication, so any other application class fails with ClassCastException.
 */
@file:JvmName("ContextHelper")

package app.util

import ads.AdManager
import android.app.Activity
import androidx.fragment.app.Fragment
import ange.apps.tutorials.origami.AppActivity
import app.main.MainActivity
import app.prefs.PreferencesHolder
import common.AbstractApplication

/** The fragment's host activity, or null while it is detached. */
fun getHostActivity(fragment: Fragment): AppActivity? = fragment.activity as? AppActivity

fun getMainActivity(fragment: Fragment): MainActivity? = fragment.activity as? MainActivity

fun getPreferences(activity: Activity): PreferencesHolder =
    (activity.application as AbstractApplication).preferences

fun getAdManager(activity: Activity): AdManager = (activity.application as AbstractApplication).adManager

/** The rewards store lives in the preferences. */
fun getRewards(activity: Activity): PreferencesHolder = getPreferences(activity)
