/*
 * Maps each workbench window to its own instances of five UDE perspective command handlers
 * (customize, close, close all, save as and reset), all built with the same framework delegator,
 * and holds one new-window action that every window shares. Windows get handlers through
 * addCommandHandler, either one at a time or for every window open when initUDECommandHandler
 * runs. removeCommandHandler and freeCommandHandler deactivate the handlers and drop them from the
 * maps. Page activations go only to the customize handler of the page's window, and global action
 * handler changes go only to the new-window action. The maps are the only record of which windows
 * have handlers, so add and remove must be called with the same window objects.
 */
package com.obreza.ude.eclipse;

import java.util.HashMap;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

//! UDEOverwiteCommandHandlerManager
/*!
  Keeps the UDE C/C++ overwrite command handlers per workbench window.
 */
public class UDEOverwriteCommandHandlerManager {
	// The UDE framework delegator;
	private UDEEclipseFrameworkDelegator m_FrameWorkDelegator = null;

	// hash maps for command handler registered by the handler service
	private HashMap< IWorkbenchWindow, UDECustomizePerspectiveCommandHandler > m_CustomizePerspectiveMap = null;    // Customize Perspective
	/**
	 * Both close maps store the same handler class; the only difference is the third constructor
	 * argument, which is false for entries here and true for entries in the close-all map.
	 */
	private HashMap< IWorkbenchWindow, UDEClosePerspectiveCommandHandler > m_ClosePerspectiveMap = null;           // Close Perspective
	private HashMap< IWorkbenchWindow, UDEClosePerspectiveCommandHandler > m_CloseAllPerspectivesMap = null;        // Close All Perspectives

	private HashMap< IWorkbenchWindow, UDEPerspectiveSaveAsCommandHandler > m_PerspectiveSaveAsMap = null;
	private HashMap< IWorkbenchWindow, UDEResetPerspectiveCommandHandler > m_PerspectiveResetMap = null;
	/**
	 * A single instance for the whole manager rather than one per window; it is created in the
	 * constructor and used only by changeGlobalActionHandler.
	 */
	private UDENewWindowAction m_NewWindowAction = null;

	public UDEOverwriteCommandHandlerManager( final UDEEclipseFrameworkDelegator FrameWorkDelegator ) {
		Debug.TRACE( " TRACE: UDEOverwriteCommandHandlerManager()\n" );

		m_FrameWorkDelegator = FrameWorkDelegator;
		// All maps start empty and are assigned only here, so later get and remove calls never see
		// a null map.
		m_CustomizePerspectiveMap      = new HashMap< IWorkbenchWindow, UDECustomizePerspectiveCommandHandler >();

		m_ClosePerspectiveMap		   = new HashMap< IWorkbenchWindow, UDEClosePerspectiveCommandHandler >();

		m_CloseAllPerspectivesMap		   = new HashMap< IWorkbenchWindow, UDEClosePerspectiveCommandHandler >();

		m_PerspectiveSaveAsMap = new HashMap< IWorkbenchWindow, UDEPerspectiveSaveAsCommandHandler > ();

		m_PerspectiveResetMap = new HashMap< IWorkbenchWindow, UDEResetPerspectiveCommandHandler > ();

		m_NewWindowAction = new UDENewWindowAction( m_FrameWorkDelegator );
	}

	// init of the command handlers for all open workbench windows
	public void initUDECommandHandler( final IWorkbench Workbench ) {
		Debug.TRACE( " TRACE: UDEOverwriteCommandHandlerManager.initUDECommandHandler()\n" );
		// Only windows open at this moment get handlers; a window opened later needs its own
		// addCommandHandler call. Calling this twice keeps the existing handlers, because
		// addCommandHandler skips windows that are already in each map.
		IWorkbenchWindow windows[] = Workbench.getWorkbenchWindows();
		for( int i = 0; i < windows.length; i++ ) {
			addCommandHandler( windows[i] );
		}
	}

	// deletes the handlers of all open workbench windows
	public void freeCommandHandler( final IWorkbench Workbench ) {
		Debug.TRACE( " TRACE: UDEOverwriteCommandHandlerManager.freeCommandHandler()\n" );
		// Counterpart of initUDECommandHandler. A window that is no longer returned here keeps its
		// map entries unless removeCommandHandler was called for it directly.
		IWorkbenchWindow windows[] = Workbench.getWorkbenchWindows();
		for( int i = 0; i < windows.length; i++ ) {
			removeCommandHandler( windows[i] );
		}
	}

	/**
	 * Forwards bOwnPerspective to the customize handler of the page's window, but only while the
	 * delegator reports an own perspective. If the window was never passed to addCommandHandler,
	 * the lookup yields null and nothing happens.
	 */
	public void UDEPageActivated( final boolean bOwnPerspective, final IPerspectiveDescriptor perspective, final IWorkbenchPage page ) {
		Debug.TRACE( " TRACE: UDEOverwriteCommandHandlerManager.UDEPageActivated()\n" );
		
		UDEPerspective udepersp = m_FrameWorkDelegator.getOwnPerspective();

		if( udepersp != null ){
			UDECustomizePerspectiveCommandHandler CustPersAction = m_CustomizePerspectiveMap.get( page.getWorkbenchWindow() );
			if( CustPersAction != null ) {
				CustPersAction.UDEPageActivated( bOwnPerspective );
			}
		}
	}
	
