package app.screens;

import ange.apps.tutorials.origami.AppActivity;

import app.items.ListItem;
import app.util.ContextHelper;

/**
 * Does not open the app itself; it hands an OpenAppAction to the activity's action runner.
 */
public final class ConfirmAppAction extends p6.g_2 implements o6.a_2 {
    public final AppActivity activity;
    public final ListItem item;

    public ConfirmAppAction(AppActivity appActivity, ListItem listItem) {
        super(0);
        this.activity = appActivity;
        this.item = listItem;
    }

    @Override
    public final Object d() {
        AppActivity appActivity = this.activity;
        // When and whether the open runs is left to the runner, not this action.
        ContextHelper.getActionRunner(appActivity).run(new OpenAppAction(appActivity, item));
        return g6.f_2.a;
    }

}
