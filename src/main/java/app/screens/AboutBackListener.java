/*
 * Forwards a click to the host activity's back-press dispatcher, so the settings screen closes the
 * same way the system back key closes it. Does nothing while no activity is attached.
 */
package app.screens;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class AboutBackListener implements View.OnClickListener {
	public final SettingsFragment owner;

	@Override
	public final void onClick(View view) {
		ComponentActivity activity = owner.getActivity();
		if (activity == null) return;
		OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
		if (dispatcher == null) return;
		dispatcher.onBackPressed();
	}
	
	public AboutBackListener(SettingsFragment owner) {
		this.owner = owner;
	}
}
