/*
 * Supplies a fresh ProductListAdapter each time the inherited binder asks for one, for the
 * RecyclerView given to the constructor.
 */
package app.screens;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ItemAdapter;
import app.items.ItemListBinder;

public final class ProductListAdapterFactory extends ItemListBinder {
    public ProductListAdapterFactory(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public final ItemAdapter createAdapter() {
        return new ProductListAdapter();
    }
}
