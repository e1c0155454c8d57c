/*
 * List item for a numbered set of screenshot images stored in the app assets under a folder named
 * by the item id, with text lookup inherited from LocalizedItem.
 */
package app.levels;

import java.io.File;
import java.util.LinkedHashMap;

public final class ScreenshotItem extends LocalizedItem {

    public final String name;
    public final int itemId;
    public final boolean enabled;
    public final int count;
    public final String description;

    public ScreenshotItem(
        String name,
        int itemId,
        int category,
        boolean enabled,
        int count,
        String description,
        LinkedHashMap<String, String> localizedStrings
    ) {
        super(localizedStrings);
        this.name = name;
        this.itemId = itemId;
        this.enabled = enabled;
        this.count = count;
        this.description = description;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public int getId() {
        return this.itemId;
    }

    @Override
    public String getItemUrl(int position) {
        String separator = File.separator;
        return "file:///android_asset" + separator + "images" + separator + this.itemId + separator + (position + 1) + ".png";
    }
}
