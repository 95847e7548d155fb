/*
 * Looks up localized strings by key in a resource bundle loaded once at class initialization.
 */
package com.obreza.ude.eclipse.cdtinterface;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UDELaunchMessages {

	private static final String BUNDLE_NAME = "com.obreza.ude.eclipse.cdtinterface.UDELaunchMessages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private UDELaunchMessages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, so "title" yields
			// "!title!" instead of an exception.
			return '!' + key + '!';
		}
	}
}
