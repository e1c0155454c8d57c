package app.screens;

import android.view.View;

import app.main.LevelPager;

public final class ResetClickListener implements View.OnClickListener {
    public final LevelFragment fragment;

    public ResetClickListener(LevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = LevelFragment.SCREEN_ID;
        LevelFragment fragment = this.fragment;
        p6.f_2.e(fragment, "this$0");
        LevelPager pager = fragment.pager;
        // The position is reset and the listener notified only when not already at step 0, so
        // repeated clicks notify once.
        if (pager != null && pager.position != 0) {
            pager.position = 0;
            LevelPager.Listener listener = pager.listener;
            if (listener != null) {
                listener.onPositionChanged();
            }
        }
    }
}
