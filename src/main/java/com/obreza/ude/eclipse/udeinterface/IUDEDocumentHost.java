/*
 * Wraps a COM document-host object and drives it through raw vtable calls on a pointer queried
 * once in the constructor. It opens and closes a document against a frame-manager pointer and
 * reads or writes paired properties such as titles, tooltip, dock locator, save index, tab color
 * and visibility group. It also performs single actions on the status panels and on the frame's
 * activation and size. String inputs are wrapped in CComBSTRInputParameter and disposed after the
 * call, while string outputs arrive as a BSTR pointer in a long[1] and are converted only on a 0
 * result. The two boolean setters pass a VARIANT whose native memory is released with
 * OS.GlobalFree after the call.
 */
package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.IDispatch;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.RECT;

/**
 * Wraps a COM object that is also an IDispatch; its own methods start at vtable slot 7, after the
 * three IUnknown and four IDispatch slots. Each property's getter and setter take neighbouring
 * slots, the getter first.
 */
public class IUDEDocumentHost extends IDispatch  {
	/**
	 * Holds the queried document-host pointer in element 0, or 0 when QueryInterface returned
	 * nonzero.
	 */
	long[] ppDocumentHostCtrl = new long[1];
	public IUDEDocumentHost(long pv) {
		super(pv);
		int rc = QueryInterface(UDEInterfaceGUIDs.IIDIUDEDocumentHost, ppDocumentHostCtrl);
		if (0 != rc ) {
			ppDocumentHostCtrl[0] = 0;
		}
	}

	/**
	 * strInstanceName[0] receives the instance name of the opened document on success.
	 */
	public int OpenUDEDocument(long pUnkFramemanager, int uiCmdID, int lParentHandle , String[] strInstanceName) {
		int iRetVal;
		long pwszInstanceName[] = new long[1];
		
		// Passes the frame-manager pointer, a command id and a parent window handle, and receives
		// the instance name as a BSTR. The name is converted only when the call returns 0.
		iRetVal = COM.VtblCall(7, ppDocumentHostCtrl[0],pUnkFramemanager,uiCmdID,lParentHandle,pwszInstanceName);
		if (iRetVal == 0) {
			strInstanceName[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszInstanceName);
		}
		return iRetVal;
	}
	
	public int CloseUDEDocument(long pUnkFramemanager) {
		int iRetVal;
		
		// Takes the same frame-manager pointer that was passed when the document was opened.
		iRetVal = COM.VtblCall(8, ppDocumentHostCtrl[0],pUnkFramemanager);
		return iRetVal;
	}
	
	/**
	 * strValue[0] receives the converted string on success.
	 */
	public int GetFrameTitle(String[] strValue) {
		int iRetVal;
		long pwszValue[] = new long[1];

		iRetVal = COM.VtblCall(9, ppDocumentHostCtrl[0], pwszValue );
		if (iRetVal == 0) {
			strValue[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszValue);
		}
		return iRetVal;
	}
	
	
	public int PutFrameTitle(String strValue) {
		int iRetVal;
		CComBSTRInputParameter wszInputParm = new CComBSTRInputParameter(strValue) ;
		// The BSTR must stay valid for the whole call, so Dispose follows VtblCall rather than
		// preceding it.
		iRetVal = COM.VtblCall(10, ppDocumentHostCtrl[0],wszInputParm.GetBSTRPointer());

		wszInputParm.Dispose();
		
		return iRetVal;
	}

	public int GetShortFrameTitle(String[] strValue) {
		int iRetVal;
		long pwszValue[] = new long[1];

		iRetVal = COM.VtblCall(11, ppDocumentHostCtrl[0], pwszValue );
		if (iRetVal == 0) {
			strValue[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszValue);
		}
		return iRetVal;
	}
	
	public int PutShortFrameTitle(String strValue) { 
		int iRetVal;
		CComBSTRInputParameter wszInputParm = new CComBSTRInputParameter(strValue) ;
		iRetVal = COM.VtblCall(12, ppDocumentHostCtrl[0],wszInputParm.GetBSTRPointer());
		
		wszInputParm.Dispose();
		return iRetVal;
	}

	public int GetTooltipString(String[] strValue) {
		int iRetVal;
		long pwszValue[] = new long[1];

		iRetVal = COM.VtblCall(13, ppDocumentHostCtrl[0], pwszValue );
		if (iRetVal == 0) {
			strValue[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszValue);
		}		
		return iRetVal;
	}
	
	public int PutTooltipString(String strValue) {
		int iRetVal;
		CComBSTRInputParameter wszInputParm = new CComBSTRInputParameter(strValue);			
		iRetVal = COM.VtblCall(14, ppDocumentHostCtrl[0],wszInputParm.GetBSTRPointer() );
	
		wszInputParm.Dispose();
		return iRetVal;
	}
	
	public int StatusPanelText(int lPaneldIndex,int PanelWidth,String strPanelText) {
		int iRetVal; 
		CComBSTRInputParameter wszInputParm = new CComBSTRInputParameter(strPanelText) ;			

		// Argument order is panel index, panel width, then text, matching the order the
		// status-panel event delivers.
		iRetVal = COM.VtblCall(15, ppDocumentHostCtrl[0],lPaneldIndex,PanelWidth,wszInputParm.GetBSTRPointer());

		wszInputParm.Dispose();
		return iRetVal;
	}
	
