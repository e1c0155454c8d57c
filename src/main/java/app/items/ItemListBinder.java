/*
 * Gives the RecyclerView a fresh adapter from the subclass's createAdapter on each setItems call,
 * handing it the list and the click listener. detach clears that listener, removes the adapter and
 * drops the view reference. setItems needs the view, so it must not run after detach.
 */
package app.items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemListBinder {
    public abstract ItemAdapter createAdapter();

    public RecyclerView recyclerView;

    public ItemListBinder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setItems(List<ListItem> items, ItemClickListener listener, boolean scrollFirst) {
        RecyclerView recyclerView = this.recyclerView;

        ItemAdapter adapter = createAdapter();
        // The list is stored as given, not copied, so later edits to it appear only after the
        // adapter is notified.
        adapter.items = items;
        adapter.notifyDataSetChanged();
        adapter.listener = listener;
        recyclerView.setAdapter(adapter);

        if (scrollFirst) {
            recyclerView.scrollToPosition(0);
        }
    }

    public final void detach() {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter<?> rawAdapter = recyclerView == null ? null : recyclerView.getAdapter();
        ItemAdapter adapter = rawAdapter instanceof ItemAdapter ? (ItemAdapter) rawAdapter : null;

        if (adapter != null) {
            adapter.listener = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
        }
        this.recyclerView = null;
    }
}
