/*
 * Base RecyclerView adapter that holds the item list and click listener its subclasses bind from;
 * the item count is always the list size.
 */
package app.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    public List<ListItem> items = new ArrayList<>();
    public ItemClickListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
