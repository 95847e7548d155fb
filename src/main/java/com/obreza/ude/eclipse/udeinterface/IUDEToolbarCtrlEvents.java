/*
 * Receives the toolbar control's dispatch events through the UDEEventSink base and passes tooltip
 * notifications to the delegator given at construction. Dispatch id 1 hands the first event
 * argument over as tooltip text, id 2 hides the tooltip, and other ids are ignored.
 */
package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;

/**
 * Class is used to forward the events to the IUDEToolbarCtrlEventsDelegator interface
 */
public class IUDEToolbarCtrlEvents extends UDEEventSink {
	
	private final static int EVENT_IUDEAXCTRL_NOTIFY_TOOLTIP_SHOW = 1;
	private final static int EVENT_IUDEAXCTRL_NOTIFY_TOOLTIP_HIDE = 2;

	private IUDEToolbarCtrlEventsDelegator m_ToolbarCtrlEventsDelegator =null;;
	
	
	IUDEToolbarCtrlEvents(long iUnknown,  IUDEToolbarCtrlEventsDelegator ToolbarCtrlEventsDelegator)
	{
		super(iUnknown, UDEInterfaceGUIDs.DIID__IUDEToolbarCtrlEvents);
		Debug.TRACE(" TRACE: IUDEToolbarCtrlEvents()\n");

		m_ToolbarCtrlEventsDelegator = ToolbarCtrlEventsDelegator;
	}

	@Override
	void CallEventFunctions(int dispIdMember, UDEVariant[] eventInfo)
	{
		// Any exception while forwarding is swallowed, so it never reaches the caller. This
		// includes an empty eventInfo array or a null delegator.
		try{	
		switch (dispIdMember){
			case EVENT_IUDEAXCTRL_NOTIFY_TOOLTIP_SHOW:
				Debug.TRACE(" TRACE: IUDEToolbarCtrlEvents.CallEventFunctions() EVENT_IUDEAXCTRL_NOTIFY_TOOLTIP_SHOW\n");
				m_ToolbarCtrlEventsDelegator.NotifyTooltipShow(eventInfo[0].getString());
			break;
	
			case EVENT_IUDEAXCTRL_NOTIFY_TOOLTIP_HIDE:
				Debug.TRACE(" TRACE: IUDEToolbarCtrlEvents.CallEventFunctions() EVENT_IUDEAXCTRL_NOTIFY_TOOLTIP_HIDE\n");
				m_ToolbarCtrlEventsDelegator.NotifyTooltipHide();
			break;
			
			default:
			break;
		}

		}catch(Exception e){
		}
	}
	

	
}
