/*
 * Provides the handler behind the workbench's customize-perspective command: the constructor
 * installs an expression whose evaluate always returns TRUE and calls activateHandler with the
 * command id. When run, the handler opens the action-set editor of the window's active page.
 * Whether the handler is enabled depends on two stored flags. Outside the own perspective it is
 * always enabled; inside it, it follows the flag last set from the workspace load state.
 * UDEPageActivated and setItemEnabledFromWorkspaceLoadState each update one flag and recompute the
 * enabled state.
 */
package com.obreza.ude.eclipse;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.HandlerEvent;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchPage;

public class UDECustomizePerspectiveCommandHandler extends UDEBasicOverwriteCommandHandler {
	public static final String COMPATIBLE_CUSTOMIZE_PERSPECTIVE_ACTION = "org.eclipse.ui.window.customizePerspective"; //$NON-NLS-1$
	/**
	 * True while the own perspective is active; while false, the handler is enabled no matter what
	 * the load-state flag says.
	 */
	private boolean m_bOwnPerspectiveActive = false;
	/**
	 * Last enablement reported from the workspace load state; it only takes effect while the own
	 * perspective is active.
	 */
	private boolean m_bItemEnabledFromWorkspaceLoadState = false;

	public UDECustomizePerspectiveCommandHandler(IWorkbenchWindow wbwindow, UDEEclipseFrameworkDelegator FrameWorkDelegator)
	{
		super(wbwindow,FrameWorkDelegator);
		Debug.TRACE(" TRACE: UDECustomizePerspectiveCommandHandler()\n"); //$NON-NLS-1$
		m_BasicOverwriteCommandHandlerExpression = new UDECustomizePerspectiveCommandExpression();
		activateHandler(COMPATIBLE_CUSTOMIZE_PERSPECTIVE_ACTION);
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException
	{
		Debug.TRACE(" TRACE: UDEResetPerspectiveCommandHandler.execute()\n"); //$NON-NLS-1$
		if (m_WorkbenchWindow != null) {
			// The cast to the internal WorkbenchPage is needed to reach editActionSets; a page of
			// another implementation type would throw ClassCastException.
			WorkbenchPage page = (WorkbenchPage) m_WorkbenchWindow.getActivePage();
			if (page != null) {
				page.editActionSets();
			}
		}

		return null;
	}


	public void UDEPageActivated(boolean bOwnPerspectiveActivated)
	{
		Debug.TRACE(" TRACE: UDEResetPerspectiveCommandHandler.UDEPageActivated()\n"); //$NON-NLS-1$
		m_bOwnPerspectiveActive = bOwnPerspectiveActivated;
		// Example: with the own perspective active and the load-state flag false, the handler is
		// disabled; switching to another perspective enables it.
		if (!(m_bOwnPerspectiveActive))
			setBaseEnabled(true);
		else
			setBaseEnabled(m_bItemEnabledFromWorkspaceLoadState);
	}

	@Override
	void setItemEnabledFromWorkspaceLoadState(boolean bEnabled)
	{
		Debug.TRACE(" TRACE: UDEResetPerspectiveCommandHandler.setItemEnabledFromWorkspaceLoadState()\n"); //$NON-NLS-1$
		m_bItemEnabledFromWorkspaceLoadState = bEnabled;
		// Applies the same rule as UDEPageActivated, so a new load state only changes enablement
		// while the own perspective is active.
		if (!(m_bOwnPerspectiveActive))
			setBaseEnabled(true);
		else
			setBaseEnabled(m_bItemEnabledFromWorkspaceLoadState);
	}

	public void fireNewEnabledState(IHandler handler)
	{
		Debug.TRACE(" TRACE: UDEResetPerspectiveCommandHandler.fireNewEnabledState()\n"); //$NON-NLS-1$
		// The event flags mean the enabled state changed and the handled state did not.
		fireHandlerChanged(new HandlerEvent(handler, true, false));
	}


	class UDECustomizePerspectiveCommandExpression extends UDEBasicOverwriteCommandHandler.UDEBasicOverwriteCommandHandlerExpression
	{
		UDECustomizePerspectiveCommandExpression()
		{
		}

		@Override
		public EvaluationResult evaluate(IEvaluationContext context) throws CoreException
		{
			Debug.TRACE(" TRACE: UDECustomizePerspectiveCommandExpression.EvaluationResult()\n"); //$NON-NLS-1$
			return EvaluationResult.TRUE;
		}
	}
}
