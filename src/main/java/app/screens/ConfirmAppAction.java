package app.screens;

import ange.apps.tutorials.origami.AppActivity;

import app.items.ListItem;
import app.util.ContextHelper;

/**
 * Does not open the app itself; it hands an OpenAppAction to the activity's ad manager, which runs
 * it once the rewarded ad is watched.
 */
public final class ConfirmAppAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AppActivity activity;
    public final ListItem item;

    public ConfirmAppAction(AppActivity appActivity, ListItem listItem) {
        super(0);
        this.activity = appActivity;
        this.item = listItem;
    }

    @Override
    public final Object invoke() {
        // When and whether the open runs is left to the runner, not this action.
        ContextHelper.getAdManager(activity).showAd(new OpenAppAction(activity, item));
        return kotlin.Unit.INSTANCE;
    }

}
