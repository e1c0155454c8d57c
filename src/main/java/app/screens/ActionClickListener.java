package app.screens;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import app.main.ContentManager;

/**
 * Forwards the click to the pager listener's onFavoriteToggled. It does nothing without a pager or
 * a listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public ActionClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = ContentFragment.EMPTY_PARAM;
        ContentFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ContentManager pager = fragment.contentManager;
        if (pager != null) {
            ContentManager.Listener listener = pager.listener;
            if (listener != null) {
                listener.onFavoriteToggled();
            }
        }
    }
}
