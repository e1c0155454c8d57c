package app.screens;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ange.apps.origami.ships.R;
import app.items.ItemListBinder;
import app.items.ListItem;
import app.items.SettingListBinder;

/**
 * Settings screen: a fixed list of setting rows shown in a RecyclerView under a toolbar whose
 * navigation button is wired in onViewCreated.
 */
public final class SettingsFragment extends androidx.fragment.app.Fragment {
    public SettingListBinder settingsList;
    public Toolbar toolbar;
    public final AboutItemClickListener itemClickListener = new AboutItemClickListener(this);

    @Override
    public final void onDestroyView() {
        // Called first, so the base cleanup has run even if the missing-binder check below throws.
        super.onDestroyView();
        // The binder is created in onCreateView; reaching here without it is treated as a hard failure.
        ItemListBinder settingsList = this.settingsList;
        if (settingsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsList");
            throw null;
        }
        // Detach before the fields are dropped so the list stops referring to this screen.
        settingsList.detach();
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            // Clear the listener before dropping the toolbar so it no longer holds a reference
            // back to this fragment.
            toolbar.setNavigationOnClickListener(null);
        }
        this.toolbar = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = this.toolbar;
        // Relies on onCreateView having found R.id.toolbar in the inflated layout; a layout without it fails
        // here.
        toolbar.setNavigationOnClickListener(new AboutBackListener(this));
        ItemListBinder itemListBinder = this.settingsList;
        if (itemListBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsList");
            throw null;
        }
        RecyclerView recyclerView = itemListBinder.recyclerView;
        recyclerView.setHasFixedSize(true);
        // The list is laid out vertically in the RecyclerView's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        ItemListBinder settingsList = this.settingsList;
        if (settingsList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsList");
            throw null;
        }
        // Row order is the on-screen order; the two separators split the rows into three groups.
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem.SettingItem(R.drawable.ic_more_apps, R.string.more_apps, null, true, 4));
        items.add(new ListItem.SettingItem(R.drawable.ic_web, R.string.website, null, false, 12));
        items.add(ListItem.SeparatorItem.INSTANCE);
        items.add(new ListItem.SettingItem(R.drawable.ic_share, R.string.share, null, false, 12));
        items.add(new ListItem.SettingItem(R.drawable.ic_rate_star, R.string.rate_app, null, false, 12));
        items.add(ListItem.SeparatorItem.INSTANCE);
        items.add(new ListItem.SettingItem(R.drawable.ic_info, R.string.app_version, "3.0.2", false, 8));
        items.add(new ListItem.SettingItem(R.drawable.ic_privacy_policy_warning, R.string.privacy_policy, null, false, 12));
        // Row clicks go to itemClickListener, created once per fragment and reused across view
        // recreations.
        settingsList.setItems(items, this.itemClickListener, false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_settings, container, false);
        View findViewById = inflate.findViewById(R.id.recyclerView);
        this.settingsList = new SettingListBinder((RecyclerView) findViewById);
        this.toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
        return inflate;
    }
}
