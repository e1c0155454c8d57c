package app.screens

import ange.apps.origami.ships.R
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.core.os.ConfigurationCompat
import app.extensions.adsState
import app.extensions.appActivity
import app.extensions.preferences
import app.items.AbstractAdapter
import app.items.ItemClickListener
import app.items.ListItem
import app.main.confirmAppAction

class ItemClickHandler(private val fragment: TutorialsFragment) : ItemClickListener {

    override fun onItemClick(
        view: View,
        listItem: ListItem,
        position: Int,
        tag: Any?
    ) {
        val activity = fragment.appActivity() ?: return

        when (listItem) {
            is ListItem.RateItem -> {
                // At position -1, neither the preferences nor the list are changed.
                if (position == -1) return
                // The tag carries the chosen button index. A non-Int tag throws
                // ClassCastException.
                when (tag as Int) {
                    // Zeroing both counters hides the prompt until both thresholds are reached
                    // again.
                    0 -> { // later
                        activity.preferences().prefs.edit {
                            putInt("rating_launch_count", 0)
                        }

                        activity.preferences().prefs.edit {
                            putInt("content_opening_count", 0)
                        }
                    }
                    // Setting rating_completed keeps the prompt from ever being added again.
                    1 -> { // rate app
                        activity.preferences().prefs.edit {
                            putBoolean("rating_completed", true)
                        }
                        activity.openDeveloperPage(activity.packageName)
                    }
                    2 -> { // leave feedback
                        activity.preferences().prefs.edit {
                            putBoolean("rating_completed", true)
                        }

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

                // The prompt is removed from the adapter in place, so position must match its
                // index in the adapter's items. Every tag value, including unhandled ones, ends
                // here.
                fragment.tutorialsRecyclerView.recyclerView!!.adapter.apply {
                    this as AbstractAdapter
                    items.removeAt(position)
                    notifyItemRemoved(position)
                }
            }
            is ListItem.ProductSet -> {
                // The tag indexes into the set's iteration order, and elementAt throws if it is
                // out of range.
                activity.openDeveloperPage(
                    listItem.products.elementAt(tag as Int).packageName
                )
            }
            is ListItem.TutorialItem -> {
                // Each opening counts toward the rate prompt's threshold of 10.
                val prefs = activity.preferences().prefs
                prefs.edit {
                    putInt(
                        "content_opening_count",
                        prefs.getInt("content_opening_count", 0) + 1
                    )
                }
                // The ad dialog applies only to enabled tutorials when ads are both enabled and
                // loaded, and the first locale's language is not "ru". In every other case the
                // tutorial opens directly. A missing first locale throws.
                if (listItem.tutorial.isEnabled &&
                    activity.adsState().let { it.adsEnabled && it.adsLoaded } &&
                    ConfigurationCompat.getLocales(activity.resources.configuration).get(0)!!.language != "ru"
                ) {
                    // Navigation is passed as the dialog's action, not run here.
                    activity.confirmAppAction(
                        dialogTitleID = R.string.new_word,
                        dialogMessageID = R.string.watch_ad_to_open
                    ) {
                        activity.navigateTo(
                            NavigationActions.create(
                                ContentFragmentCreator(
                                    listItem.tutorial.name,
                                    listItem.tutorial.id
                                )
                            )
                        )
                    }.show()
                } else {
                    activity.navigateTo(
                        NavigationActions.create(
                            ContentFragmentCreator(
                                listItem.tutorial.name,
                                listItem.tutorial.id
                            )
                        )
                    )
                }
            }
            is ListItem.LabeledProduct -> {
                activity.openDeveloperPage(listItem.product.packageName)
            }
            else -> throw IllegalArgumentException("Invalid item type provided")
        }
    }
}
