package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.IUnknown;
import org.eclipse.swt.internal.win32.MSG;

/**
 * Wrapper of the UDE session control COM interface
 */
public class IUDESessionCtrl extends IUnknown 
{
	long[] m_ppSessionCtrl;

	/**
	 * Create a new instance of the session control object
	 * @param address native pointer of the COM Object
	 */
	public IUDESessionCtrl(long address) {
		super(address);
		Debug.TRACE(" TRACE: IUDESessionCtrl()\n");

		// One-element out array that receives the queried interface pointer. Every vtable call
		// below passes index 0 of it as the object.
		m_ppSessionCtrl = new long[1];
		int iReturnCode = QueryInterface(UDEInterfaceGUIDs.IIDIUDESessionCtrl, m_ppSessionCtrl);
		
		//Not success?
		if (iReturnCode != COM.S_OK) {
			// On failure the pointer is reset to 0, and later VtblCall invocations receive this 0
			// as the object pointer.
			m_ppSessionCtrl[0] = 0;
		}
		
	}

	/**
	 * initializes a GUI Session
	 * 
	 * @param lParentHandle parent window handle
	 */
	public int initSession(	long pUnkGUICtrl, int lParentHandle ) {
		Debug.TRACE(" TRACE: IUDESessionCtrl.initSession()|STDMETHOD(InitSession)\n");
		//Initialize a new GUI control session
		int iReturnCode = COM.VtblCall(3, m_ppSessionCtrl[0], pUnkGUICtrl, lParentHandle, (long) UDEInterfaceGUIDs.PLATFORM_ECLIPSE_JAVA_E4);
		return iReturnCode;
	}

	/**
	 * cleanup the GUI Session
	 */
	public int cleanupSession() {
		Debug.TRACE(" TRACE: IUDESessionCtrl.cleanupSession()|STDMETHOD(CleanupSession)\n");
		int iReturnCode = COM.VtblCall(4, m_ppSessionCtrl[0]);
		return iReturnCode;
	}

	/**
	 * execute a set of UDE commands without any user GUI interaction
	 * 
	 * @param strCommandLine list of UDE commands separated by semicolon
	 */
	public int batchProcessing( String strCommandLine) {
		Debug.TRACE(" TRACE: IUDESessionCtrl.batchProcessing()|STDMETHOD(BatchProcessing)\n");
		char[] buffer = null;
		if (strCommandLine != null) {
			final int count = strCommandLine.length();
			// One extra char stays 0, so the native side gets a terminated wide string. For "a;b",
			// count is 3 and the buffer has 4 chars. A null command line passes a null buffer.
			buffer = new char[count + 1];
			strCommandLine.getChars(0, count, buffer, 0);
		}
		int iReturnCode = COM.VtblCall(5, m_ppSessionCtrl[0], buffer);
		return iReturnCode;
	}

	/**
	 * execute a UDE command
	 * @param uiCmdID command id (see CmdIDs.HHM) 
	 */
	public int execCommand(int uiCmdID) {
		Debug.TRACE(" TRACE: IUDESessionCtrl.execCommand()|STDMETHOD(ExecCommand)\n");
		int iReturnCode = COM.VtblCall(6, m_ppSessionCtrl[0], uiCmdID );
		return iReturnCode;
	}

	/**
	 * SessionCtrl updates the UI state information
	 */
	public int updateUI( int uiCmdID, int[] UIState ) {
		int iReturnCode = COM.VtblCall(7, m_ppSessionCtrl[0], uiCmdID, UIState );
		return iReturnCode;
	}

	public int MouseEvent( int iCmdId, MSG Msg, boolean[] bRetVal) {

		MSGInputParameter input = new MSGInputParameter(Msg);
		int[] ReturnVal = new int[1];
		// The native call writes its result as an int. It is turned into a boolean right after,
		// and the message copy is disposed only once the call has returned.
		int iReturnCode = COM.VtblCall(8, m_ppSessionCtrl[0], iCmdId, input.GetPointer(),  ReturnVal);
		
		// Any nonzero native value counts as true.
		bRetVal[0] = ReturnVal[0] != 0;
		
		input.Dispose();
		
		return iReturnCode;
	}
	

	/**
	 * sets the tool control for a command
	 * 
	 * @param uiCmd command id
	 * @param pDispatchPtr toolbar/menu control dispatch pointer
	 */
	public int connectToolControl(int  uiCmd, long pDispatchPtr ) {
		Debug.TRACE(" TRACE: IUDESessionCtrl.connectToolControl()|STDMETHOD(ConnectToolControl)\n");
		int iReturnCode = COM.VtblCall(11, m_ppSessionCtrl[0],  uiCmd, pDispatchPtr );
		return iReturnCode;
	}   

	public int disconnectToolControl(int uiCmd ) {
		Debug.TRACE(" TRACE: IUDESessionCtrl.disconnectToolControl()|STDMETHOD(DisconnectToolControl)\n");
		int iReturnCode = COM.VtblCall(12, m_ppSessionCtrl[0],  uiCmd );
		return iReturnCode;
	}   

	/**
	 * strInfo[0] is written only when the return code is 0; otherwise it keeps its previous value.
	 */
	public int ToolControlInfo(int  uiCmd, int  eKindOfInfo, String[] strInfo ) {
		Debug.TRACE(" TRACE: IUDESessionCtrl.ToolControlInfo()|STDMETHOD(ToolControlInfo)\n");

		long[] pwszInfo = new long[1];
		int iReturnCode = COM.VtblCall(13, m_ppSessionCtrl[0],  uiCmd, eKindOfInfo, pwszInfo );
		if (iReturnCode == COM.S_OK) //Success
		{
			// Only on success does the out pointer hold a string to convert.
			strInfo[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszInfo);
		}

		return iReturnCode;
	}


