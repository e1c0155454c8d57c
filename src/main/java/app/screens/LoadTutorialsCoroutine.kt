/*
 * Builds the rows for a TutorialsFragment on the IO dispatcher, then passes them to the fragment's
 * list along with the click listener and the scroll flag. The default type gets, in order, an
 * optional rate prompt, a shuffled set of other products, a subtitle, the tutorials for this app's
 * package, and a closing subtitle with a labeled product. The favorite type gets only the selected
 * tutorials from all packages. ProductLoader is initialized whenever the collection about to be
 * read is empty.
 */
package app.screens

import ange.apps.origami.ships.R
import app.util.getHostActivity
import app.util.getPreferences
import app.items.ListItem
import app.levels.PackageProductInfo
import app.levels.ProductInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTutorialsCoroutine(
    private val fragment: TutorialsFragment,
    private val scrollFirst: Boolean
) {
    suspend operator fun invoke() {
        val activity = getHostActivity(fragment) ?: return

        val listItems = withContext(Dispatchers.IO) {
            ArrayList<ListItem>().apply {
                val prefs = getPreferences(activity).sharedPreferences
                if (fragment.fragmentType == "tutorials_fragment_type_default") {
                    // The prompt needs at least one counted launch, at least ten tutorial openings
                    // and no completed rating; ItemClickHandler resets or sets these keys.
                    if (prefs.getInt("rating_launch_count", 0) >= 1 &&
                        prefs.getInt("content_opening_count", 0) >= 10 &&
                        !prefs.getBoolean("rating_completed", false)
                    ) {
                        add(ListItem.RateItem.INSTANCE)
                    }

                    if (app.core.ProductLoader.items.isEmpty()) {
                        app.core.ProductLoader.initialize(activity)
                    }

                    val pkgName = activity.packageName
                    val uniqueProducts = linkedSetOf<ProductInfo>()

                    // Copies the loader's items so that removing the current app and shuffling
                    // leave the loader's own list unchanged.
                    val productList = ArrayList(app.core.ProductLoader.items)
                    // find returns only the first entry with this app's package name, so only that
                    // one entry is removed.
                    productList.find { it.packageName == pkgName }?.let {
                        // removing current app from list
                        productList.remove(it)
                    }
                    productList.shuffle()
                    // The linked set keeps insertion order, so it holds the shuffled order and
                    // drops duplicate entries.
                    uniqueProducts += productList
                    add(ListItem.ProductSet(uniqueProducts))

                    add(ListItem.SubtitleItem(activity.getString(R.string.instructions)))
                }

                val tutorials = run {
                    if (fragment.fragmentType == "tutorials_fragment_type_favorite") {
                        if (app.core.ProductLoader.tutorials.isEmpty()) {
                            app.core.ProductLoader.initialize(activity)
                        }

                        // Favorites collect every tutorial with isSelected set from all packages,
                        // in the map's iteration order.
                        app.core.ProductLoader.tutorials.flatMap { entry ->
                            entry.value.filter { it.isSelected }
                        }
                    } else {
                        val pkgName = activity.packageName

                        if (app.core.ProductLoader.tutorials.isEmpty()) {
                            app.core.ProductLoader.initialize(activity)
                        }

                        // getValue throws NoSuchElementException if tutorials has no entry for this
                        // app's package.
                        app.core.ProductLoader.tutorials.getValue(pkgName)
                    }
                }

                // Tutorials are added in the order the loader stores them.
                for (tutorial in tutorials) {
                    add(ListItem.TutorialItem(tutorial))
                }

                // The closing subtitle and labeled product are added only for the default type,
                // after all tutorials.
                if (fragment.fragmentType == "tutorials_fragment_type_default") {
                    add(ListItem.SubtitleItem("Origy"))
                    add(
                        ListItem.LabeledProduct(
                            PackageProductInfo(
                                "com.example.origy",
                                -1
                            ), activity.getString(R.string.all_in_one_application)
                        )
                    )
                }
            }
        }

        // scrollFirst comes from the constructor and is passed to setItems unchanged.
        fragment.tutorialsList.setItems(
            listItems,
            fragment.itemClickListener,
            scrollFirst
        )
    }
}
