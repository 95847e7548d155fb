package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.COMObject;
import org.eclipse.swt.internal.ole.win32.GUID;
import org.eclipse.swt.internal.win32.OS;

/**
 * IUdeJavaCOMInterfaceImpl
 * 
 * This class implements a shim into the SWT OLE functions so that we can use
 * COM from within UDEWorkbench.
 * 
 *
 */
class IUdeJavaCOMInterfaceImpl
{
	protected COMObject m_iUnknown = null;
	protected int m_refCount = 0;

	/**
	 * createCOMInterfaces()
	 * 
	 * This created the COMObjects that accept messages that are sent to each
	 * of the interface classes.  It sets up the IUNKNOWN interface immediately,
	 * other interfaces can / should be added as necessary.
	 * 
	 * Note that this method of interfacing COM assumes that every Java 
	 * implementation of a COM interface is also an IUnknown interface.
	 * 
	 */
	protected void createCOMInterfaces ()
	{
		// Only the first three vtable slots (QueryInterface, AddRef, Release) are given argument
		// counts; QueryInterface takes two.
		int argCounts[] = new int[3];
		argCounts[0] = 2;

		// Create the IUnknown interface
		m_iUnknown = new COMObject(argCounts) {
			public long method0(long[] args){return _QueryInterface(args[0], args[1]);}
			public long method1(long[] args){return AddRef();}
			public long method2(long[] args){return Release();}
		};

		// Inc refcount
		AddRef();
	}
	
	/**
	 * disposeCOMInterfaces()
	 * 
	 * Dispose of the COMObjects for this class.
	 * 
	 */
	protected void disposeCOMInterfaces ()
	{
		// Clean up any allocated interface objects.
		if (m_iUnknown != null)
		{
			m_iUnknown.dispose();
			m_iUnknown = null;
		}
	}	

	/**
	 * AddRef()
	 * 
     * Increments the reference count of a given interface and returns the 
     * incremented value.
     * 
     * @return the new reference count of this object.
	 */
	public int AddRef()
	{
		// The count is a plain int that is not synchronized, so AddRef and Release are expected on
		// one thread.
		return ++m_refCount;
	}
	
	/**
	 * Release()
	 * 
	 * Disposes of the COM objects and other resources for this object when the
	 * refcount drops to 0.  Call UDEFreeUnusedLibraries if we really must
	 * unload to cause the UDEAccess DLL to actually go away.
	 */
	public int Release()
	{
		// If Release is called more often than AddRef, the count goes below zero and disposal
		// never runs again.
		--m_refCount;
		if (m_refCount == 0)
		{
			// m_iUnknown becomes null after this, so a later QueryInterface that matches IUnknown
			// would fail on the null reference.
			disposeCOMInterfaces();
			
			// Free any unused libs
			UDECOM.UDEFreeUnusedLibraries();
		}
		return m_refCount;
	}

	/**
	 * _QueryInterface(long, long) method()
	 * 
	 * Allows clients to request that an object provide the pointer to a 
	 * specified COM interface. Since only one interface per class is 
	 * supported, this method does a simple comparison of GUIDs.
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
	protected int _QueryInterface (long riid, long ppvObject)
	{
		int result = COM.E_INVALIDARG;
		
		// Null pointers return E_INVALIDARG and *ppvObject is not written.
		if (riid != 0 && ppvObject != 0)
		{
			// What interface are we looking for?
			GUID guid = new GUID ();
			COM.MoveMemory(guid, riid, GUID.sizeof);
			if (COM.IsEqualGUID(guid, COM.IIDIUnknown))
			{
				result = COM.S_OK;
				// Return IUnknown interface.
				COM.MoveMemory (ppvObject, new long[] {m_iUnknown.getAddress ()}, OS.PTR_SIZEOF);
				// A successful QueryInterface hands out a new reference, as COM requires, so the
				// caller must Release it.
				AddRef();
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
	 * ConvertBSTRInputValue()
	 * 
	 * Converts a BSTR bytes to string.
	 * The true length of the string is the size of the string in bytes divided by 2.
	 * BSTR ends with a WCHAR that has a value of 0.
	 * WCHAR's are 2 bytes long, not 1.
	 * 
	 * @param wszValue Pointer to BSTR
	 * @return A string value create from BSTR data.
	 */
	protected static String ConvertBSTRInputValue (long wszValue)
	{
		String strRetVal = "";
		// SysStringByteLen counts bytes, not characters; for "ab" it returns 4, giving 2 chars
		// plus the terminator slot.
		int size = COM.SysStringByteLen (wszValue);
		if (size > 0)
		{
			// Rounds up and reserves one extra char for the terminator: size 4 gives (4+2)/2 = 3
			// chars, and buffer[2] holds '\0'.
			char[] buffer = new char [(size + 2)/2];
			COM.MoveMemory (buffer, wszValue, size);
			buffer[size/2] = '\0';

			// TODO: Insert code to do this processing in one step.
			strRetVal = new String(buffer);
			// Cuts at the first embedded NUL. A NUL at index 0 is not cut because of the > 0 test.
			int subindex = strRetVal.indexOf("\0");
			if (subindex > 0)
			{
				strRetVal = strRetVal.substring(0, subindex);
			}
		}
		
		return strRetVal;
	}
	
	/**
	 * ConvertBSTRReturnValue()
	 * 
	 * Converts a BSTR bytes to a string and frees the BSTR.
	 * The true length of the string is the size of the string in bytes divided by 2.
	 * BSTR ends with a WCHAR that has a value of 0.
	 * 
	 * @param pwszValue Pointer to BSTR pointer
	 * @return A string value create from BSTR data.
	 */
	protected static String ConvertBSTRReturnValue(long[] pwszValue)
	{
		String strRetVal = "";
		
		// pwszValue[0] is the BSTR the callee returned; this method owns it and frees it.
		int size = COM.SysStringByteLen (pwszValue[0]);
		if (size > 0)
		{
			// With an even byte count this is exactly size/2 chars; there is no terminator slot,
			// which is why no NUL is written.
			char[] buffer = new char [(size + 1)/2];
			COM.MoveMemory (buffer, pwszValue[0], size);

			// TODO: Insert code to do this processing in one step.
			strRetVal = new String(buffer);
			int subindex = strRetVal.indexOf("\0");
			if (subindex > 0)
			{
				strRetVal = strRetVal.substring(0, subindex);
			}
		}
		// The BSTR is freed also when it is empty.
		COM.SysFreeString (pwszValue[0]);
		
		return strRetVal;
	}

}
