/*
 * Click handler that navigates to a new screen built from MoreAppsFragmentCreator. This happens
 * only when ContextHelper can find the fragment's MainActivity; otherwise the click is ignored.
 */
package app.screens;

import android.view.View;
import com.github.terrakok.cicerone.androidx.FragmentScreen;

import app.main.MainActivity;
import app.util.ContextHelper;

public final class HomeNavClickListener implements View.OnClickListener {

    public final TutorialsFragment fragment;

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = ContextHelper.getMainActivity(fragment);
        if (mainActivity != null) {
            mainActivity.navigateTo(FragmentScreen.Companion.invoke(null, true, new MoreAppsFragmentCreator()));
        }
    }

    public HomeNavClickListener(TutorialsFragment fragment) {
        this.fragment = fragment;
    }
}
