package app.screens;

import android.view.View;

import app.main.LevelPager;

public final class PreviousClickListener implements View.OnClickListener {
    public final LevelFragment fragment;

    public PreviousClickListener(LevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = LevelFragment.SCREEN_ID;
        LevelFragment fragment = this.fragment;
        p6.f_2.e(fragment, "this$0");
        LevelPager pager = fragment.pager;
        if (pager != null) {
            int position = pager.position;
            // The position never goes below 0. At the first step the click is ignored and no
            // change is reported.
            if (position > 0) {
                position--;
                pager.position = position;
                LevelPager.Listener listener = pager.listener;
                if (listener != null) {
                    listener.onPositionChanged();
                }
            }
        }
    }
}
