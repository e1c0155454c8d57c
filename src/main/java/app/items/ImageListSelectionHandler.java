/*
 * Acts as a two-argument Kotlin function that takes a view and a selected index. It reports both
 * to the holder's ItemClickListener, together with the bound ProductSet and the holder's adapter
 * position.
 */
package app.items;

import android.view.View;

import app.items.ItemHolder.ImageListHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageListSelectionHandler extends Lambda implements Function2 {
    public final ImageListHolder holder;
    public final ListItem.ProductSet item;

    public ImageListSelectionHandler(ImageListHolder holder, ListItem.ProductSet item) {
        super(2);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object view, Object selection) {
        View clickedView = (View) view;
        // The selection arrives boxed as an Object. It is unboxed through Number and boxed again
        // as an Integer when passed as the extra parameter.
        int selected = ((Number) selection).intValue();
        ItemClickListener clickListener = holder.listener;
        if (clickListener != null) {
            clickListener.onItemClick(clickedView, item, holder.getAdapterPosition(), selected);
        }
        // A Kotlin function type with a Unit result still has to return Unit.INSTANCE through the
        // Object-returning invoke.
        return Unit.INSTANCE;
    }
}
