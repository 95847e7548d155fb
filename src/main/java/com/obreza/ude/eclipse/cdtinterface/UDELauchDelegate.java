/*
 * Launches a launch configuration by wrapping its arguments in a UDEAsynchLaunchObject and adding
 * that object to the launch as its debug target; getPluginID supplies the plug-in id the base
 * class requires.
 */
package com.obreza.ude.eclipse.cdtinterface;

import org.eclipse.cdt.launch.AbstractCLaunchDelegate;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;

public class UDELauchDelegate extends AbstractCLaunchDelegate
{
	private UDEAsynchLaunchObject _AsynchLaunchObj = null;
	
	@Override
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException 
	{
		// Each launch replaces the stored object, so the field holds only the most recent launch's
		// target.
		_AsynchLaunchObj = new UDEAsynchLaunchObject(configuration, mode, launch, monitor);
				
		launch.addDebugTarget(_AsynchLaunchObj);
	}

	
	
	@Override
	protected String getPluginID() 
	{
		return "com.obreza.ude.eclipse"; //$NON-NLS-1$
	}
}
