/*
 * Stand-in for CDT's org.eclipse.cdt.core.CCorePlugin: only the members this project calls.
 */
package org.eclipse.cdt.core;

import org.eclipse.cdt.core.model.CoreModel;

/**
 * Entry point of the C core: gives the one C model.
 */
public class CCorePlugin {
	private static final CCorePlugin DEFAULT = new CCorePlugin();

	public static CCorePlugin getDefault() {
		return DEFAULT;
	}

	public CoreModel getCoreModel() {
		return CoreModel.getDefault();
	}
}
