/*
 * Forwards a click on an image-and-text row to the holder's ItemClickListener, with the bound
 * LabeledProduct, the holder's current adapter position and no extra parameter.
 */
package app.items;

import android.view.View;

import app.items.ItemHolder.ImageTextHolder;

public final class ImageTextClickListener implements View.OnClickListener {
    public final ImageTextHolder holder;
    public final ListItem.LabeledProduct item;

    public ImageTextClickListener(ImageTextHolder holder, ListItem.LabeledProduct item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null listener makes the click a no-op.
        ItemClickListener clickListener = holder.listener;
        if (clickListener != null) {
            clickListener.onItemClick(view, item, holder.getAdapterPosition(), null);
        }
    }
}
