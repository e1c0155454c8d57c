/*
 * Moves the content manager's page one step back on a click. It then calls the listener's
 * onPageAdvanced, the same callback the forward button uses.
 */
package app.screens;

import android.view.View;

import app.main.ContentManager;

public final class PreviousClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public PreviousClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContentManager manager = fragment.contentManager;
        if (manager != null) {
            int position = manager.position;
            // At position 0 nothing changes and no callback fires; from position 3 the position
            // becomes 2.
            if (position > 0) {
                position--;
                manager.position = position;
                ContentManager.Listener listener = manager.listener;
                if (listener != null) {
                    listener.onPageAdvanced();
                }
            }
        }
    }
}
