/*
 * Forwards a click on a setting row to the holder's ItemClickListener, with the bound SettingItem,
 * the holder's adapter position and a null extra parameter.
 */
package app.items;

import android.view.View;

import app.items.ItemHolder.SettingHolder;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingHolder holder;
    public final ListItem.SettingItem item;

    public SettingClickListener(SettingHolder holder, ListItem.SettingItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ItemClickListener clickListener = holder.listener;
        if (clickListener != null) {
            clickListener.onItemClick(view, item, holder.getAdapterPosition(), null);
        }
    }
}
