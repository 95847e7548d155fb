/*
 * Stand-in for CDT's org.eclipse.cdt.managedbuilder.core.IManagedProject: only the members this project calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The build configurations of a managed build project.
 */
public interface IManagedProject {
	IConfiguration[] getConfigurations();
}
