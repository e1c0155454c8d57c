/*
 * Forwards a click on a tutorial card to the holder's ItemClickListener, with the bound
 * TutorialItem, the holder's current adapter position and no extra parameter.
 */
package app.items;

import android.view.View;

import app.items.ItemHolder.CardHolder;

public final class CardClickListener implements View.OnClickListener {
    public final CardHolder holder;
    public final ListItem.TutorialItem item;

    public CardClickListener(CardHolder holder, ListItem.TutorialItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the holder at click time, so the one set by the latest bind
        // applies.
        ItemClickListener clickListener = holder.listener;
        if (clickListener != null) {
            clickListener.onItemClick(view, item, holder.getAdapterPosition(), null);
        }
    }
}
