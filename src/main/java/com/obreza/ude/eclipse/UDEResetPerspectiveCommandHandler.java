package com.obreza.ude.eclipse;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Takes over the workbench's Reset Perspective command while the own perspective is active, so
 * the framework views keep their folders across the reset.
 */
public class UDEResetPerspectiveCommandHandler extends UDEBasicOverwriteCommandHandler
{
	public static final String COMPATIBLE_RESET_PERSPECTIVE_ACTION = "org.eclipse.ui.window.resetPerspective"; //$NON-NLS-1$

	public UDEResetPerspectiveCommandHandler(IWorkbenchWindow wbwindow, UDEEclipseFrameworkDelegator FrameWorkDelegator)
	{
		super(wbwindow,FrameWorkDelegator);
		Debug.TRACE(" TRACE: UDEResetPerspectiveCommandHandler()\n"); //$NON-NLS-1$
		// Activated in the constructor under the workbench's own Reset Perspective command id.
		activateHandler(COMPATIBLE_RESET_PERSPECTIVE_ACTION);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		Debug.TRACE(" TRACE: UDEResetPerspectiveCommandHandler.execute()\n"); //$NON-NLS-1$
		m_FrameWorkDelegator.resetUserPerspective();
		// The command has no result, so null is returned.
		return null;
	}
}
