package app.screens;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

/**
 * Click handler for the favorites toolbar's navigation button.
 */
public final class BackClickListener implements View.OnClickListener {

    public final TutorialsFragment fragment;

    @Override
    public final void onClick(View view) {
        TutorialsFragment owner = this.fragment;
        int defaultValue = TutorialsFragment.DEFAULT_VALUE;
        p6.f_2.e(owner, "this$0");
        ComponentActivity activity = owner.i();
        // A click while the fragment has no activity, or no dispatcher, is ignored.
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.o;
            if (dispatcher != null) {
                dispatcher.b();
            }
        }
    }

    public BackClickListener(TutorialsFragment fragment) {
        this.fragment = fragment;
    }
}
