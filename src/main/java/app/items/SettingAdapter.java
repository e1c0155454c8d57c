/*
 * Shows the settings screen as setting rows, a social-network row and separators, using each
 * layout resource id as the view type. Binding a setting row fills the title and icon from
 * resource ids, shows or hides the value text and the trailing indicator according to the item,
 * and attaches a SettingClickListener. Items of any other type fail with IllegalArgumentException.
 */
package app.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ange.apps.origami.ships.R;

import app.items.ItemHolder.SeparatorHolder;
import app.items.ItemHolder.SettingHolder;
import app.items.ItemHolder.SocialNetworksHolder;

public final class SettingAdapter extends ItemAdapter {

    @Override
    public final int getItemViewType(int index) {
        ListItem item = items.get(index);

        if (item instanceof ListItem.SettingItem) {
            return R.layout.item_setting;
        } else if (item instanceof ListItem.SocialNetworksItem) {
            return R.layout.item_social_networks;
        } else if (item instanceof ListItem.SeparatorItem) {
            return R.layout.item_separator;
        } else {
            throw new IllegalArgumentException("Invalid item type provided");
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflating by view type works because getItemViewType returns layout ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
        ItemHolder holder;

        if (type == R.layout.item_setting) {
            holder = new SettingHolder(view);
        } else if (type == R.layout.item_social_networks) {
            holder = new SocialNetworksHolder(view);
        } else if (type == R.layout.item_separator) {
            holder = new SeparatorHolder(view);
        } else {
            throw new IllegalArgumentException("Invalid view type provided");
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int index) {
        // Set on every bind, separators included, so whichever holder gets recycled carries the
        // current listener.
        holder.listener = listener;

        if (holder instanceof SettingHolder) {
            SettingHolder settingHolder = (SettingHolder) holder;
            ListItem.SettingItem item = (ListItem.SettingItem) items.get(index);

            // Both calls take resource ids here, so titleRes and iconRes must be valid ids.
            settingHolder.textView.setText(item.titleRes);
            settingHolder.iconView.setImageResource(item.iconRes);

            // Visibility is set in both branches because holders are recycled. Otherwise an
            // indicator shown for one row would stay visible for a later row without showMore.
            if (item.showMore) {
                View moreView = settingHolder.moreView;

                if (moreView.getVisibility() != View.VISIBLE) {
                    moreView.setVisibility(View.VISIBLE);
                }
            } else {
                settingHolder.moreView.setVisibility(View.GONE);
            }
            // An empty value, including one cleared by mask flag 4, hides valueView as the layout
            // does, also on a recycled holder.
            if (item.value.length() > 0) {
                TextView valueView = settingHolder.valueView;
                valueView.setText(item.value);

                if (valueView.getVisibility() != View.VISIBLE) {
                    valueView.setVisibility(View.VISIBLE);
                }
            } else {
                settingHolder.valueView.setVisibility(View.GONE);
            }
            // A new listener on each bind captures this row's item; the position and the listener
            // are read at click time.
            settingHolder.itemView.setOnClickListener(new SettingClickListener(settingHolder, item));
        } else if (holder instanceof SocialNetworksHolder) {
            SocialNetworksHolder socialNetworksHolder = (SocialNetworksHolder) holder;
            ListItem.SocialNetworksItem item = (ListItem.SocialNetworksItem) items.get(index);

            throw new NullPointerException();
        } else if (holder instanceof SeparatorHolder) {
            // Separators have nothing to bind
        } else {
            throw new IllegalArgumentException("Invalid holder type provided");
        }
    }
}
