/*
 * Handles the save-perspective-as command for a workbench window. The constructor passes the
 * command id to the inherited activateHandler. execute reads the current perspective model and the
 * perspective descriptor of the window's active page, then builds an internal Perspective object
 * from both.
 */
package com.obreza.ude.eclipse;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.registry.PerspectiveDescriptor;

/**
 * Implements command, handled from <b>Call Save Perspective As Dialog</b>.
 * Creates a perspective from the descriptor and model of the currently active page.
 */
@SuppressWarnings("restriction")
public class UDEPerspectiveSaveAsCommandHandler extends UDEBasicOverwriteCommandHandler
{

	// Internal member
	private final static String COMPATIBLE_PERSPECTIVE_SAVE_AS_ACTION = "org.eclipse.ui.window.savePerspective"; //$NON-NLS-1$

	public UDEPerspectiveSaveAsCommandHandler(IWorkbenchWindow wbwindow, UDEEclipseFrameworkDelegator FrameWorkDelegator)
	{
		super(wbwindow,FrameWorkDelegator);
		Debug.TRACE(" TRACE: UDEPerspectiveSaveAsCommandHandler()\n");
		activateHandler (COMPATIBLE_PERSPECTIVE_SAVE_AS_ACTION);
	}
	
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
	    Debug.TRACE(" TRACE: UDEPerspectiveSaveAsCommandHandler.execute()\n");
	     // With no window or no active page, the command does nothing and still returns null.
	     if (m_WorkbenchWindow != null)
		 {
	    	// The cast requires the active page to be the internal WorkbenchPage class, which
	    	// provides getCurrentPerspective alongside the public getPerspective descriptor.
	    	WorkbenchPage workbenchPage = (WorkbenchPage) m_WorkbenchWindow.getActivePage();
		    if (workbenchPage != null) 
		    {
			      MPerspective mPersp = workbenchPage.getCurrentPerspective();
			      IPerspectiveDescriptor perspectiveDescr = workbenchPage.getPerspective();
			      new org.eclipse.ui.internal.Perspective((PerspectiveDescriptor) perspectiveDescr, mPersp, workbenchPage);
		    }
		 }
		return null;
	}

}
