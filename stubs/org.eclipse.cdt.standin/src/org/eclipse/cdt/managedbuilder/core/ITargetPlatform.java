/*
 * Stand-in for CDT's org.eclipse.cdt.managedbuilder.core.ITargetPlatform: only the members this project calls.
 */
package org.eclipse.cdt.managedbuilder.core;

/**
 * The target platform of a tool chain: the processor architectures it builds for.
 */
public interface ITargetPlatform {
	/** The architectures, empty when none are named. */
	String[] getArchList();

	String getName();
}
