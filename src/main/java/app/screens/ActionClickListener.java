package app.screens;

import android.view.View;

import app.main.LevelPager;

/**
 * Forwards the click to the pager listener's onAction. It does nothing without a pager or a
 * listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final LevelFragment fragment;

    public ActionClickListener(LevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = LevelFragment.SCREEN_ID;
        LevelFragment fragment = this.fragment;
        p6.f_2.e(fragment, "this$0");
        LevelPager pager = fragment.pager;
        if (pager != null) {
            LevelPager.Listener listener = pager.listener;
            if (listener != null) {
                listener.onAction();
            }
        }
    }
}
