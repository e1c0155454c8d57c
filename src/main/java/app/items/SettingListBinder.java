/*
 * Binds a RecyclerView to setting rows by giving each setItems call a new SettingAdapter.
 */
package app.items;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingListBinder extends ItemListBinder {
    public SettingListBinder(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public final ItemAdapter createAdapter() {
        return new SettingAdapter();
    }
}
