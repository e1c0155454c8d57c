package app.screens;

import java.util.List;

import app.main.ContentManager;
import app.prefs.PreferencesHolder;

public final class LoadStateTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PreferencesHolder preferences;
    public final ContentManager manager;
    public final List<kotlin.Pair<Integer, Integer>> favorites;
    public final ContentFragment fragment;

    public LoadStateTask(PreferencesHolder preferences, ContentManager manager, List<kotlin.Pair<Integer, Integer>> favorites, ContentFragment fragment) {
        super(0);
        this.preferences = preferences;
        this.manager = manager;
        this.favorites = favorites;
        this.fragment = fragment;
    }

    /**
     * The tutorial is marked selected before its id is saved, so the icon update reads true. The
     * add also grows the caller's list, since it is the same object.
     */
    @Override
    public final Object invoke() {
        preferences.setInterstitialCount(0);
        manager.item.setSelected(true);
        this.favorites.add(new kotlin.Pair<>(0, manager.item.getId()));
        preferences.setFavorites(this.favorites);
        ContentFragment.setFavoriteIcon(fragment, manager.item.isSelected());
        return kotlin.Unit.INSTANCE;
    }
}
