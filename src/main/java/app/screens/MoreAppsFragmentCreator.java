package app.screens;

import navigation.ScreenCreator;

public final class MoreAppsFragmentCreator implements ScreenCreator {

	@Override
	public final Object create(Object it) {
		// A fresh fragment every time; it takes no arguments.
		return new MoreAppsFragment();
	}
	
}
