/*
 * Tracks which page of one tutorial is shown and draws that page. Position and the two flags read
 * their saved keys when a bundle is given, and otherwise start at 0 and false. The owning screen
 * changes them and may register a listener for page and favourite events. showPage asks the item
 * for the page at the current position and either draws a pixel grid or hands the value to Glide.
 */
package app.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import app.levels.ListItem
import com.bumptech.glide.Glide

/**
 * The page state of one tutorial on the content screen: the 0-based position and two flags,
 * restored from a saved state.
 */
class ContentManager(@JvmField val item: ListItem, state: Bundle?) {
    @JvmField var position: Int = state?.getInt("position", 0) ?: 0
    @JvmField var reversed: Boolean = state?.getBoolean("is_reversed", false) ?: false
    @JvmField var visible: Boolean = state?.getBoolean("is_visible", false) ?: false
    @JvmField var listener: Listener? = null

    interface Listener {
        fun onPageAdvanced()
        fun onFavoriteToggled()
    }

    /**
     * Shows the current page: an asset URL is loaded with Glide; a puzzle step, given as
     * {width, height, lastFlag, cell colours...} with null for an empty cell, is drawn as a grid.
     */
    fun showPage(imageView: ImageView) {
        val page = item.getItemUrl(position)
        if (page is Array<*>) {
            // The header sets the bitmap size, so a width-3, height-2 page carries nine entries:
            // three header values, then six cells.
            val width = page[0] as Int
            val height = page[1] as Int
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Cells run row by row. With width 3, cell 4 is read from index 7 and lands at x 1, y
            // 1. A null cell is skipped and stays transparent.
            for (cell in 0 until width * height) {
                (page[cell + 3] as Int?)?.let { bitmap.setPixel(cell % width, cell / width, it) }
            }
            // Unfiltered, so each cell scales up as a sharp square.
            imageView.setImageDrawable(BitmapDrawable(imageView.resources, bitmap).apply { paint.isFilterBitmap = false })
        } else {
            Glide.with(imageView).load(page).into(imageView)
        }
    }
}
