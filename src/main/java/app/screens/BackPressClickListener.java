package app.screens;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

/**
 * Click handler that forwards the click to the host activity's back-press dispatcher.
 */
public final class BackPressClickListener implements View.OnClickListener {
    public final ContentFragment fragment;

    public BackPressClickListener(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int screenId = ContentFragment.EMPTY_PARAM;
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        // Does nothing when the fragment has no activity or the activity's dispatcher field is
        // null.
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.onBackPressed();
            }
        }
    }
}
