/*
 * Defines the row models that adapters test with instanceof, each mapping to one view type.
 * Separator and rate rows carry no data and share one instance through INSTANCE. The other rows
 * hold the product, tutorial, text or resource ids that the row shows.
 */
package app.items;

import app.levels.PackageProductInfo;
import app.levels.ProductInfo;


import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ListItem {

    public static final class SeparatorItem extends ListItem { public static final SeparatorItem INSTANCE = new SeparatorItem(); }
    public static final class RateItem extends ListItem { public static final RateItem INSTANCE = new RateItem(); }

    public static final class ProductItem extends ListItem {
        public final ProductInfo product;

        public ProductItem(ProductInfo product) {
            super();

            this.product = product;
        }
    }

    public static final class TutorialItem extends ListItem {
        /**
         * Written fully qualified because app.levels has its own ListItem type, which differs from
         * this class.
         */
        public final app.levels.ListItem tutorial;

        public TutorialItem(app.levels.ListItem tutorial) {
            super();

            this.tutorial = tutorial;
        }
    }

    public static final class ProductSet extends ListItem {
        public final Set<ProductInfo> products;

        /**
         * Taking a LinkedHashSet keeps the products in insertion order; the set is stored, not
         * copied.
         */
        public ProductSet(LinkedHashSet<ProductInfo> products) {
            super();

            this.products = products;
        }
    }

    public static final class LabeledProduct extends ListItem {
        public final ProductInfo product;
        public final String label;

        /**
         * Accepts a PackageProductInfo but stores it in a ProductInfo field, so readers see only
         * the wider type.
         */
        public LabeledProduct(PackageProductInfo product, String label) {
            super();

            this.product = product;
            this.label = label;
        }
    }

    public static final class SubtitleItem extends ListItem {
        public final String text;

        public SubtitleItem(String text) {
            super();

            this.text = text;
        }
    }

    public static final class SettingItem extends ListItem {
        public final int iconRes;
        public final int titleRes;
        public final String value;
        public final boolean showMore;

        /**
         * stringRes is stored as titleRes. For example, mask 12 sets both flags, which gives an
         * empty value and showMore false whatever was passed in.
         */
        public SettingItem(int iconRes, int stringRes, String value, boolean showMore, int mask) {
            super();

            // Mask flag 4 replaces value with an empty string, flag 8 turns showMore off
            if ((mask & 4) != 0) {
                value = "";
            }
            this.iconRes = iconRes;
            this.titleRes = stringRes;
            this.value = value;
            this.showMore = (mask & 8) != 0 ? false : showMore;
        }
    }

    public static final class SocialNetworksItem extends ListItem { }
}
