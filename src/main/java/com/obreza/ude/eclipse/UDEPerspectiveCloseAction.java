/*
 * Stands in for the workbench's close-perspective or close-all-perspectives action, chosen by the
 * constructor flag, so that closing first passes the delegator's shutdown check.
 * ChangeGlobalActionHandler builds the matching standard action once, copies its definition id and
 * installs this object as the global handler under that action's id. When run, the action asks the
 * delegator whether closing may proceed and then has the delegator's plugin close one or all
 * perspectives.
 */
package com.obreza.ude.eclipse;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchWindow;

/***************************************************************************************************
*  UDEPerspectiveCloseAction
*  
*  <p>This class is used to intercept the perspective close actions, before the Workbench Page
*     wants to close itself
*  </p>
*
***************************************************************************************************/
@SuppressWarnings("restriction")
public class UDEPerspectiveCloseAction  extends Action
{
	//////////////////////////////////////////////////////////////////////////
	///						 STATIC CONSTANTS
	//////////////////////////////////////////////////////////////////////////
	public static final String UDE_PERSPECTIVE_CLOSE_ACTION = "com.obreza.ude.eclipse.ui.window.closePerspective"; //$NON-NLS-1$
	/**
	 * Id used instead of the single-close id when the action is built with bCloseAll set.
	 */
	public static final String UDE_PERSPECTIVE_CLOSEALL_ACTION = "com.obreza.ude.eclipse.ui.window.closeAllPerspectives"; //$NON-NLS-1$


	//////////////////////////////////////////////////////////////////////////
	///						Variables
	//////////////////////////////////////////////////////////////////////////
	private  ActionFactory.IWorkbenchAction _DelegatedAction   = null;
	/**
	 * Supplies the window, the page, the shutdown check and the plugin that performs the close.
	 */
	private  UDEEclipseFrameworkDelegator _FrameWorkDelegator = null;
	/**
	 * When true, selects close-all both for the delegated standard action and for the final close
	 * call.
	 */
	private  boolean  _bCloseAll = false;

	//////////////////////////////////////////////////////////////////////////
	///						Constructors
	//////////////////////////////////////////////////////////////////////////
	public UDEPerspectiveCloseAction( UDEEclipseFrameworkDelegator  FrameWorkDelegator, boolean bCloseAll  )
	{
		super( );
		super.setId( bCloseAll ? UDE_PERSPECTIVE_CLOSEALL_ACTION : UDE_PERSPECTIVE_CLOSE_ACTION);

		_bCloseAll = bCloseAll;
		_FrameWorkDelegator = FrameWorkDelegator;
	}	
	//////////////////////////////////////////////////////////////////////////
	///						public Interface
	//////////////////////////////////////////////////////////////////////////
	public void ChangeGlobalActionHandler( IActionBars actionBars, boolean bActivated )
	{
		// The standard action is created on the first call only and reused on later calls.
		if( _DelegatedAction == null )
		{
			if( _bCloseAll )
			    _DelegatedAction = ActionFactory.CLOSE_ALL_PERSPECTIVES.create(GetOwnWorkbenchWindow());
			else
			    _DelegatedAction = ActionFactory.CLOSE_PERSPECTIVE.create(GetOwnWorkbenchWindow());

			if( _DelegatedAction != null )
			{
				// Sharing the definition id lets the key bindings of the standard command reach
				// this action.
				setActionDefinitionId( _DelegatedAction.getActionDefinitionId() );
			}
		}
		
		// The handler is installed only when activation is requested and the window has a page; a
		// false flag does not remove an earlier registration.
		if( _DelegatedAction != null && bActivated && GetOwnWorkbenchPage() != null )
		{
			actionBars.setGlobalActionHandler(_DelegatedAction.getId(),	this);
		}		
	}
    
	public void run() 
	{
 		//
		// --- ask Workbench signal handler whether we may close
		// 
	   boolean bEnableClose = _FrameWorkDelegator.signalizeWorkbenchShutdown( false, false );
	   if( bEnableClose )
	   {
		   _FrameWorkDelegator.getOwnPlugIn().closePerspective( _bCloseAll  );
	   }
        

	}

	private  WorkbenchWindow GetOwnWorkbenchWindow()
	{
		return (WorkbenchWindow)_FrameWorkDelegator.getOwnWorkbenchWindow();
	}
	private WorkbenchPage GetOwnWorkbenchPage()
	{
		return _FrameWorkDelegator.getOwnWorkbenchPage();
	}


}
