package com.obreza.ude.eclipse.htcinterface;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Static helpers that read the Eclipse extension registry and report lookup failures as
 * PLSServiceException.
 */
public class ExtensionLoader {
	/**
	 * Load all extensions registered for the give extension point id.
	 * 
	 * @param extensionPointID
	 *            the extension point id.
	 * @return an array of all extensions.
	 */

	public static IExtension[] loadExtensions(String extensionPointID)
			throws PLSServiceException {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		// Both a missing registry and an unknown extension point become a checked exception rather
		// than a null result.
		if (extensionRegistry == null) {
			throw new PLSServiceException("Extension Registry not found");
		}
		IExtensionPoint extensionPoint = extensionRegistry
				.getExtensionPoint(extensionPointID);
		if (extensionPoint == null) {
			// No space comes before "not", so the id runs into the word in the message.
			throw new PLSServiceException("Extension Point " + extensionPointID
					+ "not found in registry");
		}
		return extensionPoint.getExtensions();
	}

	/**
	 * Load all configuration elements registered for an extension given.
	 * 
	 * @param extension
	 *            a valid extension.
	 * @param configTypeName
	 *            the configuration element name.
	 * @return an array of configuration elements
	 */
	public static IConfigurationElement[] loadConfigurations(
			IExtension extension, String configTypeName)
			throws PLSServiceException {
		// Arguments are checked up front; the IllegalArgumentException is wrapped so callers only
		// deal with PLSServiceException.
		if (extension == null) {
			throw new PLSServiceException(new IllegalArgumentException(
					"Could not load configuration elements. No valid extension"));
		}
		if (configTypeName == null) {
			throw new PLSServiceException(new IllegalArgumentException(
					"null is not a valid configtype"));
		}
		IConfigurationElement[] configurationElements = extension
				.getConfigurationElements();
		List<IConfigurationElement> result = new ArrayList<IConfigurationElement>();
		for (IConfigurationElement iConfigurationElement : configurationElements) {
			// Exact, case-sensitive match on the element name; non-matching elements are skipped,
			// and none matching gives an empty array.
			if (iConfigurationElement.getName().equals(configTypeName)) {
				result.add(iConfigurationElement);
			}
		}
		return result.toArray(new IConfigurationElement[result.size()]);
	}
}
