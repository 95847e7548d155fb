package com.obreza.ude.eclipse;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Takes over the workbench's Close Perspective or Close All Perspectives command while the own
 * perspective is active, so the framework is asked before the perspective is closed.
 */
public class UDEClosePerspectiveCommandHandler extends UDEBasicOverwriteCommandHandler
{
	public static final String COMPATIBLE_CLOSE_PERSPECTIVE_ACTION = "org.eclipse.ui.window.closePerspective"; //$NON-NLS-1$
	public static final String COMPATIBLE_CLOSE_ALL_PERSPECTIVES_ACTION = "org.eclipse.ui.window.closeAllPerspectives"; //$NON-NLS-1$
	private boolean m_bCloseAll = false;

	public UDEClosePerspectiveCommandHandler(IWorkbenchWindow wbwindow, UDEEclipseFrameworkDelegator FrameWorkDelegator, boolean bCloseAll)
	{
		super(wbwindow,FrameWorkDelegator);
		Debug.TRACE(" TRACE: UDEClosePerspectiveCommandHandler(" + bCloseAll + ")\n"); //$NON-NLS-1$
		// One class serves both commands; the flag picks the command id and what is closed.
		m_bCloseAll = bCloseAll;
		// Activated in the constructor, so the handler takes its command as soon as it exists. The
		// id must be the command the flag selects.
		activateHandler(bCloseAll ? COMPATIBLE_CLOSE_ALL_PERSPECTIVES_ACTION : COMPATIBLE_CLOSE_PERSPECTIVE_ACTION);
	}

	/**
	 * The perspective is closed only if the shutdown signal returns true. Otherwise the request is
	 * dropped silently.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		Debug.TRACE(" TRACE: UDEClosePerspectiveCommandHandler.execute()\n"); //$NON-NLS-1$
		// A false result, as given while the engine runs, leaves the perspective open and is not
		// reported.
		boolean bEnableClose = m_FrameWorkDelegator.signalizeWorkbenchShutdown(false, false);
		if (bEnableClose)
		{
			m_FrameWorkDelegator.getOwnPlugIn().closePerspective(m_bCloseAll);
		}
		return null;
	}
}
