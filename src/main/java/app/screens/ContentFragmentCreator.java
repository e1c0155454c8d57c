package app.screens;

import android.os.Bundle;

import navigation.ScreenCreator;

public final class ContentFragmentCreator implements ScreenCreator {
	public final String packageName;
	public final int tutorialId;

	@Override
	public final Object create(Object it) {
		ContentFragment fragment = new ContentFragment();
		Bundle bundle = new Bundle();
		// Keys must match the ones ContentFragment.J reads back.
		bundle.putString("package_name", packageName);
		bundle.putInt("tutorial_id", tutorialId);
		fragment.R(bundle);
		return fragment;
	}
	
	public ContentFragmentCreator(String packageName, int tutorialId) {
		this.packageName = packageName;
		this.tutorialId = tutorialId;
	}
}
