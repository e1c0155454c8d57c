/*
 * Builds a TutorialsFragment whose only argument is the given type string under
 * "tutorials_fragment_type". A new fragment and bundle are made on each call, and the supplied
 * FragmentFactory is not used.
 */
package app.screens;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import com.github.terrakok.cicerone.androidx.Creator;

public final class TutorialsFragmentCreator implements Creator<FragmentFactory, Fragment> {
	public final String fragmentType;

	@Override
	public final Fragment create(FragmentFactory it) {
		TutorialsFragment fragment = new TutorialsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("tutorials_fragment_type", fragmentType);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public TutorialsFragmentCreator(String fragmentType) {
		this.fragmentType = fragmentType;
	}
}
