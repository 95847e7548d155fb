/*
 * Takes over the workbench's customize-perspective command with a handler that opens
 * UDECustomizePerspectiveDialog for the active page's perspective. The constructor registers this
 * handler for that command id with the window's handler service, and
 * DeactivateCustomizePerspective withdraws the registration. A confirmed dialog triggers an
 * action-set refresh and two perspective-changed events.
 */
package com.obreza.ude.eclipse;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.IHandlerActivation;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchWindow;

@SuppressWarnings("restriction")
public class UDECustomizePerspectiveAction extends AbstractHandler
{
	/**
	 * Command id of the workbench's own customize perspective command that this handler is
	 * activated for.
	 */
	private static final String COMPATIBLE_CUSTOMIZE_PERSPECTIVE_ACTION = "org.eclipse.ui.window.customizePerspective"; //$NON-NLS-1$
	
	private 		  WorkbenchWindow   _wbw 				= null;
	private   IHandlerActivation      _EditActionSetHandler = null;
	private   IHandlerService         _handlerService       = null;


	//////////////////////////////////////////////////////////////////////////
	///					Constructor
	//////////////////////////////////////////////////////////////////////////
	public UDECustomizePerspectiveAction( IWorkbenchWindow wbwindow )
	{
		_wbw = (WorkbenchWindow)wbwindow;
		// With a null window no handler is registered, and execute then does nothing.
		if( _wbw != null)
		{
			_handlerService = (IHandlerService)  _wbw.getService(IHandlerService.class);
			_EditActionSetHandler = _handlerService.activateHandler(COMPATIBLE_CUSTOMIZE_PERSPECTIVE_ACTION,this,null);
		}
	}
	//////////////////////////////////////////////////////////////////////////
	///					Interface
	//////////////////////////////////////////////////////////////////////////
	public void  DeactivateCustomizePerspective()
	{
		if( _handlerService != null && _EditActionSetHandler != null )
		{
			_handlerService.deactivateHandler(_EditActionSetHandler);
		    // Clearing the activation makes a second call do nothing.
		    _EditActionSetHandler = null;
		}
	}


	//////////////////////////////////////////////////////////////////////////
	///					Interface
	//////////////////////////////////////////////////////////////////////////

	public Object execute(final ExecutionEvent event) throws ExecutionException 
	{
		if( _wbw != null )
		{
			WorkbenchPage page = (WorkbenchPage)_wbw.getActivePage();
			if( page != null )
			{
				IPerspectiveDescriptor persDescr =    page.getPerspective();
			    org.eclipse.ui.internal.Perspective persp = page.findPerspective(persDescr);

			    if( persp != null )
			    {
					UDECustomizePerspectiveDialog dlg = new UDECustomizePerspectiveDialog(_wbw, persp);
				
					// Only the OK return code counts as confirmation; any other code leaves the
					// window unchanged.
					boolean ret = dlg.open() == UDECustomizePerspectiveDialog.OK;
				
					 if( ret )
					 {
					    _wbw.updateActionSets();
					    // "reset" is fired before "resetComplete", so listeners see the start of
					    // the change before its end.
					    _wbw.firePerspectiveChanged(page, persDescr,   "reset"); //$NON-NLS-1$
					    _wbw.firePerspectiveChanged(page, persDescr, "resetComplete"); //$NON-NLS-1$
					 }			

			    }
			}
		
		}
		// No branch produces a result, so the handler always returns null.
		return null;
	}

}
