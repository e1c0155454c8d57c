/*
 * Moves the content manager's page one step forward on a click and tells its listener through
 * onPageAdvanced.
 */
package app.screens;

import android.view.View;

import app.main.ContentManager;

public final class NextClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public NextClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContentManager manager = fragment.contentManager;
        // Stops at the last step, getCount() - 1; e.g. with 5 steps the position stays at 4.
        if (manager != null && manager.position < manager.item.getCount() - 1) {
            // The listener is called only after a real move, not when the guard stops at the last
            // step or there is no manager.
            manager.position++;
            ContentManager.Listener listener = manager.listener;
            if (listener != null) {
                listener.onPageAdvanced();
            }
        }
    }
}
