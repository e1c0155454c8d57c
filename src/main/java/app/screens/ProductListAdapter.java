/*
 * Maps each list entry to a layout resource, inflates that layout into a matching holder, and
 * fills it with text, images and click handlers. getItemViewType returns the layout id itself, and
 * onCreateViewHolder both inflates and switches on that id. onBindViewHolder picks its branch by
 * holder class, so the three methods must keep the same five pairings of item class, layout and
 * holder. GridSpanLookup reads the same ids to decide row width.
 */
package app.screens;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ange.apps.origami.ships.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.items.CardClickListener;
import app.items.ImageListSelectionHandler;
import app.items.ImageTextClickListener;
import app.items.ItemAdapter;
import app.items.ItemHolder;
import app.items.ListItem;
import app.items.RateSelectionHandler;
import app.levels.ProductInfo;


import java.util.Set;

import laa.code.base.common.ui.views.HorizontalImageListLayout;

/**
 * Items come from the inherited items list and the click listener from the inherited listener
 * field; neither is set in this class.
 */
public final class ProductListAdapter extends ItemAdapter {
    @Override
    public int getItemViewType(int position) {
        int layoutId;
        // The returned id doubles as the view type; for example, a SubtitleItem yields
        // R.layout.item_subtitle, which then drives both inflation and a full-width grid row.
        ListItem listItem = this.items.get(position);
        if (listItem instanceof ListItem.RateItem) {
            layoutId = R.layout.item_rate;
        } else if (listItem instanceof ListItem.ProductSet) {
            layoutId = R.layout.item_product_set_card;
        } else if (listItem instanceof ListItem.TutorialItem) {
            layoutId = R.layout.item_tutorial_material;
        } else if (listItem instanceof ListItem.LabeledProduct) {
            layoutId = R.layout.item_direct_product;
        } else if (listItem instanceof ListItem.SubtitleItem) {
            layoutId = R.layout.item_subtitle;
        } else {
            // Any item class other than the five handled fails here at once, rather than producing
            // a view type that onCreateViewHolder cannot match.
            throw new IllegalArgumentException("Invalid item type provided");
        }
        return layoutId;
    }

