/*
 * Deferred action that updates the stored interstitial count and then opens the chosen tutorial's
 * content screen through the activity's navigator.
 */
package app.screens;

import ange.apps.tutorials.origami.AppActivity;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.items.ListItem;
import app.util.ContextHelper;

/**
 * Records a result of -1, then navigates to a ContentFragmentCreator for the item's tutorial.
 */
public final class OpenAppAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AppActivity activity;
    public final ListItem item;

    @Override
    public final Object invoke() {
        ContextHelper.getPreferences(activity).setInterstitialCount(-1);
        // The item must be a TutorialItem; any other ListItem fails this cast with a
        // ClassCastException before anything is navigated.
        ListItem.TutorialItem tutorialItem = (ListItem.TutorialItem) this.item;
        String packageName = tutorialItem.tutorial.getName();
        int id = tutorialItem.tutorial.getId();
        // The tutorial's name and id are the two values ContentFragmentCreator receives.
        activity.navigateTo(FragmentScreen.Companion.invoke(null, true, new ContentFragmentCreator(packageName, id)));
        return kotlin.Unit.INSTANCE;
    }

    public OpenAppAction(AppActivity activity, ListItem item) {
        super(0);
        this.activity = activity;
        this.item = item;
    }

}
