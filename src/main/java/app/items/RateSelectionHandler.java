/*
 * Acts as a one-argument Kotlin function that receives a selected rating index. It reports the
 * index to the holder's ItemClickListener, together with the bound RateItem and the holder's
 * adapter position.
 */
package app.items;

import app.items.ItemHolder.RateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RateSelectionHandler extends Lambda implements Function1 {

    public final RateHolder holder;
    public final ListItem.RateItem item;

    public RateSelectionHandler(RateHolder holder, ListItem.RateItem item) {
        super(1);
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object selection) {
        int selected = ((Number) selection).intValue();
        ItemClickListener clickListener = holder.listener;
        if (clickListener != null) {
            // The whole rating layout is passed as the view, not the child that was touched.
            clickListener.onItemClick(holder.rateLayout, item, holder.getAdapterPosition(), selected);
        }
        return Unit.INSTANCE;
    }
}