	/**
	 * do some shortcut translations
	 * 
	 * @param Msg 
	 * @param bRetVal [OUT] true if the message is used
	 */
	public int translateKBShortcuts( MSG Msg, boolean[] bRetVal) {
		
		MSGInputParameter input = new MSGInputParameter(Msg);
		int[] ReturnVal = new int[1];
		// The message is wrapped in a native copy and passed by pointer. The copy is disposed
		// after the call.
		int iReturnCode = COM.VtblCall(14, m_ppSessionCtrl[0],  input.GetPointer(),  ReturnVal);
		
		bRetVal[0] = ReturnVal[0] != 0;
		
		input.Dispose();
		
		return iReturnCode;
	}

	public int loadPersistanceNode(String strNodeName, String[] strInnerXML ) {
		
		long[] pwszInnerXML = new long[1];
		CComBSTRInputParameter Input = new CComBSTRInputParameter(strNodeName);
		
		int iReturnCode = COM.VtblCall(15, m_ppSessionCtrl[0], Input.GetBSTRPointer(),pwszInnerXML);
		// The input string is disposed right after the call, before the result is read, because
		// only the output pointer is used afterwards.
		Input.Dispose();

		if (iReturnCode == COM.S_OK)//Success
		{
			strInnerXML[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszInnerXML);
		}

		return iReturnCode;

	}

	/**
	 * stores an XML node for the specified node name
	 * 
	 * @param strNodeName name of XML node
	 * @param strInnerXML inner XML of the node
	 */
	public int storePersistanceNode(String strNodeName, String strInnerXML) {
		
		CComBSTRInputParameter Input1 = new CComBSTRInputParameter(strNodeName);
		CComBSTRInputParameter Input2 = new CComBSTRInputParameter(strInnerXML);
		
		int iReturnCode = COM.VtblCall(16, m_ppSessionCtrl[0], Input1.GetBSTRPointer(),Input2.GetBSTRPointer());
		
		// Both input strings are released only after the call has returned.
		Input1.Dispose();
		Input2.Dispose();
		
		return iReturnCode;
	}

	/**
	 * handle parent window (read and write)
	 *
	 */
	public int getMainWindowHandle(int[] lMainWindowHandle)
	{
		Debug.TRACE(" TRACE: IUDESessionCtrl.getMainWindowHandle()|STDMETHOD(get_MainWindowHandle)\n");
		
		// The native side writes the handle into index 0 of the caller's array, so the array needs
		// at least one element.
		int iReturnCode = COM.VtblCall(17, m_ppSessionCtrl[0],lMainWindowHandle);

	return iReturnCode;
	}

	public int putMainWindowHandle(int lMainWindowHandle)
	{
		Debug.TRACE(" TRACE: IUDESessionCtrl.putMainWindowHandle()|STDMETHOD(put_MainWindowHandle)\n");
		
		int iReturnCode = COM.VtblCall(18, m_ppSessionCtrl[0],lMainWindowHandle);
		return iReturnCode;
	}

	
	public int getHelpFilePath(String[] strHelpFilePath)
	{
		long[] pwszHelpFilePath = new long[1];
		
		int iReturnCode = COM.VtblCall(19, m_ppSessionCtrl[0],pwszHelpFilePath);
		
		if (iReturnCode == COM.S_OK) //Success
		{
			strHelpFilePath[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszHelpFilePath);
		}

		return iReturnCode;
	}


/**
 * Same pattern as getHelpFilePath, but uses vtable slot 20. The out array is filled only on
 * success.
 */
public int getUdeManualPath(String[] strManualPath)
	{
		long[] pwszManualPath = new long[1];
		
		int iReturnCode = COM.VtblCall(20, m_ppSessionCtrl[0],pwszManualPath);
		
		if (iReturnCode == COM.S_OK) //Success
		{
			strManualPath[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszManualPath);
		}

		return iReturnCode;
	}
	
	public int getReleaseNotesPath(String[] strReleaseNotesPath)
	{
		long[] pwszReleaseNotesPath = new long[1];
		
		int iReturnCode = COM.VtblCall(21, m_ppSessionCtrl[0],pwszReleaseNotesPath);
		
		if (iReturnCode == COM.S_OK) //Success
		{
			strReleaseNotesPath[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszReleaseNotesPath);
		}

		return iReturnCode;
	}

	public int showPlattformHelpId(int lParentHandle, int lHelpContext)
	{
		int iReturnCode = COM.VtblCall(22, m_ppSessionCtrl[0],lParentHandle,lHelpContext);

		return iReturnCode;
	}

	public int getMinTabWidth(int[] lMinTabWidth)
	{
		int iReturnCode = COM.VtblCall(23, m_ppSessionCtrl[0],lMinTabWidth);

		return iReturnCode;
	}

	public int getWorkspaceModified( boolean[] bRetVal)
	{
		Debug.TRACE(" TRACE: IUDESessionCtrl.getWorkspaceModified()|STDMETHOD(get_WorkspaceModified)\n");
		
		int[] iReturnValue = new int[1];
		int iReturnCode = COM.VtblCall(24, m_ppSessionCtrl[0],iReturnValue);

		// Any nonzero native value maps to true.
		bRetVal[0] = iReturnValue[0] != 0;
		
		return iReturnCode;
	}

	public int putWorkspaceModified(boolean bModified)
	{
		Debug.TRACE(" TRACE: IUDESessionCtrl.putWorkspaceModified()|STDMETHOD(put_WorkspaceModified)\n");
		// True is sent as 65535, with all 16 bits set, not as 1. False is sent as 0.
		int ibModified = bModified?65535:0;

		int iReturnCode = COM.VtblCall(25, m_ppSessionCtrl[0],ibModified);

		return iReturnCode;
	}

}
