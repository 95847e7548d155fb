/*
 * Receives document-host events through UDEEventSink, registered for the document-host event GUID,
 * and forwards each one to an IUDEViewEventDelegator. The base class calls CallEventFunctions with
 * the dispatch id and the event arguments as a UDEVariant array. The switch maps ids 0 to 8 to
 * delegator notifications, reading each argument by position with a typed getter. Unknown ids are
 * ignored, and any Exception thrown while reading arguments or notifying is caught and dropped.
 */
package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;

public class IUDEDocumentHostEvents extends UDEEventSink {
	private static final int DOCHOST_EVENT_TITLE_CHANGED = 0; 
	private static final int DOCHOST_EVENT_SHORTTITLE_CHANGED = 1; 
	private static final int DOCHOST_EVENT_TOOLTIP_CHANGED = 2; 
	private static final int DOCHOST_EVENT_FOCUS_CHANGED = 3; 
	private static final int DOCHOST_EVENT_STATUS_PANEL_CHANGED = 4; 
	private static final int DOCHOST_EVENT_TOOLTIP_PANEL_CHANGED = 5; 
	private static final int DOCHOST_EVENT_RESIZE_FRAME = 6; 
	private static final int DOCHOST_EVENT_TAB_COLOR_CHANGED = 7;
	private static final int DOCHOST_EVENT_GROUPMEMBER_CHANGED = 8; 


	/**
	 * Set once in the constructor; every handled event goes to this delegator.
	 */
	private IUDEViewEventDelegator	m_ViewEventDelegator;
	
	public IUDEDocumentHostEvents (long iUnknown, IUDEViewEventDelegator ViewEventDelegator) {
		super(iUnknown, UDEInterfaceGUIDs.IID_IUDEDocumentHostEvents);
		Debug.TRACE(" TRACE: IUDEDocumentHostEvents()\n" );
		m_ViewEventDelegator = ViewEventDelegator;
	}
	
	@Override
	void CallEventFunctions(int dispIdMember, UDEVariant[] ediEventInfo) {
		try {
		switch (dispIdMember) {
		
		case DOCHOST_EVENT_TITLE_CHANGED:
			m_ViewEventDelegator.notifyTitleChanged(ediEventInfo[0].getString());
			break;
		case DOCHOST_EVENT_SHORTTITLE_CHANGED:
			m_ViewEventDelegator.notifyShortTitleChanged(ediEventInfo[0].getString());
			break;
		case DOCHOST_EVENT_TOOLTIP_CHANGED:
			m_ViewEventDelegator.notifyTooltipChanged(ediEventInfo[0].getString());
			break;
		case DOCHOST_EVENT_FOCUS_CHANGED:
			m_ViewEventDelegator.notifyFocusChanged(ediEventInfo[0].getBoolean());
			break;
		case DOCHOST_EVENT_STATUS_PANEL_CHANGED:
			// Arguments arrive as panel index, panel width and text, in the same order that
			// StatusPanelText sends them.
			m_ViewEventDelegator.notifyStatusPanelChanged(ediEventInfo[0].getInt(),ediEventInfo[1].getInt(),ediEventInfo[2].getString());
			break;
		case DOCHOST_EVENT_TOOLTIP_PANEL_CHANGED:
			m_ViewEventDelegator.notifyTooltipPanelChanged(ediEventInfo[0].getInt(),ediEventInfo[1].getString());
			break;
		case DOCHOST_EVENT_RESIZE_FRAME:
			// Two integer arguments are forwarded in order to the resize notification.
			m_ViewEventDelegator.notifyResizeFrame(ediEventInfo[0].getInt(),ediEventInfo[1].getInt());
			break;
		case DOCHOST_EVENT_TAB_COLOR_CHANGED:
			m_ViewEventDelegator.notifyFrameTabColorChanged(ediEventInfo[0].getInt());
			break;
		case DOCHOST_EVENT_GROUPMEMBER_CHANGED:
			m_ViewEventDelegator.notifyVisibilityGroupChanged(ediEventInfo[0].getString());
			break;
		default:
			break;
		}
		}catch (Exception e) {} 
		
	}
	
}
