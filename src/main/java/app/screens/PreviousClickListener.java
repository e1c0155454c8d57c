package app.screens;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.main.ContentManager;

public final class PreviousClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public PreviousClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = ContentFragment.EMPTY_PARAM;
        ContentFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ContentManager pager = fragment.contentManager;
        if (pager != null) {
            int position = pager.position;
            // The position never goes below 0. At the first step the click is ignored and no
            // change is reported.
            if (position > 0) {
                position--;
                pager.position = position;
                ContentManager.Listener listener = pager.listener;
                if (listener != null) {
                    listener.onPageAdvanced();
                }
            }
        }
    }
}
