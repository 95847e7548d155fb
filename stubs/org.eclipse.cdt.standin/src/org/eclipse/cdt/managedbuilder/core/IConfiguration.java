/*
 * Stand-in for CDT's org.eclipse.cdt.managedbuilder.core.IConfiguration: only the members this project calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * One build configuration (e.g. Debug, Release).
 */
public interface IConfiguration {
	String getId();

	String getName();

	/** The tool chain, or null when the configuration names none. */
	IToolChain getToolChain();
}
