/*
 * Receives framework-level events through UDEEventSink, registered for the framework event GUID,
 * and forwards them to a UDEEclipseFrameworkDelegator. Dispatch ids 0 to 7 each log a trace line
 * and then call the matching notification, reading arguments by position from the UDEVariant
 * array. The class is package-private and is created with the native event-source pointer and the
 * delegator. Unknown ids do nothing, and any Exception raised while handling an event is caught
 * and dropped.
 */
package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;

class IUDEFrameworkEvents extends UDEEventSink {
	private static final int FRAME_EVENT_WORKSPACE_OPENED = 0;
	private static final int FRAME_EVENT_WORKSPACE_CLOSED = 1;
	private static final int FRAME_EVENT_DEBUGGER_CHANGED = 2;
	private static final int FRAME_EVENT_STATUS_PANEL_CHANGED = 3;
	private static final int FRAME_EVENT_TOOLTIP_PANEL_CHANGED = 4;
	private static final int FRAME_EVENT_TITLE_CHANGED = 5;
	private static final int FRAME_EVENT_GROUP_CHANGED = 6;
	private static final int FRAME_EVENT_GROUP_MODE_CHANGED = 7; 

	/**
	 * Set once in the constructor and used by every handled event.
	 */
	private UDEEclipseFrameworkDelegator m_FrameworkDelegator;
	
	IUDEFrameworkEvents (long iUnknown, UDEEclipseFrameworkDelegator FrameworkDelegator) {
		super(iUnknown, UDEInterfaceGUIDs.IID_IUDEFrameworkEvents);
		Debug.TRACE(" TRACE: IUDEFrameworkEvents()\n" );
		m_FrameworkDelegator = FrameworkDelegator;
	}
	
	@Override
	void CallEventFunctions(int dispIdMember, UDEVariant[] ediEventInfo) {
		try {
			switch (dispIdMember) {
				case FRAME_EVENT_WORKSPACE_OPENED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_WORKSPACE_OPENED)\n" );
					m_FrameworkDelegator.notifyWorkspaceOpened(ediEventInfo[0].getString());						
					break;
				case FRAME_EVENT_WORKSPACE_CLOSED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_WORKSPACE_CLOSED)\n" );
					// The workspace-closed event carries no arguments, so ediEventInfo is not
					// read.
					m_FrameworkDelegator.notifyWorkspaceClosed();						
					break;
				case FRAME_EVENT_DEBUGGER_CHANGED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_DEBUGGER_CHANGED)\n" );
					m_FrameworkDelegator.notifyActiveDebuggerChanged(ediEventInfo[0].getString());
					break;
				case FRAME_EVENT_STATUS_PANEL_CHANGED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_STATUS_PANEL_CHANGED)\n" );
					// The status-panel arguments arrive as index, width, then text, in the same
					// layout as the document-host status event.
					m_FrameworkDelegator.notifyStatusPanelChanged(ediEventInfo[0].getInt(),ediEventInfo[1].getInt(),ediEventInfo[2].getString());
					break;
				case FRAME_EVENT_TOOLTIP_PANEL_CHANGED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_TOOLTIP_PANEL_CHANGED)\n" );
					m_FrameworkDelegator.notifyTooltipPanelChanged(ediEventInfo[0].getInt(),ediEventInfo[1].getString());
					break;
				case FRAME_EVENT_TITLE_CHANGED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_TITLE_CHANGED)\n" );
					m_FrameworkDelegator.notifyApplicationTitleChanged(ediEventInfo[0].getString());
					break;
				case FRAME_EVENT_GROUP_CHANGED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_GROUP_CHANGED)\n" );
					m_FrameworkDelegator.notifyVisibilityGroupChanged(ediEventInfo[0].getString());
					break;
				case FRAME_EVENT_GROUP_MODE_CHANGED:
					Debug.TRACE(" TRACE: IUDEFrameworkEvents.CallEventFunctions(FRAME_EVENT_GROUP_MODE_CHANGED)\n" );
					// The group-mode event carries a single boolean, read from the first argument.
					m_FrameworkDelegator.notifyVisibilityGroupModeChanged(ediEventInfo[0].getBoolean());
					break;
				default:
					break;
				}
			} catch (Exception e) {}
	}

}