	public int StatusPanelTooltip(int lPaneldIndex,String strTooltipText) {
		int iRetVal;
		CComBSTRInputParameter wszInputParm = new CComBSTRInputParameter(strTooltipText);	

		// Takes the panel index and its tooltip text, without a width.
		iRetVal = COM.VtblCall(16, ppDocumentHostCtrl[0],lPaneldIndex,wszInputParm.GetBSTRPointer());

		wszInputParm.Dispose();
		return iRetVal;
	}
	
	public int BringToTop(boolean bBringToTop) {
		int iRetVal;

		// The boolean is packed into a VARIANT because this slot takes a VARIANT pointer instead
		// of a plain int.
		UDEVariant VarInput = new UDEVariant(bBringToTop);
		long iCOMVariantPointer = VarInput.GetVariantPointer();

		iRetVal = COM.VtblCall(17, ppDocumentHostCtrl[0],iCOMVariantPointer);

		// Frees the VARIANT memory from GetVariantPointer; this must run after VtblCall, since the
		// native side reads it during the call.
		OS.GlobalFree(iCOMVariantPointer);
		
		return iRetVal;
	}
	
	/**
	 * iValue[0] receives the value read from ppRetVal on success.
	 */
	public int GetDockStyleLocator(int[] iValue) {
		int iRetVal;
		
		// The output integer is written into element 0 and copied to iValue[0] only on success.
		int[] ppRetVal = new int[1]; 
		
		iRetVal = COM.VtblCall(18, ppDocumentHostCtrl[0],ppRetVal);
		if (iRetVal == 0) {
			iValue[0] = ppRetVal[0];
		}		
		return iRetVal;
	}
	
	public int PutDockStyleLocator(int iValue) {
		int iRetVal;
		
		iRetVal = COM.VtblCall(19, ppDocumentHostCtrl[0],iValue);
		return iRetVal;
	}
	
	public int GetControlFrameSaveIndex(int[] iValue) {
		int iRetVal;
		int[] ppRetVal = new int[1]; 

		iRetVal = COM.VtblCall(20, ppDocumentHostCtrl[0],ppRetVal);
		if (iRetVal == 0) {
			iValue[0] = ppRetVal[0];
		}				
		return iRetVal;
	}
	
	public int PutControlFrameSaveIndex( int iValue ) {
		int iRetVal;
		
		iRetVal = COM.VtblCall(21, ppDocumentHostCtrl[0],iValue);
		return iRetVal;
	}
	
	public int ActivateFrame() {
		int iRetVal;
		
		iRetVal = COM.VtblCall(22, ppDocumentHostCtrl[0]);
		return iRetVal;
	}
	
	public int ResizeFrame(RECT ClientRect) {
		int iRetVal;
		
		// The RECT is handed to VtblCall directly, so its fields describe the client area the
		// frame is resized to.
		iRetVal = COM.VtblCall(23, ppDocumentHostCtrl[0],ClientRect);
		return iRetVal;
	}
	
	public int GetFrameTabColor(int[] iValue) {
		int iRetVal;
		int[] ppRetVal = new int[1]; 
		
		iRetVal = COM.VtblCall(24, ppDocumentHostCtrl[0],ppRetVal);
		if (iRetVal == 0) {
			iValue[0] = ppRetVal[0];
		}						
		return iRetVal;
	}
	
	public int PutFrameTabColor(int iValue) {
		int iRetVal;
		
		iRetVal = COM.VtblCall(25, ppDocumentHostCtrl[0],iValue);
		return iRetVal;
	}
	
	public int GetVisibilityGroupMember(String[] strValue) {
		int iRetVal;
		long pwszValue[] = new long[1];
		iRetVal = COM.VtblCall(26, ppDocumentHostCtrl[0],pwszValue);
		if (iRetVal == 0) {
			strValue[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszValue);
		}						
		
		return iRetVal;
	}		
			

	public int PutVisibilityGroupMember(String strValue) {
		int iRetVal;
		CComBSTRInputParameter wszInputParm = new CComBSTRInputParameter(strValue);			

		iRetVal = COM.VtblCall(27, ppDocumentHostCtrl[0],wszInputParm.GetBSTRPointer());
		
		wszInputParm.Dispose();
		return iRetVal;
	}
	
	public int GetCommonVisibilityGroupMember( boolean[] bRetVal ) {
		int iRetVal;
		int ReturnVal[] = new int[1];

		iRetVal = COM.VtblCall(28, ppDocumentHostCtrl[0],ReturnVal);
		// Unlike the other getters, this writes bRetVal[0] even when the call fails; in that case
		// ReturnVal[0] is still its initial 0, so the result is false.
		bRetVal[0] = ReturnVal[0] != 0;
		return iRetVal;
	}
	
	/**
	 * Passes the flag as a VARIANT.
	 */
	public int PutCommonVisibilityGroupMember(boolean bGroupMember) {
		int iRetVal;

		UDEVariant VarInput = new UDEVariant(bGroupMember);
		long iCOMVariantPointer = VarInput.GetVariantPointer();
		
		iRetVal = COM.VtblCall(29, ppDocumentHostCtrl[0],iCOMVariantPointer);
		
		// Releases the VARIANT after the call, for the same reason as in BringToTop.
		OS.GlobalFree(iCOMVariantPointer);
		return iRetVal;
	}

}
