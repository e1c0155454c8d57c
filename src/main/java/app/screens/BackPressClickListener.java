package app.screens;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

/**
 * Click handler that forwards the click to the host activity's back-press dispatcher.
 */
public final class BackPressClickListener implements View.OnClickListener {
    public final LevelFragment fragment;

    public BackPressClickListener(LevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = LevelFragment.SCREEN_ID;
        Fragment fragment = this.fragment;
        p6.f_2.e(fragment, "this$0");
        ComponentActivity activity = fragment.i();
        // Does nothing when the fragment has no activity or the activity's dispatcher field is
        // null.
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.o;
            if (dispatcher != null) {
                dispatcher.b();
            }
        }
    }
}
