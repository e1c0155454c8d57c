package app.screens;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.main.ContentManager;

public final class ResetClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public ResetClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = ContentFragment.EMPTY_PARAM;
        ContentFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ContentManager pager = fragment.contentManager;
        // The position is reset and the listener notified only when not already at step 0, so
        // repeated clicks notify once.
        if (pager != null && pager.position != 0) {
            pager.position = 0;
            ContentManager.Listener listener = pager.listener;
            if (listener != null) {
                listener.onPageAdvanced();
            }
        }
    }
}
