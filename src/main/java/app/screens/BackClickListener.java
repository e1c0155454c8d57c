/*
 * Toolbar click handler that forwards a click to the hosting activity's back-press dispatcher, the
 * same path the system back action takes. When the fragment has no activity, the click does
 * nothing.
 */
package app.screens;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class BackClickListener implements View.OnClickListener {

    public final TutorialsFragment fragment;

    @Override
    public final void onClick(View view) {
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
    }

    public BackClickListener(TutorialsFragment fragment) {
        this.fragment = fragment;
    }
}
