package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.COMObject;
import org.eclipse.swt.internal.ole.win32.DISPPARAMS;
import org.eclipse.swt.internal.ole.win32.GUID;
import org.eclipse.swt.internal.ole.win32.IConnectionPoint;
import org.eclipse.swt.internal.ole.win32.IConnectionPointContainer;
import org.eclipse.swt.internal.ole.win32.IUnknown;
import org.eclipse.swt.internal.ole.win32.VARIANT;
import org.eclipse.swt.internal.win32.OS;

/**
 * UDE Interface callback function class.  This is a COM class that can receive
 * and handle events from COM objects.
 * 
 *
 */
public class UDEEventSink 
{
	private COMObject m_iDispatch;			// Pointer to the dispatch handler class
	private int m_iRefCount;				// Refcount of the objects
	/**
	 * This pointer is wrapped but not AddRef'd here, so the caller must keep the event source
	 * alive while the sink is connected.
	 */
	private IUnknown m_objIUnknown;			// Pointer to the COM object to publish events for.
	/**
	 * Zero means not advised; disconnect does nothing while the cookie is 0.
	 */
	private int m_eventCookie;				// Cookie value
	private GUID m_eventGuid;				// GUID for the event that this publishes
	
	/**
	 * Constructor
	 * 
	 * Creates the dispatch object for this interface.
	 * 
	 * @param iUnknown - UDE COM Interface pointer.
	 */
	UDEEventSink(long iUnknown, GUID riid)
	{
		m_eventGuid = riid;

		// The IUnknown wrapper is not released by this class.
		m_objIUnknown = new IUnknown(iUnknown);

		Debug.TRACE(" TRACE: UDEEventSink(" + m_eventGuid + ")\n");
		createCOMInterfaces();
	}
	
	/**
	 * createCOMInterfaces
	 * 
	 * Create COMObjects & wrappers for this object's IDispatch interface.
	 * 
	 */
	private void createCOMInterfaces ()
	{
		Debug.TRACE(" TRACE: UDEEventSink.createCOMInterfaces(" + m_eventGuid + ")\n");

		// Interface methods
		int[] argCounts = new int[7];
		argCounts[0] = 2;		// query interface
		// Slots 3 to 5 take 1, 3 and 4 arguments, yet they are not overridden below, so
		// GetTypeInfoCount, GetTypeInfo and GetIDsOfNames fall to the COMObject defaults.
		argCounts[3] = 1;
		argCounts[4] = 3;
		argCounts[5] = 4;
		// Invoke takes eight arguments, and method6 passes all of them through.
		argCounts[6] = 8;		// Invoke

		// Create the IDispatch interface
		m_iDispatch = new COMObject(argCounts) {
			public long method0(long[] args)  {return QueryInterface(args[0], args[1]);}
			public long method1(long[] args)  {return AddRef();}
			public long method2(long[] args)  {return Release();}
			public long method6(long[] args)  {return Invoke((int) args[0], args[1], (int) args[2], (int) args[3], args[4], args[5], args[6], args[7]);}
		};
	}

	/**
	 * disposeCOMInterfaces()
	 * 
	 * Dispose of all the COM Objects for this object.
	 */
	private void disposeCOMInterfaces ()
	{
		Debug.TRACE(" TRACE: UDEEventSink.disposeCOMInterfaces(" + m_eventGuid + ")\n");

		// Dispose the COMObjects
		if (m_iDispatch != null)
		{
			// After this the dispatch address given to Advise is invalid, so disconnect must run
			// before the count drops to zero.
			m_iDispatch.dispose();
		}

		// Null 'em out		
		m_iDispatch = null;
	}
	
	/**
	 * connect
	 */
	void connect ()
	{
		Debug.TRACE(" TRACE: UDEEventSink.connect(" + m_eventGuid + ")\n");

		// Get and query interface for connection point container
		long ppvObject [] = new long[1];
		// If any of these steps fails, connect returns quietly and m_eventCookie stays 0, so no
		// events arrive and disconnect does nothing.
		if (m_objIUnknown.QueryInterface(COM.IIDIConnectionPointContainer, ppvObject) == COM.S_OK)
		{
			IConnectionPointContainer cpc = new IConnectionPointContainer (ppvObject [0]);
		
			// Get connection point for this interface.
			long ppCP[] = new long[1];
			if (cpc.FindConnectionPoint(m_eventGuid, ppCP) == COM.S_OK)
			{
				IConnectionPoint cp = new IConnectionPoint(ppCP[0]);
				
				// Connect up the callback function object
				int pCookie[] = new int[1];
				// On success the connection point AddRefs the sink through its QueryInterface or
				// AddRef, keeping it alive until Unadvise.
				if (cp.Advise(m_iDispatch.getAddress(), pCookie) == COM.S_OK)
				{
					m_eventCookie = pCookie[0];
				}
				
				// Only the local connection point and container references are released here; the
				// advise stays in place through the cookie.
				cp.Release();
			}
			
			cpc.Release();
		}
	}
	
