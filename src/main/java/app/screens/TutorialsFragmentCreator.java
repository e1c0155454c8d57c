package app.screens;

import android.os.Bundle;

import navigation.ScreenCreator;

public final class TutorialsFragmentCreator implements ScreenCreator {
	public final String fragmentType;

	@Override
	public final Object create(Object it) {
		TutorialsFragment fragment = new TutorialsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("tutorials_fragment_type", fragmentType);
		// Each call builds a new fragment with its own bundle holding the type.
		fragment.R(bundle);
		return fragment;
	}
	
	public TutorialsFragmentCreator(String fragmentType) {
		this.fragmentType = fragmentType;
	}
}
