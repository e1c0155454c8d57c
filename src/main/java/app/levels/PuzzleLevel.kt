/*
 * Describes a puzzle level whose pages reveal a coloured grid one colour at a time. The puzzle
 * string is parsed once into colours and a letter pattern; getItemUrl turns the pattern into a
 * cell array per page, and getLocalizedString appends the grid size.
 */
package app.levels

import android.content.res.Configuration
import android.graphics.Color
import androidx.core.os.ConfigurationCompat
import java.io.File
import java.util.LinkedHashMap

class PuzzleLevel(
    private val name: String,
    private val id: Int,
    category: Int,
    private val locked: Boolean,
    private val description: String,
    private val width: Int,
    private val height: Int,
    puzzle: String,
    map: LinkedHashMap<String, String>
) : LocalizedItem(map) {

    private val colors: IntArray
    private val pattern: String

    /**
     * puzzle holds the colours and the pattern split by "Z": six hex digits per colour, e.g.
     * "FF000000FF00ZABBA" gives two colours and a four-cell pattern. Without a "Z" the [1] index
     * throws.
     */
    init {
        val colorAndPattern = puzzle.split("Z").toTypedArray()
        // Integer division drops trailing digits short of six; each group parses as an opaque
        // colour, and a non-hex group makes parseColor throw.
        colors = IntArray(colorAndPattern[0].length / 6)
        for (i in colors.indices) {
            colors[i] = Color.parseColor("#${colorAndPattern[0].substring(i * 6, i * 6 + 6)}")
        }
        pattern = colorAndPattern[1]
    }

    override fun getName(): String = name

    override fun isEnabled(): Boolean = locked

    override fun getId(): Int = id

    override fun getCount(): Int = colors.size + APPENDED_IMAGES_COUNT

    override fun getDescription(): String = description

    /**
     * Returns width, height, a last-page flag, then one entry per pattern letter: 'B' is
     * colors[0], 'C' colors[1], and so on, so a letter past the colour count throws.
     */
    override fun getItemUrl(position: Int): Any {
        val page = arrayOfNulls<Int>(pattern.length + 3)
        page[0] = width
        page[1] = height
        page[2] = if (position == colors.size + APPENDED_IMAGES_COUNT - 1) 1 else 0
        for (i in 3..<pattern.length + 3) {
            val value = pattern[i - 3].code - 'A'.code
            // 'A' marks an empty cell, which is left null
            if (value != 0) {
                // The left side reduces to position >= colors.size, so the two appended pages show
                // every colour; earlier pages show colour value-1 only on page value-1, grey after
                // it and white before it. With "ABBA" and two colours, page 0 colours the B cells,
                // page 1 greys them, and page 3 is flagged last.
                if (position >= colors.size + APPENDED_IMAGES_COUNT - APPENDED_IMAGES_COUNT || value - 1 == position) {
                    page[i] = colors[value - 1]
                } else if (value - 1 < position) {
                    page[i] = Color.GRAY
                } else {
                    page[i] = Color.WHITE
                }
            }
        }
        return page
    }

    override fun getDefaultItem(): Any {
        return DEFAULT_IMAGE_URL + File.separator + "images" + File.separator + id + ".png"
    }

    override fun getLocalizedString(configuration: Configuration): String {

        val localizedString = super.getLocalizedString(configuration)

        val locale = ConfigurationCompat.getLocales(configuration)[0]

        // An empty base string leaves only the size, e.g. "5 x 4"; otherwise "Title (5 x 4)".
        return if (localizedString.isEmpty()) {
            String.format(locale, SIZE_FORMAT, width, height)
        } else {
            String.format(locale, FULL_FORMAT, localizedString, width, height)
        }
    }

    companion object {
        private const val APPENDED_IMAGES_COUNT = 2
        private const val DEFAULT_IMAGE_URL = "file:///android_asset"
        private const val SIZE_FORMAT = "%d x %d"
        private const val FULL_FORMAT = "%s ($SIZE_FORMAT)"
    }
}
