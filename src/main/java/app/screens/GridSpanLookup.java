/*
 * Tells a GridLayoutManager how many columns each RecyclerView row spans. It asks the attached
 * adapter for the row's view type, which here is a layout resource id.
 */
package app.screens;

import androidx.recyclerview.widget.GridLayoutManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import ange.apps.origami.ships.R;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView recyclerView;
    public final int spanCount;

    public GridSpanLookup(RecyclerView recyclerView, int spanCount) {
        this.recyclerView = recyclerView;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        // Throws if no adapter is attached, so this lookup must only run once one has been set.
        Intrinsics.checkNotNull(adapter);
        // With a spanCount of 3, a subtitle row spans all 3 columns and a tutorial card takes 1.
        int viewType = adapter.getItemViewType(position);
        // Full-width rows span the whole grid, everything else takes one cell
        return (viewType == R.layout.item_direct_product || viewType == R.layout.item_product_set_card || viewType == R.layout.item_rate || viewType == R.layout.item_subtitle) ? this.spanCount : 1;
    }
}
