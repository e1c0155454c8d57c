/*
 * Binds a RecyclerView to product and subtitle rows by giving each setItems call a new
 * ProductAdapter.
 */
package app.items;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductListBinder extends ItemListBinder {
    public ProductListBinder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public final ItemAdapter createAdapter() {
        return new ProductAdapter();
    }
}
