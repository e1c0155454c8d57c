/*
 * Adapts a one-argument Kotlin function to the toolbar's menu listener. It passes the clicked
 * MenuItem and unboxes the Boolean the function returns as the handled flag.
 */
package app.screens;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final kotlin.jvm.functions.Function1 menuAction;

    public ToolbarMenuListener(TutorialsFragment.TutorialsMenuHandler menuHandler) {
        this.menuAction = menuHandler;
    }

    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        return (Boolean) menuAction.invoke(item);
    }
}
