/*
 * Forwards a click on a product tile to the holder's ItemClickListener, with the bound
 * ProductItem, the holder's adapter position and a null extra parameter.
 */
package app.items;

import android.view.View;

import app.items.ItemHolder.ImageHolder;

public final class ProductClickListener implements View.OnClickListener {
    public final ImageHolder holder;
    public final ListItem.ProductItem item;

    public ProductClickListener(ImageHolder holder, ListItem.ProductItem item) {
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
