/*
 * Stands in for the workbench's Open New Window action in the window of the own perspective.
 * ChangeGlobalActionHandler creates the workbench's action for that window once, borrows its
 * command definition id, and registers this action as the global handler under its id while
 * activated and while the own page exists. run then opens the new window on the default
 * perspective, or on another registered one when the default is the own perspective, with the
 * active page's input.
 */
package com.obreza.ude.eclipse;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.actions.ActionFactory;

/***************************************************************************************************
*  UDENewWindowAction
*  
*  <p>This class is used to intercept the new window action, so that the new workbench window does
*     not open a second instance of the own perspective
*  </p>
*
***************************************************************************************************/
public class UDENewWindowAction  extends Action
{
	//////////////////////////////////////////////////////////////////////////
	///						 STATIC CONSTANTS
	//////////////////////////////////////////////////////////////////////////
	public static final String UDE_NEW_WINDOW_ACTION = "com.obreza.ude.eclipse.ui.window.newWindow"; //$NON-NLS-1$


	//////////////////////////////////////////////////////////////////////////
	///						Variables
	//////////////////////////////////////////////////////////////////////////
	private  ActionFactory.IWorkbenchAction _DelegatedAction   = null;
	private  UDEEclipseFrameworkDelegator _FrameWorkDelegator = null;

	//////////////////////////////////////////////////////////////////////////
	///						Constructors
	//////////////////////////////////////////////////////////////////////////
	public UDENewWindowAction( UDEEclipseFrameworkDelegator  FrameWorkDelegator )
	{
		super( );
		super.setId( UDE_NEW_WINDOW_ACTION );

		_FrameWorkDelegator = FrameWorkDelegator;
	}	
	//////////////////////////////////////////////////////////////////////////
	///						public Interface
	//////////////////////////////////////////////////////////////////////////
	public void ChangeGlobalActionHandler( IActionBars actionBars, boolean bActivated )
	{
		// The delegated action is created on the first call, and tried again on later calls as
		// long as the factory returned null.
		if( _DelegatedAction == null )
		{
			_DelegatedAction = ActionFactory.OPEN_NEW_WINDOW.create(GetOwnWorkbenchWindow());

			if( _DelegatedAction != null )
			{
				// Sharing the definition id makes this action stand for the same command as the
				// workbench action.
				setActionDefinitionId( _DelegatedAction.getActionDefinitionId() );
			}
		}
		
		// With bActivated false or no own page, nothing is registered here, and an earlier
		// registration stays as it was.
		if( _DelegatedAction != null && bActivated && _FrameWorkDelegator.getOwnWorkbenchPage() != null )
		{
			actionBars.setGlobalActionHandler(_DelegatedAction.getId(),	this);
		}		
	}
    
	/**
	 * Opens the new window with the default perspective instead of the active one; if the own
	 * perspective is the default, the first other registered perspective is used.
	 */
	public void run() 
	{
		IWorkbenchWindow window = GetOwnWorkbenchWindow();
		if( window != null )
		{
			IWorkbench workbench = window.getWorkbench();
			IPerspectiveRegistry registry = workbench.getPerspectiveRegistry();
			String strPerspectiveId = registry.getDefaultPerspective();
			// Example: if the default is the own perspective and the registry lists it first, the
			// loop skips it and takes the next one; if every registered perspective is own, the
			// own id stays.
			if( _FrameWorkDelegator.isOwnPerspective( strPerspectiveId ) )
			{
				for( IPerspectiveDescriptor descriptor : registry.getPerspectives() )
				{
					if( !_FrameWorkDelegator.isOwnPerspective( descriptor.getId() ) )
					{
						strPerspectiveId = descriptor.getId();
						break;
					}
				}
			}
			IWorkbenchPage page = window.getActivePage();
			try
			{
				// Without an active page, the new window gets a null input.
				workbench.openWorkbenchWindow( strPerspectiveId, page != null ? page.getInput() : null );
			}
			catch( WorkbenchException e )
			{
				// A failed opening is only reported on standard error.
				System.err.println( e.toString() );
			}
		}
	}

	private IWorkbenchWindow GetOwnWorkbenchWindow()
	{
		return _FrameWorkDelegator.getOwnWorkbenchWindow();
	}
}
