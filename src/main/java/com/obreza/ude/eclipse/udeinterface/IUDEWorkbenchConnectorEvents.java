/*
 * Turns the workbench connector's COM events into calls on a delegator. The base sink's Invoke
 * collects the event arguments into UDEVariant objects in declaration order, then passes them with
 * the DISPID to CallEventFunctions. CallEventFunctions chooses the matching notify method for
 * DISPIDs 0 through 6. The base constructor only builds the dispatch object; events arrive only
 * after connect has advised it at the connection point.
 */
package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;

/**
 * IUDEWorkbenchConnectorEvents callback function class
 * 
 * UDE Interface callback function class.  This is a COM class that can receive
 * and handle events from COM objects.
 * 
 *
 */
public class IUDEWorkbenchConnectorEvents extends UDEEventSink
{
	// Event DispIDs
	private final static int WBCONN_EVENT_PROGRAM_LOAD_STARTED             = 0;
	private final static int WBCONN_EVENT_PROGRAM_LOADED                   = 1;
	private final static int WBCONN_EVENT_IP_CHANGED                       = 2;
	private final static int WBCONN_EVENT_BRP_ADDED		                   = 3;
	private final static int WBCONN_EVENT_BRP_REMOVED	                   = 4;
	private final static int WBCONN_EVENT_BRP_CHANGED                      = 5;
	private final static int WBCONN_EVENT_REQ_SRCFILEPATH                  = 6;
	
	/**
	 * Set once by the constructor and used by every case below; if it is null, each event throws
	 * inside the try and is dropped.
	 */
	private IUDEWorkbenchConnectorEventsDelegator m_WorkbenchConnectorEventsDelegator = null;

	/**
	 * Constructor
	 * 
	 * @param iUnknown
	 * @param WorkbenchConnectorEventsDelegator
	 */
	public IUDEWorkbenchConnectorEvents(long iUnknown, IUDEWorkbenchConnectorEventsDelegator WorkbenchConnectorEventsDelegator)
	{
		// The base constructor creates the IDispatch COMObject for this event IID before the
		// delegator is stored.
		super (iUnknown, UDEInterfaceGUIDs.IID_IUDEWorkbenchConnectorEvents);
		Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents()\n");
		m_WorkbenchConnectorEventsDelegator = WorkbenchConnectorEventsDelegator;
	}

	/**
	 * CallEventFunctions
	 * 
	 * Dispatch callback functions into a common handler interface.
	 * 
	 * @param dispIdMember
	 * @param eventInfo
	 */
	void CallEventFunctions(int dispIdMember, UDEVariant[] eventInfo)
	{
		// The empty catch drops exceptions such as a missing argument index, a null eventInfo when
		// Invoke received no DISPPARAMS, or a failure inside the delegator, so they never reach
		// the COM caller.
		try
		{
			// Any DISPID without a case is ignored. Example: DISPID 4 with arguments ("main.c", 3)
			// calls notifyBreakpointRemoved("main.c", 3).
			switch (dispIdMember)
			{
			case WBCONN_EVENT_PROGRAM_LOAD_STARTED:
				Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents.CallEventFunctions(WBCONN_EVENT_PROGRAM_LOAD_STARTED)\n");
				this.m_WorkbenchConnectorEventsDelegator.notifyProgramLoadStarted(eventInfo[0].getString());
				break;
			case WBCONN_EVENT_PROGRAM_LOADED:
				Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents.CallEventFunctions(WBCONN_EVENT_PROGRAM_LOADED)\n");
				this.m_WorkbenchConnectorEventsDelegator.notifyProgramLoaded(eventInfo[0].getString());
				break;
			case WBCONN_EVENT_IP_CHANGED:
				Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents.CallEventFunctions(WBCONN_EVENT_IP_CHANGED)\n");
				// Arguments are in declaration order here because Invoke has already reversed the
				// rgvarg order: index 0 is the new location and index 1 its index.
				this.m_WorkbenchConnectorEventsDelegator.notifyIPChanged(eventInfo[0].getString(), eventInfo[1].getInt());
				break;
			case WBCONN_EVENT_BRP_ADDED:
				Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents.CallEventFunctions(WBCONN_EVENT_BRP_ADDED)\n");
				this.m_WorkbenchConnectorEventsDelegator.notifyBreakpointAdded(eventInfo[0].getString(), eventInfo[1].getInt());
				break;
			case WBCONN_EVENT_BRP_REMOVED:
				Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents.CallEventFunctions(WBCONN_EVENT_BRP_REMOVED)\n");
				this.m_WorkbenchConnectorEventsDelegator.notifyBreakpointRemoved(eventInfo[0].getString(), eventInfo[1].getInt());
				break;
			case WBCONN_EVENT_BRP_CHANGED:
				Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents.CallEventFunctions(WBCONN_EVENT_BRP_CHANGED)\n");
				// The second argument fills the delegator's lEnabled parameter.
				this.m_WorkbenchConnectorEventsDelegator.notifyBreakpointChanged(eventInfo[0].getString(), eventInfo[1].getInt());
				break;
			case WBCONN_EVENT_REQ_SRCFILEPATH:
				Debug.TRACE(" TRACE: IUDEWorkbenchConnectorEvents.CallEventFunctions(WBCONN_EVENT_REQ_SRCFILEPATH)\n");
				this.m_WorkbenchConnectorEventsDelegator.notifyRequestSourceFilePath(eventInfo[0].getString());
				break;
			}
		}
		catch(Exception e)
		{}
	}
	
}
