/*
 * Stand-in for CDT's org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo: only the members this project calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The build information of a managed build project.
 */
public interface IManagedBuildInfo {
	IManagedProject getManagedProject();

	/** The configuration used when the launch names none: the first one. */
	IConfiguration getDefaultConfiguration();
}
