package com.obreza.ude.eclipse;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionInfo;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.IHandlerActivation;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Base of the handlers that take over one of the workbench's own commands in one window. The
 * handler is activated through the window's handler service; by default it is active only while
 * the own perspective is the active one, and it is disabled while a framework workspace is
 * being loaded or closed.
 */
public abstract class UDEBasicOverwriteCommandHandler extends AbstractHandler
{
	/**
	 * Subclasses may replace the expression only before activateHandler, because it is handed to
	 * the handler service there.
	 */
	protected IWorkbenchWindow m_WorkbenchWindow = null;
	protected Expression m_BasicOverwriteCommandHandlerExpression = null;
	protected UDEEclipseFrameworkDelegator m_FrameWorkDelegator = null;

	private IHandlerService m_HandlerService = null;
	private IHandlerActivation m_HandlerActivation = null;
	private UDEAbstractWorkspaceStateChangeListener m_WorkspaceStateChangeListener = null;

	public UDEBasicOverwriteCommandHandler(IWorkbenchWindow wbwindow, UDEEclipseFrameworkDelegator FrameWorkDelegator)
	{
		Debug.TRACE(" TRACE: UDEBasicOverwriteCommandHandler()\n"); //$NON-NLS-1$
		m_WorkbenchWindow = wbwindow;
		m_FrameWorkDelegator = FrameWorkDelegator;
		// Subclasses may replace the expression before they call activateHandler.
		m_BasicOverwriteCommandHandlerExpression = new UDEBasicOverwriteCommandHandlerExpression();
		m_WorkspaceStateChangeListener = new UDEWorkspaceLoadStateListener();
	}

	/**
	 * Activates this handler for the command in the window, with the current expression, and
	 * starts following the workspace load state.
	 */
	public void activateHandler(String strCommandId)
	{
		Debug.TRACE(" TRACE: UDEBasicOverwriteCommandHandler.activateHandler(" + strCommandId + ")\n"); //$NON-NLS-1$
		// Without a window nothing is activated and no listener is added. deactivateHandler then
		// finds no activation and does nothing.
		if (m_WorkbenchWindow != null)
		{
			m_HandlerService = m_WorkbenchWindow.getService(IHandlerService.class);
			// The service gives the command to this handler only while the expression evaluates to
			// TRUE. Otherwise the workbench's own handler runs.
			m_HandlerActivation = m_HandlerService.activateHandler(strCommandId, this, m_BasicOverwriteCommandHandlerExpression);
			// The listener is added with the activation and removed with it, so it lives exactly
			// as long as the activation.
			m_FrameWorkDelegator.addStateChangeListener(m_WorkspaceStateChangeListener);
		}
	}

	/**
	 * Gives the command back to the workbench's own handler; repeated calls do nothing.
	 */
	public void deactivateHandler()
	{
		Debug.TRACE(" TRACE: UDEBasicOverwriteCommandHandler.deactivateHandler()\n"); //$NON-NLS-1$
		if (m_HandlerService != null && m_HandlerActivation != null)
		{
			m_HandlerService.deactivateHandler(m_HandlerActivation);
			// Cleared so that a second call neither deactivates again nor removes the listener
			// twice.
			m_HandlerActivation = null;
			m_FrameWorkDelegator.removeStateChangeListener(m_WorkspaceStateChangeListener);
		}
	}

	/**
	 * Called with false when a workspace load or close starts and with true when it has ended.
	 * By default the handler is disabled meanwhile.
	 */
	void setItemEnabledFromWorkspaceLoadState(boolean bEnabled)
	{
		Debug.TRACE(" TRACE: UDEBasicOverwriteCommandHandler.setItemEnabledFromWorkspaceLoadState(" + bEnabled + ")\n"); //$NON-NLS-1$
		// setBaseEnabled fires a handler change, so the command's enablement in menus and toolbars
		// follows.
		setBaseEnabled(bEnabled);
	}

	/**
	 * True only while the own perspective is the active perspective of the active window.
	 */
	class UDEBasicOverwriteCommandHandlerExpression extends Expression
	{
		@Override
		public EvaluationResult evaluate(IEvaluationContext context) throws CoreException
		{
			EvaluationResult result = EvaluationResult.FALSE;
			// A perspective id arrives as a String. Any other value, including a missing one,
			// leaves the result FALSE.
			Object obj = context.getVariable("activeWorkbenchWindow.activePerspective"); //$NON-NLS-1$
			if (obj instanceof String)
			{
				if (m_FrameWorkDelegator.isOwnPerspective((String) obj))
					result = EvaluationResult.TRUE;
			}
			return result;
		}

		/**
		 * The variable is announced so that the handler service evaluates the expression again
		 * whenever the active perspective changes.
		 */
		@Override
		public void collectExpressionInfo(ExpressionInfo info)
		{
			info.addVariableNameAccess("activeWorkbenchWindow.activePerspective"); //$NON-NLS-1$
		}
	}

	/**
	 * Disables the handler from the start of a workspace load or close until its end.
	 */
	private class UDEWorkspaceLoadStateListener extends UDEAbstractWorkspaceStateChangeListener
	{
		/**
		 * Started and Complete come in pairs for load and close. A missed end would leave the
		 * handler disabled.
		 */
		@Override
		public void WorkspaceStateChangeLoadStarted()
		{
			setItemEnabledFromWorkspaceLoadState(false);
		}

		@Override
		public void WorkspaceStateChangeLoadComplete()
		{
			setItemEnabledFromWorkspaceLoadState(true);
		}

		@Override
		public void WorkspaceStateChangeCloseStarted()
		{
			setItemEnabledFromWorkspaceLoadState(false);
		}

		@Override
		public void WorkspaceStateChangeCloseComplete()
		{
			setItemEnabledFromWorkspaceLoadState(true);
		}

		/**
		 * An aborted close also ends the disabled phase. Without it the handler would stay
		 * disabled.
		 */
		@Override
		public void WorkspaceStateChangeCloseAborted()
		{
			setItemEnabledFromWorkspaceLoadState(true);
		}
	}
}
