package app.screens;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.main.ContentManager;

public final class NextClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public NextClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = ContentFragment.EMPTY_PARAM;
        ContentFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ContentManager pager = fragment.contentManager;
        // Stops at the last step, getStepCount() - 1; e.g. with 5 steps the position stays at 4.
        if (pager != null && pager.position < pager.item.getCount() - 1) {
            pager.position++;
            ContentManager.Listener listener = pager.listener;
            if (listener != null) {
                listener.onPageAdvanced();
            }
        }
    }
}
