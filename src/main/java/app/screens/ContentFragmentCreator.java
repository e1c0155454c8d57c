/*
 * Builds a ContentFragment for navigation and stores the package name and tutorial id as its
 * arguments, so onViewCreated can load that tutorial.
 */
package app.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import com.github.terrakok.cicerone.androidx.Creator;

public final class ContentFragmentCreator implements Creator<FragmentFactory, Fragment> {
	public final String packageName;
	public final int tutorialId;

	@Override
	public final Fragment create(FragmentFactory it) {
		ContentFragment fragment = new ContentFragment();
		Bundle bundle = new Bundle();
		// Keys must match the ones ContentFragment.onViewCreated reads back.
		bundle.putString("package_name", packageName);
		bundle.putInt("tutorial_id", tutorialId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public ContentFragmentCreator(String packageName, int tutorialId) {
		this.packageName = packageName;
		this.tutorialId = tutorialId;
	}
}
