/*
 * Makes subtitle rows fill a whole grid row while other rows take one span, deciding by the view
 * type that the current adapter reports.
 */
package app.items;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ange.apps.origami.ships.R;

public final class SubtitleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView recyclerView;
    public final int spanCount;

    public SubtitleSpanSizeLookup(RecyclerView recyclerView, int spanCount) {
        this.recyclerView = recyclerView;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int index) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

        // For example, with spanCount 3 a subtitle at index 0 gets 3, and each product after it
        // gets 1, so three products fill the next row.
        boolean spanAll = adapter.getItemViewType(index) == R.layout.item_subtitle;
        return spanAll ? spanCount : 1;
    }
}
