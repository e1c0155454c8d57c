/*
 * Jumps the content manager's page back to the first step on a click.
 */
package app.screens;

import android.view.View;

import app.main.ContentManager;

public final class ResetClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public ResetClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContentManager manager = fragment.contentManager;
        // When the position is already 0, or there is no manager, it does nothing, so the listener
        // hears only of a real change; for example, from position 4 it goes to 0 and notifies.
        if (manager != null && manager.position != 0) {
            manager.position = 0;
            ContentManager.Listener listener = manager.listener;
            if (listener != null) {
                listener.onPageAdvanced();
            }
        }
    }
}
