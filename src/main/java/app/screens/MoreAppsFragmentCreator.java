/*
 * Navigation creator that returns a new MoreAppsFragment on each call and ignores the supplied
 * FragmentFactory.
 */
package app.screens;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import com.github.terrakok.cicerone.androidx.Creator;

public final class MoreAppsFragmentCreator implements Creator<FragmentFactory, Fragment> {

	@Override
	public final Fragment create(FragmentFactory it) {
		return new MoreAppsFragment();
	}
	
}
