/*
 * Supplies a new SettingsFragment per call for this navigation target. It also supplies a fixed
 * provider list holding one Android main-dispatcher factory.
 */
package app.screens;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import com.github.terrakok.cicerone.androidx.Creator;

public final class HomeFragmentCreator implements Creator<FragmentFactory, Fragment> {

	@Override
	public Fragment create(FragmentFactory it) {
		return new SettingsFragment();
	}
	
	// Fixed list of service providers
	public static Iterator providers() {
		// Any failure while building the list is rethrown as ServiceConfigurationError, with the
		// original as its cause.
		try {
			return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
	}
}
