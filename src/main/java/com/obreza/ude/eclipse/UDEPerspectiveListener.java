/*
 * Passes workbench perspective events on to the plug-in activator after tracing each one.
 * Activation and opening both ask the activator whether to start a UDE session and differ only in
 * the flag passed: false on activation, true on opening. Activation also runs a window-state
 * check, closing runs the own-perspective check, and both change events run the window-state
 * change check. Deactivation is only traced. With a null activator, every event is only traced.
 */
package com.obreza.ude.eclipse;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PerspectiveAdapter;

public class UDEPerspectiveListener extends PerspectiveAdapter {
	// the eclipse base class of the plug in
	private Activator m_UDEEclipsePlugInActivator = null;
	
	public UDEPerspectiveListener( final Activator UDEEclipsePlugInActivator ) {
		Debug.TRACE(" TRACE: UDEPerspectiveListener()\n" );
		
		m_UDEEclipsePlugInActivator = UDEEclipsePlugInActivator;
	}

	/**
	 * For the same page and perspective, the session check is made before the window-state check.
	 */
	@Override
	public void perspectiveActivated( final IWorkbenchPage page, final IPerspectiveDescriptor perspective ) {
		Debug.TRACE("\n-> Switch C/C++ Perspective ******************************************************************************************\n" );
		// The trace text reads the page and perspective labels before the null check, so both
		// arguments are used even when no activator is set.
		Debug.TRACE( new StringBuilder( " TRACE: UDEPerspectiveListener.perspectiveActivated(" ).append(page.getLabel()).append(":").append(perspective.getLabel()).append(")\n").toString() );
		
		if( m_UDEEclipsePlugInActivator != null ) {
		    m_UDEEclipsePlugInActivator.checkStartUDESession( page, perspective, false );
            m_UDEEclipsePlugInActivator.checkDefWindowsStatePerspectiveActivation( page, perspective );
		}
	}
	@Override
	public void perspectiveOpened(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		Debug.TRACE( new StringBuilder( " TRACE: UDEPerspectiveListener.perspectiveOpened(" ).append(page.getLabel()).append(":").append(perspective.getLabel()).append(")\n").toString() );
		
		if( m_UDEEclipsePlugInActivator != null ) {
		    m_UDEEclipsePlugInActivator.checkStartUDESession( page, perspective, true );
		}
	}

	@Override
	public void perspectiveClosed(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
		Debug.TRACE( new StringBuilder( " TRACE: UDEPerspectiveListener.perspectiveClosed(" ).append(page.getLabel()).append(":").append(perspective.getLabel()).append(")\n").toString() );
		
		if( m_UDEEclipsePlugInActivator != null ) {
		    m_UDEEclipsePlugInActivator.checkOwnPerspectiveClosed( page, perspective );
		}
	}

	@Override
	public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
		Debug.TRACE( new StringBuilder( " TRACE: UDEPerspectiveListener.perspectiveChanged(" ).append(page.getLabel()).append(":").append(perspective.getLabel()).append(":").append(changeId).append(")\n").toString() );
		
		if( m_UDEEclipsePlugInActivator != null ) {
	        m_UDEEclipsePlugInActivator.checkDefWindowsStatePerspectiveChanged( page, perspective, changeId );
		}
	}

	/**
	 * Same forwarding as the overload above, with the part reference passed along as well; the
	 * trace does not include the part.
	 */
	@Override
	public void perspectiveChanged(IWorkbenchPage page,
			IPerspectiveDescriptor perspective, 
			IWorkbenchPartReference partRef, 
			String changeId) {
		Debug.TRACE( new StringBuilder( " TRACE: UDEPerspectiveListener.perspectiveChanged(" ).append(page.getLabel()).append(":").append(perspective.getLabel()).append(":").append(changeId).append(")\n").toString() );
		
		if( m_UDEEclipsePlugInActivator != null ) {
	        m_UDEEclipsePlugInActivator.checkDefWindowsStatePerspectiveChanged( page, perspective, partRef, changeId );
		}
	}

	/**
	 * Only traced; there is no activator call, so deactivation has no effect beyond the trace.
	 */
	@Override
	public void perspectiveDeactivated(IWorkbenchPage page,IPerspectiveDescriptor perspective) {
		Debug.TRACE( new StringBuilder( " TRACE: UDEPerspectiveListener.perspectiveDeactivated(" ).append(page.getLabel()).append(":").append(perspective.getLabel()).append(")\n").toString() );
	}

}
