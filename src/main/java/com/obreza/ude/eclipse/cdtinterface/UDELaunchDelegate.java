package com.obreza.ude.eclipse.cdtinterface;

import org.eclipse.cdt.launch.AbstractCLaunchDelegate;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

public class UDELaunchDelegate extends AbstractCLaunchDelegate
{
	private UDEAsynchLaunchObject m_AsynchLaunchObj = null;

	/**
	 * Each call replaces m_AsynchLaunchObj, so the field holds only the most recent launch of this
	 * delegate.
	 */
	public void launch(
		ILaunchConfiguration configuration, String mode,
		ILaunch launch, IProgressMonitor monitor)
			throws CoreException
	{
		// Build asynch launch delegate simply.
		// Higher level managers have to work with it.
		m_AsynchLaunchObj = new UDEAsynchLaunchObject(configuration, mode, launch, monitor);

		// At least -> install the debug target
		launch.addDebugTarget(m_AsynchLaunchObj);
	}

	/**
	 * @see org.eclipse.cdt.launch.AbstractCLaunchDelegate#getPluginID()
	 */
	@Override
	protected String getPluginID()
	{
		return "com.obreza.ude.eclipse";
	}
}