	/**
	 * disconnect
	 */
	void disconnect ()
	{
		Debug.TRACE(" TRACE: UDEEventSink.disconnect(" + m_eventGuid + ")\n");

		// If we want to disconnect, we must have an event cookie and a pointer to the object we want to handle
		// events for.
		if (m_eventCookie != 0 && m_objIUnknown != null)
		{
			// Get and query interface for connection point container
			long ppvObject [] = new long[1];
			if (m_objIUnknown.QueryInterface(COM.IIDIConnectionPointContainer, ppvObject) == COM.S_OK)
			{
				IConnectionPointContainer cpc = new IConnectionPointContainer (ppvObject [0]);
				
				// Get connection point for this interface.
				if (cpc.FindConnectionPoint(this.m_eventGuid, ppvObject) == COM.S_OK)
				{
					IConnectionPoint cp = new IConnectionPoint(ppvObject [0]);
					
					// Disconnect event handler.
					if (cp.Unadvise(m_eventCookie) == COM.S_OK)
					{
						// The cookie is cleared only on a successful Unadvise, so a failed
						// disconnect can be tried again.
						m_eventCookie = 0;
					}
					
					cp.Release();
				}
				
				cpc.Release();
			}
		}
	}

	/**
	 * QueryInterface(long, long) method()
	 * 
	 * Allows clients to request that an object provide the pointer to a 
	 * specified COM interface. IUnknown, IDispatch and the event interface
	 * all return the dispatch object.
	 * 
	 * @param     riid  [IN] A reference to the interface identifier (IID) of
	 *                   an interface requested by the client.
	 * @param ppvObject [IN] The address of a pointer variable that receives the
	 * interface pointer requested in riid. Upon successful return, *ppvObject 
	 * contains the requested interface pointer.
     * @return        
     *                <0><BR>
     *                S_OK<BR>
     *                Success.<BR>
     *                <BR>
     *                <0x80004002><BR>
     *                E_NOINTERFACE<BR>
     *                No object for the requested IID.<BR>
     *                (SWT COM.E_NOINTERFACE)<BR>
     *                <BR>
     *                <0x80070057><BR>
     *                E_INVALIDARG<BR>
     *                One or more arguments are invalid.<BR>
     *                (SWT COM.E_INVALIDARG)<BR>
	 */
	final int QueryInterface(long riid, long ppvObject)
	{	
		int result = COM.E_INVALIDARG;
		
		if (riid != 0 && ppvObject != 0)
		{
			// What interface are we looking for?
			GUID guid = new GUID ();
			COM.MoveMemory(guid, riid, GUID.sizeof);
			
			// IUnknown interface
			// IDispatch interface
			// Event source interface.
			if (COM.IsEqualGUID(guid, COM.IIDIUnknown) || COM.IsEqualGUID(guid, COM.IIDIDispatch) || COM.IsEqualGUID(guid, this.m_eventGuid))
			{
				// Return IDispatch interface.
				COM.MoveMemory (ppvObject, new long[] {m_iDispatch.getAddress ()}, OS.PTR_SIZEOF);
				// Each successful lookup adds one reference, which the caller must balance with
				// Release.
				AddRef();
				result = COM.S_OK;
			}
			
			else
			{
				// No such interface
				COM.MoveMemory (ppvObject, new long[1], OS.PTR_SIZEOF);
				result = COM.E_NOINTERFACE;
			}
		}
		
		return result;
	}

	/**
	 * AddRef()
	 * 
	 * Adds tracing.
	 * 
     * Increments the reference count of a given interface and returns the 
     * incremented value.
     * 
     * @return the new reference count of this object.
	 */
	int AddRef()
	{
		Debug.TRACE(" TRACE: UDEEventSink.AddRef(" + m_eventGuid + ":" + m_iRefCount + " plus 1)\n");
		
		// Increment if for the reference count
		m_iRefCount++;
		return m_iRefCount;
	}

	/**
	 * Release()
	 * 
	 * Adds tracing.
	 * 
	 * Decrements the reference count of the requested interface on disposes of 
	 * it when the reference count reaches 0.
	 * 
     * @return the new reference count of this object.
	 */
	int Release()
	{
		Debug.TRACE(" TRACE: UDEEventSink.Release(" + m_eventGuid + ":" + m_iRefCount + " minus 1)\n");

		// Dec refcount. If we're done, dispose of our allocated COM Objects.
		--m_iRefCount;
		// The count starts at 0 and nothing AddRefs it at construction, so the first Advise or
		// QueryInterface reference is what keeps the sink alive.
		if (m_iRefCount == 0)
		{
			disposeCOMInterfaces();			
		}

		return m_iRefCount;
	}

