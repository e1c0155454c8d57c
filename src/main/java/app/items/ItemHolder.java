/*
 * Defines one view holder per row layout, and each holder looks up its child views once in its
 * constructor so that binding only sets content. Every holder carries a mutable ItemClickListener
 * that adapters set on bind. Click and selection handlers read the listener back from the holder
 * when the event fires, so a recycled holder reports to whichever listener bound it last. The
 * casts assume the inflated layout has views with the expected ids and types.
 */
package app.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ange.apps.origami.ships.R;

import laa.code.base.common.ui.views.HorizontalImageListLayout;
import laa.code.base.common.ui.views.OptionSelectionLayout;

public abstract class ItemHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind; every handler checks it for null before calling it.
     */
    public ItemClickListener listener;

    public ItemHolder(View view) {
        super(view);
    }

    /**
     * Single-image row; ProductAdapter uses it for product tiles.
     */
    public static final class ImageHolder extends ItemHolder {
        public final ImageView imageView;

        public ImageHolder(View view) {
            super(view);

            // findViewById searches only this row's view tree, so the id must exist in the
            // inflated layout.
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    public static final class ImageTextHolder extends ItemHolder {
        public final ImageView imageView;
        public final TextView textView;

        public ImageTextHolder(View view) {
            super(view);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Horizontal image row whose selections are reported through ImageListSelectionHandler.
     */
    public static final class ImageListHolder extends ItemHolder {
        public final HorizontalImageListLayout imageListView;

        public ImageListHolder(View view) {
            super(view);

            imageListView = (HorizontalImageListLayout) itemView.findViewById(R.id.imageListView);
        }
    }

    /**
     * Separator rows have no child views to look up.
     */
    public static final class SeparatorHolder extends ItemHolder {
        public SeparatorHolder(View view) {
            super(view);
        }
    }

    /**
     * Settings row with a title, optional value text, an icon and a trailing indicator;
     * SettingAdapter toggles the visibility of the value text and the indicator.
     */
    public static final class SettingHolder extends ItemHolder {
        public final TextView textView;
        public final TextView valueView;
        public final ImageView iconView;
        public final ImageView moreView;

        public SettingHolder(View view) {
            super(view);

            textView = (TextView) itemView.findViewById(R.id.textView);
            valueView = (TextView) itemView.findViewById(R.id.valueView);
            iconView = (ImageView) itemView.findViewById(R.id.iconView);
            moreView = (ImageView) itemView.findViewById(R.id.moreView);
        }
    }

    public static final class SocialNetworksHolder extends ItemHolder {
        public SocialNetworksHolder(View view) {
            super(view);

            ImageView instagramView = (ImageView) itemView.findViewById(R.id.btnInstagram);
            ImageView facebookView = (ImageView) itemView.findViewById(R.id.btnFacebook);
            ImageView telegramView = (ImageView) itemView.findViewById(R.id.btnTelegram);
            ImageView vkView = (ImageView) itemView.findViewById(R.id.btnVk);
            ImageView twitterView = (ImageView) itemView.findViewById(R.id.btnTwitter);
            ImageView discordView = (ImageView) itemView.findViewById(R.id.btnDiscord);
        }
    }

    /**
     * Tutorial card; its clicks go through CardClickListener.
     */
    public static final class CardHolder extends ItemHolder {
        public final ImageView imageView;
        public final TextView textView;
        public final ImageView markView;
        public final ImageView favoriteView;
        public final float cornerRadius;
        public final TextView infoView;

        public CardHolder(View view) {
            super(view);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            markView = (ImageView) itemView.findViewById(R.id.markView);
            favoriteView = (ImageView) itemView.findViewById(R.id.favoriteView);
            // There is no cast here because the generic findViewById infers TextView from the
            // field type.
            infoView = itemView.findViewById(R.id.infoView);
            // getDimension returns the resource already converted to pixels as a float. It is read
            // once per holder rather than on every bind.
            cornerRadius = itemView.getResources().getDimension(R.dimen.card_corner_radius_min);
        }
    }

    /**
     * Single TextView row; ProductAdapter uses it for subtitles.
     */
    public static final class TextHolder extends ItemHolder {
        public final TextView rootView;

        public TextHolder(View view) {
            super(view);

            rootView = (TextView) itemView.findViewById(R.id.rootView);
        }
    }

    /**
     * Rating row; RateSelectionHandler reads both rateLayout and the listener from this holder.
     */
    public static final class RateHolder extends ItemHolder {
        public final OptionSelectionLayout rateLayout;

        public RateHolder(View view) {
            super(view);

            rateLayout = (OptionSelectionLayout) itemView.findViewById(R.id.rateLayout);
        }
    }
}
