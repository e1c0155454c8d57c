package app.screens;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import concurrency.Provider;
import dispatch.DefaultProvider;
import navigation.ScreenCreator;

public final class HomeFragmentCreator implements ScreenCreator {

	@Override
	public Object create(Object it) {
		return new SettingsFragment();
	}
	
	// Fixed list of service providers
	public static Iterator providers() {
		try {
			return Arrays.asList(new Provider[]{new DefaultProvider()}).iterator();
		} catch (Throwable e) {
			throw new ServiceConfigurationError(e.getMessage(), e);
		}
	}
}
