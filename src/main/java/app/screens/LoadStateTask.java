package app.screens;

import java.util.List;

import app.main.ContentManager;
import app.prefs.PreferencesHolder;

public final class LoadStateTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PreferencesHolder preferences;
    public final ContentManager pager;
    public final List<kotlin.Pair<Integer, Integer>> entries;
    public final ContentFragment fragment;

    public LoadStateTask(PreferencesHolder preferences, ContentManager pager, List<kotlin.Pair<Integer, Integer>> entries, ContentFragment fragment) {
        super(0);
        this.preferences = preferences;
        this.pager = pager;
        this.entries = entries;
        this.fragment = fragment;
    }

    /**
     * The level is marked selected before its id is saved, so the icon update reads true. The add
     * also grows the caller's list, since it is the same object.
     */
    @Override
    public final Object invoke() {
        PreferencesHolder preferences = this.preferences;
        preferences.setInterstitialCount(0);
        ContentManager pager = this.pager;
        pager.item.setSelected(true);
        this.entries.add(new kotlin.Pair<>(0, pager.item.getId()));
        preferences.setFavorites(this.entries);
        boolean isSelected = pager.item.isSelected();
        ContentFragment fragment = this.fragment;
        ContentFragment.setFavoriteIcon(fragment, isSelected);
        return kotlin.Unit.INSTANCE;
    }
}
