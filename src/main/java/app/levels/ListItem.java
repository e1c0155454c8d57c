/*
 * Contract for a selectable list entry with a name, description, count, id, per-index item URLs
 * and localized display text.
 */
package app.levels;

import android.content.res.Configuration;

public interface ListItem {

    int getCount();

    String getDescription();

    Object getDefaultItem();

    int getId();

    Object getItemUrl(int index);

    String getLocalizedString(Configuration config);

    String getName();

    boolean isEnabled();

    boolean isSelected();

    void setSelected(boolean selected);
}
