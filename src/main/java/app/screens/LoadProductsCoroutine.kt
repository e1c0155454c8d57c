/*
 * Loads the product rows for MoreAppsFragment on the IO dispatcher and hands them to the
 * fragment's list. Only loader entries with versionCode 3 are kept, and each is wrapped as a
 * ProductItem.
 */
package app.screens

import app.util.getHostActivity
import app.items.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadProductsCoroutine(private val fragment: MoreAppsFragment) {

    suspend operator fun invoke() {
        val activity = getHostActivity(fragment) ?: return

        val listItems = withContext(Dispatchers.IO) {
            ArrayList<ListItem>().apply {
                // Initializes the loader only when its items are empty.
                if (app.core.ProductLoader.items.isEmpty()) {
                    app.core.ProductLoader.initialize(activity)
                }

                app.core.ProductLoader.items.filter { it.versionCode == 3 }
                    .forEach { add(ListItem.ProductItem(it)) }
            }
        }

        // Runs back in the caller's context; false means the list is not scrolled to its first
        // item.
        fragment.productsList.setItems(
            listItems,
            fragment.itemClickListener,
            false
        )
    }
}
