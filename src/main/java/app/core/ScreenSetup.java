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
    public Map<String, List<ListItem>> tutorials = MapsKt.emptyMap();

    /**
     * The order is fixed: products, then category icons, then tutorials. The method is final so
     * subclasses cannot reorder it.
     */
    public final void initialize(Context context) {
        loadProducts(context);
        loadCategoryIcons(context);
        loadTutorials(context);
    }

    public abstract void loadCategoryIcons(Context context);
    public abstract void loadProducts(Context context);
    public abstract void loadTutorials(Context context);
}