    public void changeGlobalActionHandler( final IActionBars actionBars, final boolean bActivated ) {
	  Debug.TRACE(" TRACE: UDEOverwriteCommandHandlerManager.changeGlobalActionHandler()\n");
	  // All windows go through the one action created in the constructor; no per-window lookup
	  // happens here.
	  m_NewWindowAction.ChangeGlobalActionHandler(actionBars, bActivated);
   }

	/**
	 * Each handler is created only when the window has none in that map, so repeated calls for the
	 * same window keep the first instances and make no duplicates. Every handler receives the
	 * window and the shared delegator.
	 */
	public void addCommandHandler( final IWorkbenchWindow window ) {
		Debug.TRACE( " TRACE: UDEOverwriteCommandHandlerManager.addCommandHandler()\n" );

        // ---------------------------------------------------------------------------
        // Overwrite the "Customize Perspective" default command
        final UDECustomizePerspectiveCommandHandler CustPersAction = m_CustomizePerspectiveMap.get( window );
        if( CustPersAction == null ) {
           m_CustomizePerspectiveMap.put( window, new UDECustomizePerspectiveCommandHandler( window, m_FrameWorkDelegator ) );
        }

		// ---------------------------------------------------------------------------
		// Overwrite the "close perspective" default command
		final UDEClosePerspectiveCommandHandler ClosePersAction = m_ClosePerspectiveMap.get( window );
		if( ClosePersAction == null ) {
			// handle mark to the handler so it can handle different missions
			m_ClosePerspectiveMap.put( window, new UDEClosePerspectiveCommandHandler( window, m_FrameWorkDelegator, false ) );
		}

		// Same class as the close handler above, but built with true and kept in its own map, so
		// both handlers exist for one window.
		final UDEClosePerspectiveCommandHandler CloseAllPersAction = m_CloseAllPerspectivesMap.get( window );
		if( CloseAllPersAction == null ) {
			// handle mark to the handler so it can handle different missions
			m_CloseAllPerspectivesMap.put( window, new UDEClosePerspectiveCommandHandler( window, m_FrameWorkDelegator, true ) );
		}
		
		final UDEPerspectiveSaveAsCommandHandler PerspectiveSaveAsAction = m_PerspectiveSaveAsMap.get(window);
		if(PerspectiveSaveAsAction == null) {
			m_PerspectiveSaveAsMap.put(window, new UDEPerspectiveSaveAsCommandHandler( window, m_FrameWorkDelegator ) );
		}
		
		final UDEResetPerspectiveCommandHandler ResetPerspectiveAction = m_PerspectiveResetMap.get(window);
		if(ResetPerspectiveAction == null) {
			m_PerspectiveResetMap.put( window, new UDEResetPerspectiveCommandHandler( window, m_FrameWorkDelegator ) );
		}
	}

	/**
	 * For each of the five maps, the window's handler is deactivated if present and then the entry
	 * is removed. Deactivation comes first because after removal the map no longer holds the
	 * handler. Removing an absent key has no effect, so calling this for an unknown window, or
	 * twice, changes nothing.
	 */
	public void removeCommandHandler( final IWorkbenchWindow window ) {
		Debug.TRACE( " TRACE: UDEOverwriteCommandHandlerManager.removeCommandHandler()\n" );

		final UDECustomizePerspectiveCommandHandler CustPersAction = m_CustomizePerspectiveMap.get( window );
		if( CustPersAction != null ) {
           CustPersAction.deactivateHandler();
		}
		m_CustomizePerspectiveMap.remove( window );

		final UDEClosePerspectiveCommandHandler ClosePersAction = m_ClosePerspectiveMap.get( window );
		if( ClosePersAction != null ) {
            ClosePersAction.deactivateHandler();
		}
		m_ClosePerspectiveMap.remove( window );

		final UDEClosePerspectiveCommandHandler CloseAllPersAction = m_CloseAllPerspectivesMap.get( window );
		if( CloseAllPersAction != null ) {
            CloseAllPersAction.deactivateHandler();
		}
		m_CloseAllPerspectivesMap.remove( window );

		final UDEPerspectiveSaveAsCommandHandler PerspectiveSaveAsAction = m_PerspectiveSaveAsMap.get(window);
		if(PerspectiveSaveAsAction != null) {
			PerspectiveSaveAsAction.deactivateHandler();
		}
		m_PerspectiveSaveAsMap.remove(window);
		
		final UDEResetPerspectiveCommandHandler ResetPerspectiveAction = m_PerspectiveResetMap.get(window);
		if(ResetPerspectiveAction != null) {
			ResetPerspectiveAction.deactivateHandler();
		}
		m_PerspectiveResetMap.remove(window);
	}
}
