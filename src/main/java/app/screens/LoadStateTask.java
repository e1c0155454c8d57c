package app.screens;

import java.util.List;

import app.main.LevelPager;
import app.prefs.PreferencesHolder;

public final class LoadStateTask extends p6.g_2 implements o6.a_2 {
    public final PreferencesHolder preferences;
    public final LevelPager pager;
    public final List<g6.b_2<Integer, Integer>> entries;
    public final LevelFragment fragment;

    public LoadStateTask(PreferencesHolder preferences, LevelPager pager, List<g6.b_2<Integer, Integer>> entries, LevelFragment fragment) {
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
    public final Object d() {
        PreferencesHolder preferences = this.preferences;
        preferences.setIndex(0);
        LevelPager pager = this.pager;
        pager.level.setSelected(true);
        this.entries.add(new g6.b_2<>(0, pager.level.getId()));
        preferences.setEntries(this.entries);
        boolean isSelected = pager.level.isSelected();
        LevelFragment fragment = this.fragment;
        LevelFragment.setFavoriteIcon(fragment, isSelected);
        return g6.f_2.a;
    }
}
