/*
 * Base for list items whose display text comes from a map of language codes to strings and whose
 * selected flag is kept on the item; subclasses supply the item URLs, and the default item is the
 * URL at index -1.
 */
package app.levels;

import android.content.res.Configuration;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

public abstract class LocalizedItem implements ListItem {

    /**
     * Strings keyed by language code.
     */
    public final Map<String, String> localizedStrings;

    /**
     * Item is selected?
     */
    public boolean selected;

    public LocalizedItem(LinkedHashMap<String, String> localizedStrings) {
        this.localizedStrings = localizedStrings;
    }

    /**
     * Returns the first non-empty string for the configuration's languages, else the English one, else "".
     */
    @Override
    public String getLocalizedString(Configuration config) {
        Map<String, String> strings = this.localizedStrings;
        String result = null;
        LocaleListCompat locales = ConfigurationCompat.getLocales(config);
        int count = locales.size();
        if (count >= 0) {
            int index = 0;
            // Each locale is matched by its language code only, so fr-CA and fr-FR both read the
            // fr entry; a missing or empty string moves on to the next locale.
            do {
                Locale locale = locales.get(index);
                if (locale != null) {
                    result = strings.get(locale.getLanguage());
                    if (result != null) {
                        if (result.length() != 0) return result;
                    }
                }
                if (index == count) {
                    break;
                }
                index += 1;
            } while (true);
        }
        // Falls back to English, then to "" when neither matches, so the result is never null.
        result = strings.get("en");
        if (result == null) {
            result = "";
        }
        return result;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    @Override
    public Object getDefaultItem() {
        // Index -1 asks the subclass for its default URL; ScreenshotItem turns it into image 0.
        return getItemUrl(-1);
    }
}
