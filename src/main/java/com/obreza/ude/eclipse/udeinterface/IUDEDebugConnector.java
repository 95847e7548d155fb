/*
 * Wraps a COM object and exposes a debug connector's breakpoint and module-description operations
 * through raw vtable calls. The constructor queries the interface pointer once into a one-element
 * array, and every method then calls one fixed slot on that pointer. The slots run from 3 to 18,
 * starting just after the three IUnknown slots. String inputs are wrapped as BSTRs and disposed
 * after the call. Strings and flags come back through one-element arrays that are filled only when
 * the call returns 0. Each method returns the call's int result unchanged.
 */
package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.IUnknown;

public class IUDEDebugConnector extends IUnknown   {
	/**
	 * Holds the queried interface pointer in element 0; the one-element array is the shape
	 * QueryInterface writes into.
	 */
	long[] ppDebugConnector = new long[1];
	 
	public IUDEDebugConnector(long pv) {
		super(pv);

		// A nonzero rc means the query failed, so the slot is reset to 0 rather than left holding
		// whatever was written.
		int rc = QueryInterface(UDEInterfaceGUIDs.IIDIUDEDebugConnector, ppDebugConnector);
		if (0 != rc ) {
			ppDebugConnector[0] = 0;
		}

	}

	public int LoadProgramFile (String strBinaryPath) {
		int iRetVal;
		
		CComBSTRInputParameter 	pwszBinaryPath  = new CComBSTRInputParameter(strBinaryPath);
		// Slot 3 is the first slot after QueryInterface, AddRef and Release. The BSTR wrapper is
		// disposed only after the call returns, because the native side reads it during the call.
		iRetVal = COM.VtblCall(3 ,ppDebugConnector[0],pwszBinaryPath.GetBSTRPointer());
		pwszBinaryPath.Dispose();
		return iRetVal;
	}
	
	public int GetBreakpointCount (int [] iBreakpointCount) {
		int iRetVal;

		// The count is written straight into iBreakpointCount[0] by the native call; the caller
		// supplies the array.
		iRetVal = COM.VtblCall(4, ppDebugConnector[0],iBreakpointCount);
		return iRetVal;
	}

	
	public int GetBreakpoint (int iBreakpointIndex,String[] strBreakDescription) {
		int iRetVal;
		long pwszBreakDescription [] = new long[1];
		
		// The description arrives as a BSTR pointer in a long[1]. It is converted only on a 0
		// result, so strBreakDescription[0] keeps its previous value on failure.
		iRetVal = COM.VtblCall(5, ppDebugConnector[0],iBreakpointIndex,pwszBreakDescription);
		if  (iRetVal == 0 ) {
                        strBreakDescription[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszBreakDescription);
		}
		return iRetVal;
	}
	
	public int AddBreakpoint (String strModulePath,int iLineNumber,String[] strBreakDescription) {
		int iRetVal;
		CComBSTRInputParameter  pwszModulePath  = new CComBSTRInputParameter(strModulePath);	
		long pwszBreakDescription [] = new long[1];
		
		// Takes a module path and a line number and returns the new breakpoint's description. That
		// description is the same kind of string that RemoveBreakpoint and the description-based
		// enable methods take.
		iRetVal = COM.VtblCall(6, ppDebugConnector[0],pwszModulePath.GetBSTRPointer(),iLineNumber,pwszBreakDescription);
		if  (iRetVal == 0 ) {
                        strBreakDescription[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszBreakDescription);
		}
		pwszModulePath.Dispose();
		return iRetVal;
	}
	
	public int RemoveBreakpointIndex (int iBreakpointIndex) {
		int iRetVal;
		
		iRetVal = COM.VtblCall(7, ppDebugConnector[0],iBreakpointIndex);
		return iRetVal;
	}
	
	public int RemoveBreakpoint (String strBreakDescription) {
		int iRetVal;
		CComBSTRInputParameter  pwszBreakDescription  = new CComBSTRInputParameter(strBreakDescription);	
		
		iRetVal = COM.VtblCall(8, ppDebugConnector[0],pwszBreakDescription.GetBSTRPointer());
		pwszBreakDescription.Dispose();
		return iRetVal;
	}
	
