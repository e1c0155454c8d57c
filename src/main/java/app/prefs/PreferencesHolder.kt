/*
 * Wraps one SharedPreferences and keeps every value under a fixed key, with each setter applied
 * through the KTX edit block. Favourites are stored as a JSON array of two-element arrays and are
 * read back in the same order.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import org.json.JSONArray

/**
 * The app's stored values: favourites as (0, tutorial id) pairs, the interstitial counter and
 * the rewards earned.
 */
class PreferencesHolder(@JvmField val sharedPreferences: SharedPreferences) {

    fun setInterstitialCount(count: Int) = sharedPreferences.edit { putInt("interstitial_count", count) }

    fun getFavorites(): ArrayList<Pair<Int, Int>> {
        // A missing key parses as an empty array, so the result is an empty list.
        val array = JSONArray(sharedPreferences.getString("favorites", "[]"))
        return (0 until array.length()).mapTo(ArrayList()) {
            val pair = array.getJSONArray(it)
            Pair(pair.getInt(0), pair.getInt(1))
        }
    }

    fun setFavorites(favorites: List<Pair<Int, Int>>) = sharedPreferences.edit {
        putString("favorites", JSONArray(favorites.map { JSONArray(listOf(it.first, it.second)) }).toString())
    }

    fun addReward(type: Int) = sharedPreferences.edit {
        // Each call adds one to the counter for its type, so calling addReward(0) twice leaves
        // reward_0 at 2.
        putInt("reward_$type", sharedPreferences.getInt("reward_$type", 0) + 1)
    }
}
