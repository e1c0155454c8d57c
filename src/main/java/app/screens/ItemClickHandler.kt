/*
 * Reacts to taps in the tutorials list by branching on the kind of ListItem tapped. Taps on the
 * rate prompt write rating counters or flags to shared preferences, may open the store page or a
 * feedback chooser, and then remove the prompt row at the tapped position. Product taps open the
 * developer page for the chosen package. Tutorial taps increment an opening counter and then
 * either show an ad-confirmation dialog or navigate to the content screen. The preference keys
 * written here are the ones LoadTutorialsCoroutine reads to decide whether to show the rate
 * prompt.
 */
package app.screens

import ange.apps.origami.ships.R
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.core.os.ConfigurationCompat
import app.util.getAdManager
import app.util.getHostActivity
import app.util.getPreferences
import app.items.ItemAdapter
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.items.ItemClickListener
import app.items.ListItem
import app.main.confirmAppAction

/**
 * Keeps the fragment so it can reach the fragment's list and host activity; one instance serves
 * every row type.
 */
class ItemClickHandler(private val fragment: TutorialsFragment) : ItemClickListener {

    override fun onItemClick(
        view: View,
        listItem: ListItem,
        position: Int,
        tag: Any?
    ) {
        // Does nothing when the fragment has no host activity.
        val activity = getHostActivity(fragment) ?: return

        when (listItem) {
            is ListItem.RateItem -> {
                // A position of -1 returns before any preference is written or any row is removed,
                // so the prompt stays in the list.
                if (position == -1) return
                // The tag selects the prompt's button: 0 postpones, 1 rates and 2 sends feedback;
                // any other Int writes nothing but still removes the row below.
                when (tag as Int) {
                    0 -> { // later
                        // Postponing resets both counters to zero, so LoadTutorialsCoroutine shows
                        // the prompt again only once rating_launch_count reaches 1 and
                        // content_opening_count reaches 10.
                        getPreferences(activity).sharedPreferences.edit {
                            putInt("rating_launch_count", 0)
                        }

                        getPreferences(activity).sharedPreferences.edit {
                            putInt("content_opening_count", 0)
                        }
                    }
                    1 -> { // rate app
                        // Setting rating_completed stops LoadTutorialsCoroutine from adding the
                        // prompt on later loads.
                        getPreferences(activity).sharedPreferences.edit {
                            putBoolean("rating_completed", true)
                        }
                        activity.openDeveloperPage(activity.packageName)
                    }
                    2 -> { // leave feedback
                        getPreferences(activity).sharedPreferences.edit {
                            putBoolean("rating_completed", true)
                        }

                        // Builds a send intent addressed to the feedback inbox, with the package
                        // name in the subject; the chooser lets the user pick which app sends it.
                        val intent = Intent(Intent.ACTION_SEND)
                            .setType("text/email")
                            .putExtra(
                                Intent.EXTRA_EMAIL,
                                arrayOf("feedback@apps.example")
                            )
                            .putExtra(Intent.EXTRA_SUBJECT, "Feedback(${activity.packageName})")
                        activity.startActivity(Intent.createChooser(intent, null))
                    }
                }

                // Removes the prompt from the adapter's backing list and notifies only that
                // position, so the row disappears without rebuilding the list; the adapter must be
                // an ItemAdapter.
                fragment.tutorialsList.recyclerView!!.adapter.apply {
                    this as ItemAdapter
                    items.removeAt(position)
                    notifyItemRemoved(position)
                }
            }
            is ListItem.ProductSet -> {
                // The tag is the index of the tapped product in the set's iteration order, which
                // LoadTutorialsCoroutine fills in shuffled order.
                activity.openDeveloperPage(
                    listItem.products.elementAt(tag as Int).packageName
                )
            }
            is ListItem.TutorialItem -> {
                // Each tutorial opening adds one to content_opening_count; for example 9 becomes
                // 10, which meets the rate-prompt threshold on the next load.
                val prefs = getPreferences(activity).sharedPreferences
                prefs.edit {
                    putInt(
                        "content_opening_count",
                        prefs.getInt("content_opening_count", 0) + 1
                    )
                }
                // The ad dialog appears only when the tutorial is isEnabled, ads are both enabled
                // and loaded, and the first configured locale's language is not "ru"; otherwise
                // the tutorial opens directly.
                if (listItem.tutorial.isEnabled &&
                    getAdManager(activity).let { it.adsEnabled && it.adsLoaded } &&
                    ConfigurationCompat.getLocales(activity.resources.configuration).get(0)!!.language != "ru"
                ) {
                    // ConfirmAppAction is passed as the dialog's action, not run here: it opens the
                    // tutorial once the rewarded ad is watched.
                    activity.confirmAppAction(
                        dialogTitleID = R.string.new_word,
                        dialogMessageID = R.string.watch_ad_to_open,
                        action = ConfirmAppAction(activity, listItem)
                    ).show()
                } else {
                    // Pushes a content screen built from the tutorial's name and id.
                    activity.navigateTo(
                        FragmentScreen(
                            fragmentCreator = ContentFragmentCreator(
                                listItem.tutorial.name,
                                listItem.tutorial.id
                            )
                        )
                    )
                }
            }
            is ListItem.LabeledProduct -> {
                // A labeled product opens the developer page for its single product.
                activity.openDeveloperPage(listItem.product.packageName)
            }
            else -> throw IllegalArgumentException("Invalid item type provided")
        }
    }
}
