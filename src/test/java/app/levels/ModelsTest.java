/*
 * Checks the level models: choosing a localized string from a language map by the configuration's
 * locale list, asset URLs for screenshots and product images, and how PuzzleLevel turns its data
 * into per-step colour arrays and a title.
 */
package app.levels;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.os.LocaleList;
import java.util.LinkedHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * The tags are comma-separated, and the first tag has the highest priority in the resulting
     * locale list.
     */
    static Configuration conf(String tags) {
        var c = new Configuration();
        c.setLocales(LocaleList.forLanguageTags(tags));
        return c;
    }

    /**
     * Arguments alternate key and value. Insertion order is kept, and an odd count throws on kv[i
     * + 1].
     */
    static LinkedHashMap<String, String> m(String... kv) {
        var m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void localizedStringAndUrls() {
        ScreenshotItem s = new ScreenshotItem("n", 101, 0, true, 3, "d", m("en", "E", "fr", "", "de", "D"));
        // The fr entry is an empty string and is not used, so the de-DE locale supplies "D" ahead
        // of the en fallback.
        assertEquals("D", s.getLocalizedString(conf("fr-CA,de-DE")));
        // Neither fr nor it has a usable entry, so the result falls back to the en value.
        assertEquals("E", s.getLocalizedString(conf("fr,it")));
        // With no matching locale and no en entry, the result is an empty string.
        assertEquals("", new ScreenshotItem("n", 1, 0, true, 3, "d", m("de", "D")).getLocalizedString(conf("it")));
        // Item index 0 maps to image 1 in the level's folder, and the default item is image 0.
        assertEquals("file:///android_asset/images/101/1.png", s.getItemUrl(0));
        assertEquals("file:///android_asset/images/101/0.png", s.getDefaultItem());
        assertEquals("file:///android_asset/products/a.b.png", new PackageProductInfo("a.b", 1).getImageUrl());
        assertEquals("p1-5s", app.text.StringUtils.buildString("p", 1, "-", 5, "s").toString());
    }

    @Test
    public void puzzle() {
        // red, green (AB dropped); cells: empty, red, green
        PuzzleLevel p = new PuzzleLevel("n", 201, 0, true, "d", 3, 1, "FF000000FF00ABZABC", m("en", "Sail"));
        // Each array below holds width 3, height 1, a flag that is 1 only on the last step, null,
        // then one colour per non-empty cell. Step 0 shows red and white, step 1 gray and green,
        // and steps 2 and 3 red and green.
        assertEquals(4, p.getCount());
        Integer r = 0xFFFF0000, g = 0xFF00FF00, w = -1, gray = 0xFF888888;
        assertArrayEquals(new Integer[] {3, 1, 0, null, r, w}, (Integer[]) p.getItemUrl(0));
        assertArrayEquals(new Integer[] {3, 1, 0, null, gray, g}, (Integer[]) p.getItemUrl(1));
        assertArrayEquals(new Integer[] {3, 1, 0, null, r, g}, (Integer[]) p.getItemUrl(2));
        assertArrayEquals(new Integer[] {3, 1, 1, null, r, g}, (Integer[]) p.getItemUrl(3));
        // The title is the localized name followed by "(w x h)". With no names at all, it is just
        // "w x h".
        assertEquals("Sail (3 x 1)", p.getLocalizedString(conf("en")));
        assertEquals("3 x 1", new PuzzleLevel("n", 1, 0, true, "d", 3, 1, "Z", m()).getLocalizedString(conf("en")));
    }
}
