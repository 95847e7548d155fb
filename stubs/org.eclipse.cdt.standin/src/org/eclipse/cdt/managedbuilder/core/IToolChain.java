/*
 * Stand-in for CDT's org.eclipse.cdt.managedbuilder.core.IToolChain: only the members this project calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The tool chain of a build configuration.
 */
public interface IToolChain {
	/** The target platform, or null when the tool chain names none. */
	ITargetPlatform getTargetPlatform();
}
