package app.screens;

import android.view.View;

import app.main.ContentManager;

/**
 * Forwards the click to the content manager listener's onFavoriteToggled. It does nothing without
 * a manager or a listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public ActionClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContentManager manager = fragment.contentManager;
        if (manager != null) {
            ContentManager.Listener listener = manager.listener;
            if (listener != null) {
                listener.onFavoriteToggled();
            }
        }
    }
}
