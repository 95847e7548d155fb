package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEPreferencepage;

/**
 * One debugger of the loaded UDE workspace. It creates the debugger's IUDEDebugConnector through
 * the workbench connector, connects an IUDEWorkbenchConnectorEvents sink to it, so the program,
 * IP, breakpoint and source path events of that debugger reach the delegator, and turns the COM
 * result codes of the debug connector into boolean results (0 = success).
 */
public class DebuggerConnectorObject
{
	private IUDEWorkbenchConnector                  m_WorkbenchConnector                = null;
	private IUDEWorkbenchConnectorEventsDelegator   m_WorkbenchConnectorEventsDelegator = null;
	private IUDEDebugConnector                      m_DebugConnector                    = null;
	private IUDEWorkbenchConnectorEvents            m_WorkbenchConnectorEvents          = null;

	public DebuggerConnectorObject(IUDEWorkbenchConnector WorkbenchConnector, IUDEWorkbenchConnectorEventsDelegator WorkbenchConnectorEventsDelegator)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject()\n");
		m_WorkbenchConnector = WorkbenchConnector;
		m_WorkbenchConnectorEventsDelegator = WorkbenchConnectorEventsDelegator;
	}

	/**
	 * Creates the debug connector of the named debugger and connects the event sink to it. The
	 * debugger gets the preference whether CDT breakpoints apply to all cores.
	 * @param strDebuggerName debugger name as reported by the workbench connector
	 * @return true if the debug connector was created
	 */
	public boolean CreateDebuggerConnector(String strDebuggerName)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.CreateDebuggerConnector(" + strDebuggerName + ")\n");
		// One-element array that receives the out parameter of the COM call.
		IUDEDebugConnector[] DebugConnector = new IUDEDebugConnector[1];
		int rc = m_WorkbenchConnector.createDebugConnector(strDebuggerName, DebugConnector);
		// On failure no connector or event sink is kept, so the other methods return false.
		if (rc == 0)
		{
			m_DebugConnector = DebugConnector[0];
			// The debug connector object is the source of this debugger's workbench connector events.
			m_WorkbenchConnectorEvents = new IUDEWorkbenchConnectorEvents(m_DebugConnector.getAddress(), m_WorkbenchConnectorEventsDelegator);
			m_WorkbenchConnectorEvents.connect();
			// The preference is read only here; a later change applies only to debug connectors
			// created afterwards.
			m_DebugConnector.SetApplyBreakpointToAll(UDEPreferencepage.ApplyCDTBreakpointsToAllCores());
		}
		return (rc == 0);
	}

	/**
	 * Stops the events of this debugger. Must be called before Dispose().
	 */
	public void DisconnectDebuggerConnector()
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.DisconnectDebuggerConnector()\n");
		if (m_WorkbenchConnectorEvents != null)
		{
			// The sink is not dropped here; Dispose drops it without disconnecting, which is why
			// this call has to come first.
			m_WorkbenchConnectorEvents.disconnect();
		}
	}

	/**
	 * Releases the debug connector. The object is of no further use.
	 */
	public void Dispose()
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.Dispose()\n");
		if (m_DebugConnector != null)
		{
			// After Release every other method returns false, since the connector is null.
			m_DebugConnector.Release();
		}
		m_DebugConnector = null;
		m_WorkbenchConnectorEvents = null;
		m_WorkbenchConnector = null;
	}

	/**
	 * Removes every breakpoint of the debugger, from the last index to the first.
	 */
	public void ClearBreakpointTable()
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.ClearBreakpointTable()\n");
		if (m_DebugConnector != null)
		{
			int[] iBreakpointCount = new int[1];
			if (m_DebugConnector.GetBreakpointCount(iBreakpointCount) == 0)
			{
				// Counting down keeps every index still to be removed valid if a removal moves the
				// later entries down. Failed removals are not checked, so entries can remain.
				for (int i = iBreakpointCount[0] - 1; i >= 0; i--)
				{
					m_DebugConnector.RemoveBreakpointIndex(i);
				}
			}
		}
	}

	/**
	 * @param strBinaryPath full path of the program file
	 */
	public boolean LoadProgram(String strBinaryPath)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.LoadProgram(" + strBinaryPath + ")\n");
		if (m_DebugConnector != null)
		{
			return (m_DebugConnector.LoadProgramFile(strBinaryPath) == 0);
		}
		return false;
	}

	/**
	 * Looks up the module descriptions of the debugger. A description is read as
	 * {@code <module>;<path>}, the two values given to AddModulDescription.
	 * @param strSearchPath module to look for (case is ignored)
	 * @return the path given for the module, or null
	 */
	public String FindModulDescription(String strSearchPath)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.FindModulDescription(" + strSearchPath + ")\n");
		if (m_DebugConnector != null)
		{
			int[] iModulCount = new int[1];
			if (m_DebugConnector.GetModulDescriptionCount(iModulCount) == 0)
			{
				// The first matching description wins; failing calls, null descriptions and
				// descriptions without ';' are skipped.
				for (int i = 0; i < iModulCount[0]; i++)
				{
					String[] strModulDescription = new String[1];
					if (m_DebugConnector.GetModulDescription(i, strModulDescription) == 0 && strModulDescription[0] != null)
					{
						// Split at the first ';': "main.c;C:\src\main.c" searched as "MAIN.C"
						// gives "C:\src\main.c".
						int iSeparator = strModulDescription[0].indexOf(';');
						if ((iSeparator >= 0) && strModulDescription[0].substring(0, iSeparator).equalsIgnoreCase(strSearchPath))
						{
							return strModulDescription[0].substring(iSeparator + 1);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Tells the debugger where the source file of a module is.
	 * @param strModul module as the debugger names it
	 * @param strModulPath full path of the source file
	 */
	public boolean AddModulDescription(String strModul, String strModulPath)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.AddModulDescription(" + strModul + ", " + strModulPath + ")\n");
		if (m_DebugConnector != null)
		{
			return (m_DebugConnector.AddModulDescription(strModul, strModulPath) == 0);
		}
		return false;
	}

	/**
	 * @return true only if the breakpoint at that index exists and is enabled
	 */
	public boolean GetBreakpointEnabledByIndex(int iBreakpointIndex)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.GetBreakpointEnabledByIndex(" + iBreakpointIndex + ")\n");
		if (m_DebugConnector != null)
		{
			boolean[] bEnabled = new boolean[1];
			// bEnabled is read only when the call succeeded, so a failure gives false.
			return (m_DebugConnector.GetEnableBreakpointIndex(iBreakpointIndex, bEnabled) == 0) && bEnabled[0];
		}
		return false;
	}

	/**
	 * @param strBreakDescription receives at index 0 the debugger's description of the new breakpoint
	 */
	public boolean AddBreakpoint(String strModulePath, int iLineNumber, String[] strBreakDescription)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.AddBreakpoint(" + strModulePath + ", " + iLineNumber + ")\n");
		if (m_DebugConnector != null)
		{
			// strBreakDescription must have at least one element for the connector to write into.
			return (m_DebugConnector.AddBreakpoint(strModulePath, iLineNumber, strBreakDescription) == 0);
		}
		return false;
	}

	public boolean SetEnableBreakpoint(String strBreakDescription, boolean bEnable)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.SetEnableBreakpoint(" + strBreakDescription + ", " + bEnable + ")\n");
		if (m_DebugConnector != null)
		{
			return (m_DebugConnector.SetEnableBreakpoint(strBreakDescription, bEnable) == 0);
		}
		return false;
	}

	public boolean RemoveBreakpoint(String strBreakDescription)
	{
		Debug.TRACE(" TRACE: DebuggerConnectorObject.RemoveBreakpoint(" + strBreakDescription + ")\n");
		if (m_DebugConnector != null)
		{
			return (m_DebugConnector.RemoveBreakpoint(strBreakDescription) == 0);
		}
		return false;
	}
}