    @Override
    public ItemHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // The view type is a layout id, so it is inflated as given; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.item_product_set_card:
                return new ItemHolder.ImageListHolder(inflate);
            case R.layout.item_direct_product:
                return new ItemHolder.ImageTextHolder(inflate);
            case R.layout.item_rate:
                return new ItemHolder.RateHolder(inflate);
            case R.layout.item_subtitle:
                return new ItemHolder.TextHolder(inflate);
            case R.layout.item_tutorial_material:
                return new ItemHolder.CardHolder(inflate);
            default:
                // Reached for any id outside the five that getItemViewType returns.
                throw new IllegalArgumentException("Invalid view type provided");
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Each bind copies the adapter's current listener into the holder, so a recycled holder
        // picks up a listener that was set after the holder was created.
        holder.listener = this.listener;
        if (holder instanceof ItemHolder.RateHolder) {
            ItemHolder.RateHolder rateHolder = (ItemHolder.RateHolder) holder;
            // The cast holds as long as the item at this position still has the class that chose
            // this holder's layout.
            ListItem.RateItem rateItem = (ListItem.RateItem) this.items.get(position);
            rateHolder.rateLayout.setViewClickListener(new RateSelectionHandler(rateHolder, rateItem));
        } else if (holder instanceof ItemHolder.ImageListHolder) {
            ItemHolder.ImageListHolder imageListHolder = (ItemHolder.ImageListHolder) holder;
            ListItem.ProductSet productSet = (ListItem.ProductSet) this.items.get(position);
            Set<ProductInfo> set = productSet.products;
            // Builds one URL per product in the set's iteration order; an empty set gives an empty
            // array.
            int size = set.size();
            String[] imageUrls = new String[size];
            for (int index = 0; index < size; index++) {
                imageUrls[index] = kotlin.collections.CollectionsKt.elementAt(set, index).getImageUrl();
            }
            HorizontalImageListLayout horizontalImageListLayout = imageListHolder.imageListView;
            horizontalImageListLayout.setImages(imageUrls);
            // A new selection handler is built on every bind from this holder and this product
            // set.
            horizontalImageListLayout.setItemClickListener(new ImageListSelectionHandler(imageListHolder, productSet));
        } else if (holder instanceof ItemHolder.CardHolder) {
            ItemHolder.CardHolder cardHolder = (ItemHolder.CardHolder) holder;
            ListItem.TutorialItem tutorialItem = (ListItem.TutorialItem) this.items.get(position);
            View view = cardHolder.itemView;
            Configuration configuration = view.getResources().getConfiguration();
            app.levels.ListItem tutorial = tutorialItem.tutorial;
            // The title depends on the view's current resource configuration, so it is read on
            // each bind rather than stored.
            String localizedString = tutorial.getLocalizedString(configuration);
            TextView textView = cardHolder.textView;
            textView.setText(localizedString);
            TextView infoView = cardHolder.infoView;
            // infoView is checked for null, so a card layout without it still binds; the
            // description is then not shown.
            if (infoView != null) {
                infoView.setText(tutorial.getDescription());
            }
            boolean isEnabled = tutorial.isEnabled();
            // GONE rather than INVISIBLE, so a disabled tutorial's mark takes no space in the
            // layout.
            int markVisibility = isEnabled ? View.VISIBLE : View.GONE;
            View markView = cardHolder.markView;
            // Visibility is written only when it differs from the current value, which skips a
            // redundant setVisibility call on rebinding.
            if (markView.getVisibility() != markVisibility) {
                markView.setVisibility(markVisibility);
            }
            boolean isSelected = tutorial.isSelected();
            // INVISIBLE rather than GONE, so the icon keeps its space while the tutorial is not
            // selected.
            int favoriteVisibility = isSelected ? View.VISIBLE : View.INVISIBLE;
            View favoriteView = cardHolder.favoriteView;
            if (favoriteView.getVisibility() != favoriteVisibility) {
                favoriteView.setVisibility(favoriteVisibility);
            }
            ImageView imageView = cardHolder.imageView;
            RequestManager requests = Glide.with(imageView);
            Object defaultItem = tutorial.getDefaultItem();
            RequestBuilder<Drawable> request = requests.as(Drawable.class).load(defaultItem).centerCrop().transition(DrawableTransitionOptions.withCrossFade());
            // Rounded corners use this holder's cornerRadius and are applied after CenterCrop.
            Transformation[] transformations = {new CenterCrop(), new RoundedCorners((int) cardHolder.cornerRadius)};
            // The cast of cornerRadius to int drops any fraction, so a radius of 12.7 gives
            // 12-pixel corners.
            request.transform(new MultiTransformation<>(transformations)).into(imageView);
            // The whole card takes the click, not only the image; a new CardClickListener is made
            // on each bind with this holder and tutorial item.
            view.setOnClickListener(new CardClickListener(cardHolder, tutorialItem));
        } else if (holder instanceof ItemHolder.ImageTextHolder) {
            ItemHolder.ImageTextHolder imageTextHolder = (ItemHolder.ImageTextHolder) holder;
            ListItem.LabeledProduct labeledProduct = (ListItem.LabeledProduct) this.items.get(position);
            imageTextHolder.textView.setText(labeledProduct.label);
            ProductInfo productInfo = labeledProduct.product;
            ImageView imageView = imageTextHolder.imageView;
            RequestManager requests = Glide.with(imageView);
            // This is the same request chain as tutorial cards, but with only CenterCrop and no corner
            // transformation.
            String imageUrl = productInfo.getImageUrl();
            requests.as(Drawable.class).load(imageUrl).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop()).into(imageView);
            // As with tutorial cards, the whole row is clickable and gets a fresh listener tied to
            // this product on each bind.
            imageTextHolder.itemView.setOnClickListener(new ImageTextClickListener(imageTextHolder, labeledProduct));
        } else if (holder instanceof ItemHolder.TextHolder) {
            ItemHolder.TextHolder textHolder = (ItemHolder.TextHolder) holder;
            ListItem.SubtitleItem subtitleItem = (ListItem.SubtitleItem) this.items.get(position);
            textHolder.rootView.setText(subtitleItem.text);
        } else {
            // Reached for a holder of any class other than the five this adapter creates.
            throw new IllegalArgumentException("Invalid holder type provided");
        }
    }
}
