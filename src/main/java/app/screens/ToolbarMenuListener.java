package app.screens;

import androidx.appcompat.widget.Toolbar;

/**
 * Wraps the tutorials menu handler so it can be set as the toolbar's menu-item listener.
 */
public final class ToolbarMenuListener implements Toolbar.h_2 {

    public final o6.l_2 menuAction;

    public ToolbarMenuListener(TutorialsFragment.TutorialsMenuHandler menuHandler) {
        this.menuAction = menuHandler;
    }
}