	public int SetEnableBreakpointIndex (int iBreakpointIndex,boolean bEnable) {
		int iRetVal;
		// VtblCall takes ints, so the flag travels as 1 for true and 0 for false.
		int iEnable = bEnable ? 1 : 0;
		
		iRetVal = COM.VtblCall(9, ppDebugConnector[0], iBreakpointIndex,iEnable);
		return iRetVal;
	}
	
	public int GetEnableBreakpointIndex (int iBreakpointIndex,boolean [] bEnable) {
		int iRetVal;
		int ReturnVal[] = new int[1];

		iRetVal = COM.VtblCall(10, ppDebugConnector[0], iBreakpointIndex,ReturnVal);
		if  (iRetVal == 0 ) {
			// Any nonzero native value maps to true; for example, 1 or -1 both give true.
			bEnable[0] = ReturnVal[0] != 0;
		}
		return iRetVal;
	}
	
	public int SetEnableBreakpoint (String strBreakDescription,boolean bEnable) {
		int iRetVal;
		CComBSTRInputParameter  pwszBreakDescription  = new CComBSTRInputParameter(strBreakDescription);
		int iEnable = bEnable ? 1 : 0;
		
		iRetVal = COM.VtblCall(11, ppDebugConnector[0],pwszBreakDescription.GetBSTRPointer(),iEnable);
		pwszBreakDescription.Dispose();
		return iRetVal;
	}
	
	public int GetEnableBreakpoint (String strBreakDescription,boolean [] bEnable) {
		int iRetVal;
		CComBSTRInputParameter  pwszBreakDescription  = new CComBSTRInputParameter(strBreakDescription);
		int ReturnVal[] = new int[1];

		iRetVal = COM.VtblCall(12, ppDebugConnector[0], pwszBreakDescription.GetBSTRPointer(),ReturnVal);
		if  (iRetVal == 0 ) {
			bEnable[0] = ReturnVal[0] != 0;
		}
		pwszBreakDescription.Dispose();
		return iRetVal;
	}
	
	
		
	public int  GetModulDescriptionCount (int [] iModulCount) {
		int iRetVal;
		
		// Pairs with GetModulDescription: read the count first, then fetch each index from 0 to
		// count minus 1.
		iRetVal = COM.VtblCall(13, ppDebugConnector[0],iModulCount);
		return iRetVal;
	}
	
	public int  GetModulDescription (int iDescriptionIndex,String[ ] strModulDescription) {
		int iRetVal;

		long pwszModulDescription [] = new  long[1];
		
		iRetVal = COM.VtblCall(14, ppDebugConnector[0], iDescriptionIndex,pwszModulDescription);
		if  (iRetVal == 0 ) {
                        strModulDescription[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszModulDescription);
		}
		return iRetVal;
	}
	
	public int AddModulDescription (String strModul,String strModulPath) {
		int iRetVal;
		CComBSTRInputParameter  pwszModul  = new CComBSTRInputParameter(strModul);	
		CComBSTRInputParameter  pwszModulPath  = new CComBSTRInputParameter(strModulPath);	

		// Both BSTRs stay alive until after the call, and each is disposed separately.
		iRetVal = COM.VtblCall(15, ppDebugConnector[0],pwszModul.GetBSTRPointer(),pwszModulPath.GetBSTRPointer());
		pwszModul.Dispose();
		pwszModulPath.Dispose();
		return iRetVal;
	}
	
	public int  RemoveModulDescription (int iModulIndex) {
		int iRetVal;
		
		iRetVal = COM.VtblCall(16, ppDebugConnector[0],iModulIndex);
		return iRetVal;
	}
	
	public int  SetApplyBreakpointToAll  (boolean bEnable) {
		int iRetVal;
		int iEnable = (bEnable ? 1 : 0);
		
		iRetVal = COM.VtblCall(17, ppDebugConnector[0],iEnable);
		return iRetVal;
	}
	
	public int  GetApplyBreakpointToAll  (boolean []bEnable) {
		int iRetVal;
		int ReturnVal[] = new int[1];

		iRetVal = COM.VtblCall(18, ppDebugConnector[0],ReturnVal);
		// Same success guard as the other getters: bEnable[0] is untouched unless the call returns
		// 0.
		if (iRetVal == 0) {
			bEnable[0] = ReturnVal[0] != 0;
		}
			
		return iRetVal;
	}
}
