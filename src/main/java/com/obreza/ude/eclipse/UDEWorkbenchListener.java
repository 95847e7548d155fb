/*
 * Links workbench shutdown to the framework: before shutdown the delegator decides, and after
 * shutdown the plug-in's session is cleaned up if the plug-in is still reachable.
 */
package com.obreza.ude.eclipse;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;

public class UDEWorkbenchListener implements IWorkbenchListener
{
	private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
	
	public UDEWorkbenchListener(final UDEEclipseFrameworkDelegator FrameworkDelegator)
	{
		m_FrameworkDelegator = FrameworkDelegator;
	}
	
	public void postShutdown(IWorkbench workbench)
	{
		Activator OwnPlugIn = m_FrameworkDelegator.getOwnPlugIn();
		if(OwnPlugIn != null)
			OwnPlugIn.cleanUDESession();	
	}
	
	public boolean preShutdown(IWorkbench workbench, boolean forced)
	{
		// Under IWorkbenchListener, returning false vetoes the shutdown; forced tells the
		// delegator that a veto would be ignored.
		return m_FrameworkDelegator.signalizeWorkbenchShutdown(forced, false);
	}

}
