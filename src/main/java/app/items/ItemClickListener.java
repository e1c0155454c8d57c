/*
 * Receives row clicks and selections; param carries a selected index, or null for a plain click.
 */
package app.items;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View view, ListItem item, int index, Object param);
}
