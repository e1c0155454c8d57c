/*
 * Loads the app's catalogue from JSON raw resources looked up by name in the running package.
 * loadProducts turns the "products" array into product entries. loadTutorials turns the "source"
 * array into screenshot items or puzzle levels stored under the package name, then flags those
 * listed in the saved favorites. loadCategoryIcons reads the "category_icons" array resource when
 * it exists, and field values come through the inherited parser's readInt and readString.
 */
package app.core

import app.levels.AppUtils
import app.levels.ListItem
import app.levels.PackageProductInfo
import app.levels.PuzzleLevel
import app.levels.ScreenshotItem
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import common.AbstractApplication
import java.io.InputStream
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONObject

object ProductLoader : ScreenSetup() {
    override fun loadProducts(context: Context) {
        // getIdentifier returns 0 for a missing resource and openRawResource then throws, so a
        // package without raw/products fails here.
        var inputStream: InputStream = context.resources.openRawResource(
            context.resources.getIdentifier(
                "products", "raw", context.packageName
            )
        );
        var text: String = inputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
        // Each array element must be an object; its "p" string and "t" int become one
        // PackageProductInfo, and the new list replaces items.
        items = with(parser) {
            JSONArray(text).run { (0 until length()).map(this::getJSONObject) }.map {
                var type: Int = it.readInt("t")
                PackageProductInfo(
                    it.readString("p"), type
                )
            }.toMutableList()
        }
    }

    override fun loadCategoryIcons(context: Context) {
        val resourcesId: Int = context.resources.getIdentifier(
            "category_icons", "array", context.packageName
        );
        // A missing array makes getIdentifier return 0, which obtainTypedArray rejects with
        // NotFoundException, so icons stays null and nothing else runs.
        var icons: TypedArray?;
        try {
            icons = context.resources.obtainTypedArray(resourcesId);
        } catch (e: Resources.NotFoundException) {
            icons = null;
        }
        icons?.apply {
            (0..<this.length()).map { getResourceId(it, -1); AppUtils(context.packageName); }
            // The TypedArray is recycled only after every index has been read.
            this.recycle();
        }
    }

    override fun loadTutorials(context: Context) {
        var inputStream: InputStream = context.resources.openRawResource(
            context.resources.getIdentifier(
                "source", "raw", context.packageName
            )
        );
        var text: String = inputStream.bufferedReader(StandardCharsets.UTF_8).use { it.readText() }
        // tutorials is replaced with a single entry keyed by this package name.
        this.tutorials = mutableMapOf(
            context.packageName to with(parser) {
                // One list item is built per array element, in array order.
                JSONArray(text).run { (0 until length()).map(this::getJSONObject) }.map { j: JSONObject ->
                    var identifier: Int = j.readInt("i")
                    var category: Int = j.readInt("c")
                    // Only "n" equal to 1 counts as enabled. Any other value is false.
                    var enabled: Boolean = j.readInt("n") == 1
                    var title: String = j.readString("t")
                    var count: Int = j.readInt("s")
                    var width: Int = j.readInt("w")
                    var height: Int = j.readInt("h")
                    var puzzle: String = j.readString("v")
                    var localizedStrings: LinkedHashMap<String, String> = linkedMapOf()
                    // Every key of the entry, including those read above, goes into
                    // localizedStrings in the order keys() yields them.
                    j.keys().forEach {
                        localizedStrings[it] = j.getString(it)
                    }
                    var item: ListItem;
                    // Entries without a "v" value are plain screenshot items
                    if (puzzle.isEmpty()) {
                        item = ScreenshotItem(
                            context.packageName,
                            identifier,
                            category,
                            enabled,
                            count,
                            title,
                            localizedStrings
                        )
                    } else {
                        // A non-empty "v" string makes a puzzle level, which keeps width and
                        // height but not the "s" count; screenshot items keep the count and drop
                        // the size.
                        item = PuzzleLevel(
                            context.packageName,
                            identifier,
                            category,
                            enabled,
                            title,
                            width,
                            height,
                            puzzle,
                            localizedStrings
                        )
                    }
                    item
                }.toMutableList()
            }.apply {
                // Mark the items the user has already selected; unknown ids are skipped
                (context.applicationContext as AbstractApplication).preferences.getFavorites().forEach { selectedItem ->
                    this.firstOrNull {
                        // Favorite pairs hold the id as a Number in second; only the first item
                        // with a matching id is marked.
                        it.id == (selectedItem.second as Number).toInt()
                    }?.apply {
                        this.isSelected = true
                    }
                }
            }
        )
    }
}
