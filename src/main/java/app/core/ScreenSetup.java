package app.core;

import android.content.Context;

import app.levels.ListItem;
import app.levels.ProductInfo;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.List;
import java.util.Map;

public abstract class ScreenSetup {
    public final AppShell state = new AppShell();
    public List<ProductInfo> items = CollectionsKt.emptyList();
    public Map<String, List<ListItem>> extras = MapsKt.emptyMap();

    /**
     * The order is fixed: navigation, then views, then listeners. The method is final so
     * subclasses cannot reorder it.
     */
    public final void initialize(Context context) {
        initNavigation(context);
        initViews(context);
        initListeners(context);
    }

    public abstract void initViews(Context context);
    public abstract void initNavigation(Context context);
    public abstract void initListeners(Context context);
}
