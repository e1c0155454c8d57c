package app.core;

import android.content.Context;

import h6.h_2;
import h6.i_2;

import java.util.List;
import java.util.Map;

public abstract class ScreenSetup {
    public final AppShell state = new AppShell();
    public List items = h_2.i;
    public Map extras = i_2.i;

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
