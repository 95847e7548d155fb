/*
 * Wraps one extension configuration element, reading its id, name and class attributes once at
 * construction and falling back to defaults when an attribute is absent; loadClass instantiates
 * the contributed class only when called.
 */
package com.obreza.ude.eclipse.htcinterface;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class PLSServiceClientProxy {

	public static final String EXT_ATT_ID = "id";
	public static final String EXT_ATT_NAME = "name";
	public static final String EXT_ATT_CLASS = "class";

	private final IConfigurationElement configurationElement;
	private final int ordinal;
	private final String id;
	private final String name;
	private final String className;

	public PLSServiceClientProxy(IConfigurationElement configurationElement,
			int ordinal) {
		this.configurationElement = configurationElement;
		this.ordinal = ordinal;
		// Without an id the default is built from the ordinal, e.g. ordinal 2 gives
		// "com.obreza.ude.eclipse.htc.pls.service.clientdefault.id.2".
		this.id = getAttribute(configurationElement, EXT_ATT_ID,
				"com.obreza.ude.eclipse.htc.pls.service.client" + "default.id."
						+ ordinal);
		// A missing name is built from the id chosen above plus "DefaultName", e.g. an id of "abc"
		// gives "abcDefaultName".
		this.name = getAttribute(configurationElement, EXT_ATT_NAME, this.id
				+ "DefaultName");
		// className has no default and may be null; loadClass reads the class attribute itself and
		// does not use this field.
		this.className = getAttribute(configurationElement, EXT_ATT_CLASS, null);
	}

	private static String getAttribute(
			IConfigurationElement configurationElement, String attrTag,
			String defaultValue) {
		String result = configurationElement.getAttribute(attrTag);
		if (result != null) {
			return result;
		}
		return defaultValue;
	}

	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	public int getOrdinal() {
		return ordinal;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Creates a new instance on each call, and createExecutableExtension throws CoreException if
	 * the class attribute cannot be instantiated.
	 */
	public Object loadClass() throws CoreException {
		return configurationElement.createExecutableExtension(EXT_ATT_CLASS);
	}

}
