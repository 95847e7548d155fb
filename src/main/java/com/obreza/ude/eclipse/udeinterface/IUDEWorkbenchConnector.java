package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.IUnknown;

public class IUDEWorkbenchConnector extends IUnknown
{

	/**
	 * Holds the queried interface pointer at index 0. It is set to 0 when QueryInterface fails,
	 * and this 0 is still passed to later calls.
	 */
	private long[] m_ppWorkbenchConnector = null;
	private UDEFrameWorkManangerObj m_FrameWorkManangerObj = null; 

	/**
	 * Values for the iFunc argument of selectWorkspace.
	 */
	public static final int EXTWSP_SELECT_EXISTING_WSP	= 0;	///< select existing workspace
	public static final int EXTWSP_CREATE_NEW_WSP		= 1;	///< create new workspace
	public static final int EXTWSP_IMPORT_WSP			= 2;	///< import from existing workspace
	public static final int EXTWSP_EXPORT_WSP			= 3;	///< export existing workspace

	/**
	 * Values for the iFunc argument of selectTargetConfiguration.
	 */
	public static final int EXTCFG_BROWSE				= 0;	///< browse & use existing target configuration
	public static final int EXTCFG_CREATE				= 1;	///< create & use new target configuration
	public static final int EXTCFG_FIND					= 2;	///< analyse connected JTAG hardware then use existing/new target configuration
	public static final int EXTCFG_EXPORT				= 3;	///< export selected target configuration
	public static final int EXTCFG_EXPORT_FROM_LIB		= 4;	///< export target configuration from library


	public IUDEWorkbenchConnector(long iAddress, UDEFrameWorkManangerObj FrameWorkManangerObj) {
		super(iAddress);
		
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector()\n");

		m_FrameWorkManangerObj = FrameWorkManangerObj;
		m_ppWorkbenchConnector = new long[1];
		int result = QueryInterface(UDEInterfaceGUIDs.IIDIUDEWorkbenchConnector, m_ppWorkbenchConnector);
		
		//Not success?
		if (result != COM.S_OK) {
			m_ppWorkbenchConnector[0] = 0;
		}
		
	}

	/**
	 * redirect diagnosis messages into an ASCII file
	 * @param strDiagOutputPath path & filename
	 */
	public int messageOutputFile(String strDiagOutputPath)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.messageOutputFile()\n");

