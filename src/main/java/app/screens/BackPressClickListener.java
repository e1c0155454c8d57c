/*
 * Routes a click to the hosting activity's back-press dispatcher, so the view acts like the system
 * back action.
 */
package app.screens;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class BackPressClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public BackPressClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ComponentActivity activity = fragment.getActivity();
        // Without an attached activity, the click is ignored and nothing is dispatched.
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
    }
}
