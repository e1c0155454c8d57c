/*
 * Handles the toolbar navigation click for MoreAppsFragment by routing it through the host
 * activity's back-press dispatcher, so it acts like the system back key. Does nothing when no
 * activity is attached.
 */
package app.screens;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class ToolbarBackListener implements View.OnClickListener {
	public final MoreAppsFragment owner;

	@Override
	public final void onClick(View view) {
		ComponentActivity activity = owner.getActivity();
		if (activity == null) return;
		OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
		if (dispatcher == null) return;
		dispatcher.onBackPressed();
	}
	
	public ToolbarBackListener(MoreAppsFragment owner) {
		this.owner = owner;
	}
}
