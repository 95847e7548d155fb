/*
 * Stand-in for CDT's org.eclipse.cdt.launch.AbstractCLaunchDelegate: only the members this project
 * calls.
 */
package org.eclipse.cdt.launch;

import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

/**
 * Base of the launch delegates of C applications.
 */
public abstract class AbstractCLaunchDelegate extends LaunchConfigurationDelegate {
	/** The id of the plug-in that contributes the launch. */
	protected abstract String getPluginID();
}