		// Unlike IUDESessionCtrl, the input string is never disposed here, and the call result is
		// returned directly.
		CComBSTRInputParameter DiagOutputPath = new CComBSTRInputParameter(strDiagOutputPath);
		return COM.VtblCall(3, m_ppWorkbenchConnector[0], DiagOutputPath.GetBSTRPointer());
	}
	
	/**
	 * set debugger target configuration
	 * @param strTargetConfigPath target configuration filename
	 */
	public int setTargetConfiguration(String strTargetConfigPath)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.setTargetConfiguration()\n");

		CComBSTRInputParameter TargetConfigPath = new CComBSTRInputParameter(strTargetConfigPath);
		return COM.VtblCall(4, m_ppWorkbenchConnector[0], TargetConfigPath.GetBSTRPointer());
	}
	
	/**
	 * execute start command scripts
	 * @param strScriptPath optional script file
	 * @param strStartFuncName optional script start function
	 * @param bDebugScript if TRUE execute strStartFuncName using script debugger
	 */
	public int execStartScript(String strScriptPath, String strStartFuncName, boolean bDebugScript)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.execStartScript()\n");

		// Neither input string is disposed after the call.
		CComBSTRInputParameter ScriptPath = new CComBSTRInputParameter(strScriptPath);
		CComBSTRInputParameter StartFuncName = new CComBSTRInputParameter(strStartFuncName);
		
		// The flag is passed to the native side as 1 or 0.
		int iDebugScriptFlag = bDebugScript?1:0 ;
		
		return COM.VtblCall(5, m_ppWorkbenchConnector[0], ScriptPath.GetBSTRPointer(), StartFuncName.GetBSTRPointer(), iDebugScriptFlag);
	}

	/**
	 * create a new workspace 
	 * @param strNewWorkspaceName new name
	 */
	public int createNewWorkspace(String strNewWorkspaceName)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.createNewWorkspace()\n");
		CComBSTRInputParameter NewWorkspaceName = new CComBSTRInputParameter(strNewWorkspaceName);
		return COM.VtblCall(6, m_ppWorkbenchConnector[0], NewWorkspaceName.GetBSTRPointer());
	}

	/**
	 * open an existing workspace
	 * @param strWorkspaceName workspace filename
	 */
	public int openExistingWorkspace(String strWorkspaceName)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.openExistingWorkspace()\n");
		CComBSTRInputParameter WorkspaceName = new CComBSTRInputParameter(strWorkspaceName);
		return COM.VtblCall(7, m_ppWorkbenchConnector[0], WorkspaceName.GetBSTRPointer());
	}

	/**
	 * save the current workspace
	 */
	public int saveWorkspace()
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.saveWorkspace()\n");
		return COM.VtblCall(8, m_ppWorkbenchConnector[0]);
	}

	/**
	 * close the current workspace
	 */
	public int closeWorkspace()
	{

		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.closeWorkspace()\n");
		return COM.VtblCall(9, m_ppWorkbenchConnector[0]);
	}

	/**
	 * get the name of the current workspace
	 */
	public int getWorkspaceName(String[] strWorkspaceName)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.getWorkspaceName()\n");

		long[] pwszWorkspaceName = new long[1];
		// The name is converted into index 0 only when the return code is 0; otherwise the
		// caller's array is left unchanged.
		int rc = COM.VtblCall(10, m_ppWorkbenchConnector[0], pwszWorkspaceName);

		if (rc == COM.S_OK) //Success
		{
			strWorkspaceName[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszWorkspaceName);
		}

		return rc;
	}

	/**
	 * query the debugger list
	 * @param iDebuggerCount [OUT] number of debugger
	 */
	public int getDebuggerCount(int[] iDebuggerCount)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.getDebuggerCount()\n");
		// The native side writes the count into index 0 of the caller's array.
		return COM.VtblCall(11, m_ppWorkbenchConnector[0], iDebuggerCount);
	}

	/**
	 * query the debugger name (eg axonSim)
	 * @param iDebuggerIndex index of debugger list
	 */
	public int getDebuggerName(int iDebuggerIndex, String[] strDebuggerName)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.getDebuggerName()\n");

		long[] pwszDebuggerName = new long[1];
		int rc = COM.VtblCall(12, m_ppWorkbenchConnector[0], iDebuggerIndex, pwszDebuggerName);
		
		if (rc == COM.S_OK) //Success
		{
			strDebuggerName[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszDebuggerName);

		}

		return rc;
	}

	/**
	 * get the debugger instance, the debugger is created implicitly  if required
	 * @param strDebuggerName debugger name (e.g. "axonSim" or "SL20Sim"). must not be empty
	 * @param DebuggerConnector
	 * pointer to the debugger connector object
	 */
	public int createDebugConnector(String strDebuggerName, IUDEDebugConnector[] DebuggerConnector)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.createDebugConnector()\n");

		CComBSTRInputParameter DebuggerName = new CComBSTRInputParameter(strDebuggerName);
		// The returned object pointer is pointer-sized, as the IUDEDebugConnector constructor takes it.
		long[] DebuggerUnknownPointer = new long[1];
		
		int rc = COM.VtblCall(13, m_ppWorkbenchConnector[0], DebuggerName.GetBSTRPointer(), DebuggerUnknownPointer);
		
		if (rc == COM.S_OK) //Success
		{
			// A connector wrapper is created only on success; on failure DebuggerConnector[0] is
			// left as it was.
			DebuggerConnector[0] = new IUDEDebugConnector(DebuggerUnknownPointer[0]);
		}

		return rc;
	}

	/**
	 * set workspace selection arguments and return selected workspace
	 * @param iFunc EXTWSP_CREATE_NEW_WSP or EXTWSP_SELECT_EXISTING_WSP
	 * @param strInitialPath optional pre-selection of the workspace name and location
	 * @param lMainWindowHandle optional a application provides the parent window handle for modal dialog implementations
	 * @param strWorkspaceName workspace filename including path
	 */
	public int selectWorkspace(int iFunc, String strInitialPath, int lMainWindowHandle, String[] strWorkspaceName)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.selectWorkspace()\n");
		CComBSTRInputParameter InitialPath = new CComBSTRInputParameter(strInitialPath);
		
		long[] pwszWorkspaceName = new long[1];
		// Argument order is iFunc, preselection, parent handle, then the out pointer.
		int rc = COM.VtblCall(14, m_ppWorkbenchConnector[0], iFunc, InitialPath.GetBSTRPointer(), lMainWindowHandle, pwszWorkspaceName);

		if (rc == COM.S_OK) //Success
		{
			// Only the success path converts and logs the selected name.
			strWorkspaceName[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszWorkspaceName);
			Debug.TRACE(" TRACE: IUDEWorkbenchConnector.selectWorkspace() " + strWorkspaceName[0] + " created\n");
		}

		
		return rc;
	}

	/**
	 * set target configuration selection arguments and return resulting target configuration name
	 * @param iFunc one of the EXTCFG_ values
	 * @param strInput optional pre-selection eg. target config. name or a dedicated device name
	 * @param lMainWindowHandle optional a application provides the parent window handle for modal dialog implementations
	 *  @param strTargetConfiguration target configuration filename including path
	 */
	public int selectTargetConfiguration(int iFunc, String strInput, int lMainWindowHandle, String[] strTargetConfiguration)
	{
		Debug.TRACE(" TRACE: IUDEWorkbenchConnector.selectTargetConfiguration()\n");
		CComBSTRInputParameter Input = new CComBSTRInputParameter(strInput);

		long[] pwszTargetConfiguration = new long[1];
		// Same argument layout as selectWorkspace, but uses vtable slot 15 and takes an EXTCFG_
		// value.
		int rc = COM.VtblCall(15, m_ppWorkbenchConnector[0], iFunc, Input.GetBSTRPointer(), lMainWindowHandle, pwszTargetConfiguration);
		
		if (rc == COM.S_OK) //Success
		{
			strTargetConfiguration[0] = IUdeJavaCOMInterfaceImpl.ConvertBSTRReturnValue(pwszTargetConfiguration);
			Debug.TRACE(" TRACE: IUDEWorkbenchConnector.selectTargetConfiguration() " + strTargetConfiguration[0] + " created\n");
		}

		return rc;
	}
	
	/**
	 * main window handle held by the framework manager
	 */
	public int getMainWindowHandle() {

		// This reads the handle from the framework manager, not through the COM interface, so it
		// needs no native pointer.
		return m_FrameWorkManangerObj.getMainWindowHandle();
	}

	/**
	 * passes the main window handle to the framework manager
	 */
	public void putMainWindowHandle(int lMainWindowHandle) {

		// The handle is only handed to the framework manager; no COM call is made here.
		m_FrameWorkManangerObj.putMainWindowHandle(lMainWindowHandle);
		
	}

	
	
}
