/*
 * Relays workbench window lifecycle events to the plug-in activator. Opening a window attaches a
 * perspective listener, and closing it detaches that listener and then reports the closed window.
 * Activation looks up the plug-in's perspective data for that window, while deactivation is only
 * traced.
 */
package com.obreza.ude.eclipse;

import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;

public class UDEWindowListener implements IWindowListener
{
	private Activator m_UDEEclipsePlugInActivator = null;
	
	public UDEWindowListener(final Activator UDEEclipsePlugInActivator)
	{
		Debug.TRACE(" TRACE: UDEWindowListener\n");
		
		m_UDEEclipsePlugInActivator = UDEEclipsePlugInActivator;
	}

	public void windowActivated(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: UDEWindowListener.windowActivated()\n");
		
		m_UDEEclipsePlugInActivator.findOwnPerspectiveData(window);
	}

	public void windowClosed(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: UDEWindowListener.windowClosed()\n");
		
		m_UDEEclipsePlugInActivator.removePerspectiveListener(window);
		m_UDEEclipsePlugInActivator.signalizeWorkbenchClosed(window);
	}

	public void windowDeactivated(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: UDEWindowListener.windowDeactivated()\n");
		
	}

	public void windowOpened(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: UDEWindowListener.windowOpened()\n");
		
		m_UDEEclipsePlugInActivator.addPerspectiveListener(window);
	}

}
