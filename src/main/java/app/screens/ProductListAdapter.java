package app.screens;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ange.apps.origami.ships.R;

import app.images.CornerTransformation;
import app.images.ImageRequest;
import app.images.ImageRequests;
import app.items.CardClickListener;
import app.items.ImageListSelectionHandler;
import app.items.ImageTextClickListener;
import app.items.ItemAdapter;
import app.items.ItemHolder;
import app.items.ListItem;
import app.items.RateSelectionHandler;
import app.levels.ProductInfo;
import app.levels.Tutorial;

import com.google.android.gms.internal.ads.xj0;

import java.util.Set;

import laa.code.base.common.ui.views.HorizontalImageListLayout;

import p6.f_2;

public final class ProductListAdapter extends ItemAdapter {
    @Override
    public int getItemViewType(int position) {
        int layoutId;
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
            throw new IllegalArgumentException("Invalid item type provided");
        }
        return layoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        f_2.e(parent, "parent");
        // The view type is itself a layout ID, so it is inflated directly. attachToRoot is false
        // because RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Holder choice must mirror the mapping in getItemViewType, or the casts in
        // onBindViewHolder fail.
        switch (viewType) {
            case R.layout.item_product_set_card:
                f_2.d(inflate, "view");
                return new ItemHolder.ImageListHolder(inflate);
            case R.layout.item_direct_product:
                f_2.d(inflate, "view");
                return new ItemHolder.ImageTextHolder(inflate);
            case R.layout.item_rate:
                f_2.d(inflate, "view");
                return new ItemHolder.RateHolder(inflate);
            case R.layout.item_subtitle:
                f_2.d(inflate, "view");
                return new ItemHolder.TextHolder(inflate);
            case R.layout.item_tutorial_material:
                f_2.d(inflate, "view");
                return new ItemHolder.CardHolder(inflate);
            default:
                throw new IllegalArgumentException("Invalid view type provided");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The listener is copied on every bind because holders are recycled across positions.
        itemHolder.listener = this.listener;
        if (itemHolder instanceof ItemHolder.RateHolder) {
            ItemHolder.RateHolder rateHolder = (ItemHolder.RateHolder) itemHolder;
            // This cast relies on the holder type matching the item at this position.
            ListItem.RateItem rateItem = (ListItem.RateItem) this.items.get(position);
            f_2.e(rateItem, "item");
            rateHolder.rateLayout.setViewClickListener(new RateSelectionHandler(rateHolder, rateItem));
        } else if (itemHolder instanceof ItemHolder.ImageListHolder) {
            ItemHolder.ImageListHolder imageListHolder = (ItemHolder.ImageListHolder) itemHolder;
            ListItem.ProductSet productSet = (ListItem.ProductSet) this.items.get(position);
            f_2.e(productSet, "item");
            Set<ProductInfo> set = productSet.products;
            int size = set.size();
            String[] imageUrls = new String[size];
            // URLs are taken by index from the set, so the image order is the set's iteration
            // order.
            for (int index = 0; index < size; index++) {
                imageUrls[index] = ((ProductInfo) h6.f_2.h((Iterable) set, index)).getImageUrl();
            }
            HorizontalImageListLayout horizontalImageListLayout = imageListHolder.imageListView;
            horizontalImageListLayout.setImages(imageUrls);
            horizontalImageListLayout.setItemClickListener(new ImageListSelectionHandler(imageListHolder, productSet));
        } else if (itemHolder instanceof ItemHolder.CardHolder) {
            ItemHolder.CardHolder cardHolder = (ItemHolder.CardHolder) itemHolder;
            ListItem.TutorialItem tutorialItem = (ListItem.TutorialItem) this.items.get(position);
            f_2.e(tutorialItem, "item");
            View view = cardHolder.itemView;
            f_2.d(view, "itemView");
            Configuration configuration = view.getResources().getConfiguration();
            f_2.d(configuration, "<get-configuration>");
            Tutorial tutorial = tutorialItem.tutorial;
            String localizedString = tutorial.getLocalizedString(configuration);
            TextView textView = cardHolder.textView;
            textView.setText(localizedString);
            TextView infoView = cardHolder.infoView;
            // infoView may be null, so the description is set only when it is present.
            if (infoView != null) {
                infoView.setText(tutorial.getDescription());
            }
            boolean isEnabled = tutorial.isEnabled();
            // 0 is View.VISIBLE and 8 is View.GONE, so a disabled tutorial's mark takes no space
            // in the layout.
            int markVisibility = isEnabled ? 0 : 8;
            View markView = cardHolder.markView;
            f_2.e(markView, "view");
            // Visibility is assigned only when it differs from the current value.
            if (markView.getVisibility() != markVisibility) {
                markView.setVisibility(markVisibility);
            }
            boolean isSelected = tutorial.isSelected();
            // 4 is View.INVISIBLE, so the icon keeps its space when the tutorial is not selected.
            int infoIconVisibility = isSelected ? 0 : 4;
            View infoIcon = cardHolder.infoIcon;
            f_2.e(infoIcon, "view");
            if (infoIcon.getVisibility() != infoIconVisibility) {
                infoIcon.setVisibility(infoIconVisibility);
            }
            ImageView imageView = cardHolder.imageView;
            f_2.e(imageView, "into");
            ImageRequests requests = xj0.f(imageView);
            Object defaultItem = tutorial.getDefaultItem();
            x2.a_2 request = ((ImageRequest) ((ImageRequest) requests.k(Drawable.class)).H(defaultItem)).p().K(q2.d_2.b());
            // Rounded corners use this holder's cornerRadius and are applied after o2.j_2.
            f2.m_2[] transformations = {new o2.j_2(), new CornerTransformation(cardHolder.cornerRadius)};
            ((ImageRequest) request.x(new f2.g_2<>(transformations), true)).F(imageView);
            // The click listener is reattached on each bind so it refers to the item now at this
            // position.
            view.setOnClickListener(new CardClickListener(cardHolder, tutorialItem));
        } else if (itemHolder instanceof ItemHolder.ImageTextHolder) {
            ItemHolder.ImageTextHolder imageTextHolder = (ItemHolder.ImageTextHolder) itemHolder;
            ListItem.LabeledProduct labeledProduct = (ListItem.LabeledProduct) this.items.get(position);
            f_2.e(labeledProduct, "item");
            imageTextHolder.textView.setText(labeledProduct.label);
            ProductInfo productInfo = labeledProduct.product;
            f_2.e(productInfo, "product");
            ImageView imageView2 = imageTextHolder.imageView;
            f_2.e(imageView2, "into");
            ImageRequests requests2 = xj0.f(imageView2);
            // This is the same request chain as tutorial cards, but with only o2.j_2 and no corner
            // transformation.
            String imageUrl = productInfo.getImageUrl();
            ((ImageRequest) ((ImageRequest) ((ImageRequest) requests2.k(Drawable.class)).H(imageUrl)).p().K(q2.d_2.b()).x(new o2.j_2(), true)).F(imageView2);
            imageTextHolder.itemView.setOnClickListener(new ImageTextClickListener(imageTextHolder, labeledProduct));
        } else if (itemHolder instanceof ItemHolder.TextHolder) {
            ItemHolder.TextHolder textHolder = (ItemHolder.TextHolder) itemHolder;
            ListItem.SubtitleItem subtitleItem = (ListItem.SubtitleItem) this.items.get(position);
            f_2.e(subtitleItem, "item");
            textHolder.textView.setText(subtitleItem.text);
        } else {
            // Holder types other than the five created in onCreateViewHolder throw.
            throw new IllegalArgumentException("Invalid holder type provided");
        }
    }
}