	/**
	 * Invoke
	 * 
	 * Invoke method.  Collects the arguments and passes them on to the
	 * event handler functions.
     * 
     * @param dispIdMember  [IN] An identifier (DISPID) of a member. Use 
     *                      GetIDsOfNames or the object's documentation to 
     *                      obtain the dispatch identifier.
     * @param riid          [IN]Reserved for future use. Must be IID_NULL.
     * @param lcid          [IN]The locale context in which to interpret 
     *                      arguments.
     * @param dwFlags       [IN]Flags describing the context of the Invoke 
     *                      call. This is specified as a combination of 
     *                      DISPATCH_METHOD, DISPATCH_PROPERTYGET, 
     *                      DISPATCH_PROPERTYPUT and DISPATCH_PROPERTYPUTREF.<BR>
     *                      
     *                       DISPATCH_METHOD<BR>
     *                       The member is invoked as a method. If a property 
     *                       has the same name, both this and the 
     *                       DISPATCH_PROPERTYGET flag may be set.
     *                      <BR><BR>
     *                      
     *                      DISPATCH_PROPERTYGET<BR>
     *                      The member is retrieved as a property or data 
     *                      member.
     *                      <BR><BR>
     *                      
     *                      DISPATCH_PROPERTYPUT<BR>
     *                      The member is changed as a property or data member.
     *                      <BR><BR>
     *                      
     *                      DISPATCH_PROPERTYPUTREF<BR>
     *                      The member is changed by a reference assignment, 
     *                      rather than a value assignment. This flag is valid 
     *                      only when the property accepts a reference to an 
     *                      object. 
	 * <BR>
     * @param pDispParams   [IN][OUT]Pointer to a structure containing an array of
     *                      arguments, an array of argument DISPIDs for named 
     *                      arguments, and counts for the number of elements 
     *                      in the arrays.
     * @param pVarResult    [OUT]Pointer to the location where the result is to 
     *                      be stored.
     * @param pExcepInfo    [OUT]Pointer to a structure that contains 
     *                      exception information. This parameter can be null.
     * @param pArgErr       [OUT]The index of the first argument that has an 
     *                      error. Arguments are stored in pDispparams-> 
     *                      rgvarg in reverse order, so the first argument is 
     *                      the one with the highest index in the array. 
     *                      This parameter can be null.
     *                      
     * @return              <0><BR>
     *                      S_OK<BR>
     *                      The call succeeded.<BR>
	 */
	final int Invoke (int dispIdMember, long riid, int lcid, int dwFlags, long pDispParams, long pVarResult, long pExcepInfo, long pArgErr)
	{
		UDEVariant[] eventInfo = null;

		// Get all values out of the DISPATCH parameters structure.
		if (pDispParams != 0)
		{
			DISPPARAMS dispParams = new DISPPARAMS();
			COM.MoveMemory(dispParams, pDispParams, DISPPARAMS.sizeof);
			// cArgs 0 gives an empty array instead of null; eventInfo stays null only when
			// pDispParams is 0.
			eventInfo = new UDEVariant[dispParams.cArgs];
			int size = VARIANT.sizeof;
			// rgvarg holds the arguments in reverse order. With cArgs 2, offset starts at
			// 1*VARIANT.sizeof, so eventInfo[0] is the last VARIANT, which is the first argument.
			long offset = (dispParams.cArgs - 1) * size;	// params reversed in sizeof array!!!!
			for (int j = 0; j < dispParams.cArgs; j++)
			{
				eventInfo[j] = new UDEVariant();
				eventInfo[j].setData(dispParams.rgvarg + offset);
				offset -= size;
			}			
		}
		
		// If the return value is null, call the function that doesn't return values.
		if (pVarResult == 0)
		{
			CallEventFunctions(dispIdMember, eventInfo);
		}
		
		// Otherwise call the function that supplies a return value.
		else
		{
			UDEVariant[] returnInfo = new UDEVariant[1];
			returnInfo[0] = new UDEVariant();
			CallEventFunctionsReturnVal(dispIdMember, eventInfo, returnInfo);
			returnInfo[0].getData(pVarResult);
		}

		// S_OK is always returned, even for unknown DispIDs or handler failures, so the event
		// source never sees an error.
		return COM.S_OK;
	}

	
	/**
	 * CallEventFunctions
	 * 
	 * Handle event mechanics. This allows derivative class to only
	 * implement the methods they are interested in.
	 * 
	 * @param dispIdMember The method number
	 * @param eventInfo The event arguments
	 */
	void CallEventFunctions(int dispIdMember, UDEVariant[] eventInfo)
	{
	}
	
	/**
	 * CallEventFunctionsReturnVal()
	 * 
	 * Handle event callbacks that require return values in pVarResult.  This
	 * allows derivative classes to ignore the function.
	 * 
	 * @param dispIdMember The method number
	 * @param eventInfo The event arguments
	 * @param returnInfo Receives the return value in its first element.
	 */
	void CallEventFunctionsReturnVal(int dispIdMember, UDEVariant[] eventInfo, UDEVariant[] returnInfo)
	{
	}

}
