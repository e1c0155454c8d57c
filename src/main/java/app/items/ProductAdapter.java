/*
 * Shows product images mixed with subtitle rows, using each row's layout resource id as its view
 * type. onCreateViewHolder inflates that id directly and picks the matching holder.
 * onBindViewHolder loads the product image with Glide and attaches a ProductClickListener. Any
 * item other than ProductItem or SubtitleItem fails with IllegalArgumentException.
 */
package app.items;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ange.apps.origami.ships.R;

import app.items.ItemHolder.ImageHolder;
import app.items.ItemHolder.TextHolder;
import app.levels.ProductInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class ProductAdapter extends ItemAdapter {

    /**
     * Returning the layout id lets SubtitleSpanSizeLookup compare the view type with
     * R.layout.item_subtitle.
     */
    @Override
    public final int getItemViewType(int index) {
        ListItem item = items.get(index);

        if (item instanceof ListItem.ProductItem) {
            return R.layout.item_product;
        } else if (item instanceof ListItem.SubtitleItem) {
            return R.layout.item_subtitle;
        } else {
            throw new IllegalArgumentException("Invalid item type provided");
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout params from the XML apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
        ItemHolder holder;

        if (type == R.layout.item_product) {
            holder = new ImageHolder(view);
        } else if (type == R.layout.item_subtitle) {
            holder = new TextHolder(view);
        } else {
            throw new IllegalArgumentException("Invalid view type provided");
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int index) {
        // Copied on every bind, so a recycled holder reports to the current adapter's listener.
        holder.listener = listener;

        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            ListItem.ProductItem item = (ListItem.ProductItem) items.get(index);

            ProductInfo product = item.product;

            ImageView imageView = imageHolder.imageView;

            // Glide binds the request to the ImageView, so a new load replaces any pending load on
            // a recycled view; the image then fades in with a cross-fade.
            Glide.with(imageView).as(Drawable.class)
                    .load(product.getImageUrl()).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new CenterCrop()).into(imageView);

            // A new listener on each bind captures this row's item, while the position is read at
            // click time.
            imageHolder.itemView.setOnClickListener(new ProductClickListener(imageHolder, item));
        } else if (holder instanceof TextHolder) {
            TextHolder textHolder = (TextHolder) holder;
            ListItem.SubtitleItem item = (ListItem.SubtitleItem) items.get(index);

            textHolder.rootView.setText(item.text);
        } else {
            throw new IllegalArgumentException("Invalid holder type provided");
        }
    }
}
