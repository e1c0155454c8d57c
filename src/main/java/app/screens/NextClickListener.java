package app.screens;

import android.view.View;

import app.main.LevelPager;

public final class NextClickListener implements View.OnClickListener {
    public final LevelFragment fragment;

    public NextClickListener(LevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = LevelFragment.SCREEN_ID;
        LevelFragment fragment = this.fragment;
        p6.f_2.e(fragment, "this$0");
        LevelPager pager = fragment.pager;
        // Stops at the last step, getStepCount() - 1; e.g. with 5 steps the position stays at 4.
        if (pager != null && pager.position < pager.level.getStepCount() - 1) {
            pager.position++;
            LevelPager.Listener listener = pager.listener;
            if (listener != null) {
                listener.onPositionChanged();
            }
        }
    }
}
