package app.screens;

import ange.apps.tutorials.origami.AppActivity;

import app.items.ListItem;
import app.util.ContextHelper;

/**
 * Records a result of -1, then navigates to a PackageRequest for the item's tutorial.
 */
public final class OpenAppAction extends p6.g_2 implements o6.a_2 {
    public final AppActivity activity;
    public final ListItem item;

    @Override
    public final Object d() {
        AppActivity activity = this.activity;
        // The result is set before navigating.
        ContextHelper.getResultState(activity).setResult(-1);
        // The item must be a TutorialItem; any other item throws ClassCastException here.
        ListItem.TutorialItem tutorialItem = (ListItem.TutorialItem) this.item;
        String packageName = tutorialItem.tutorial.getPackageName();
        int id = tutorialItem.tutorial.getId();
        p6.f_2.e(packageName, "packageName");
        activity.navigateTo(f3.e_2.a_2.a(new PackageRequest(packageName, id)));
        return g6.f_2.a;
    }

    public OpenAppAction(AppActivity activity, ListItem item) {
        super(0);
        this.activity = activity;
        this.item = item;
    }

}
