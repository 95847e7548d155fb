/*
 * Bridges a CDT-side Eclipse integration to an external workbench connector, which it fetches
 * lazily from the framework delegator and caches. Workspace calls (load, close, select dialogs) go
 * through that connector and turn its integer codes into booleans or nullable strings, with 0
 * meaning success. After a workspace opens, createDefaultDebuggerConnector builds one
 * DebuggerConnectorObject per reported debugger name and stores those that connect;
 * getDebuggerConnector then prefers the active debugger over the default one. Event callbacks are
 * fanned out to every registered launch delegator, and notifyWorkspaceClosed disconnects and
 * disposes all stored connectors and drops the cached connector so the next call fetches it again.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;
import com.obreza.ude.eclipse.udeinterface.DebuggerConnectorObject;
import com.obreza.ude.eclipse.udeinterface.IUDEWorkbenchConnector;
import com.obreza.ude.eclipse.udeinterface.IUDEWorkbenchConnectorEventsDelegator;
import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;

import java.io.File;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

/**
 * Implements the events-delegator interface itself so that it can be handed to each
 * DebuggerConnectorObject it creates and relay the events it receives.
 */
public class CDTWorkbenchConnector implements IUDEWorkbenchConnectorEventsDelegator
{
	private UDEEclipseFrameworkDelegator m_FrameworkDelegator	= null;
	/**
	 * Connectors keyed by debugger name; filled only by createDefaultDebuggerConnector and emptied
	 * when the workspace closes.
	 */
	private HashMap<String,DebuggerConnectorObject> m_DebuggerConnectorObjMap	= null;
	
	/**
	 * Never changed in the shown code, so the default-connector step runs whenever it is called.
	 */
	private boolean m_bCreateDefaultDebuggerConnectorAfterOpen	= true;
	/**
	 * Name reported by notifyActiveDebuggerChanged; consulted before the default when picking a
	 * connector.
	 */
	private String m_strActiveDebugger 		= null;
	/**
	 * Name of the last debugger that connected during createDefaultDebuggerConnector, used as the
	 * fallback choice.
	 */
	private String m_strDefaultDebugger 	= null;
	/**
	 * Non-null while a workspace is open, as set by the open and close notifications.
	 */
	private String m_strWorkspacePath 		= null;
	/**
	 * Launch-side listeners that receive the forwarded events in registration order, kept free of
	 * duplicates.
	 */
	private Vector<IUDEWorkbenchConnectorEventsDelegator> m_LaunchWorkbenchConnectorEventsDelegator = null;
	/**
	 * Cached on the first successful lookup and reset on workspace close.
	 */
	private IUDEWorkbenchConnector m_WorkbenchConnector 			= null;
	
	/**
	 * The framework delegator may be null; then getWorkbenchConnector keeps returning null and the
	 * workspace calls report failure.
	 */
	public CDTWorkbenchConnector(UDEEclipseFrameworkDelegator FrameworkDelegator)
	{
		Debug.TRACE (" TRACE: CDTWorkbenchConnector()\n");
		m_DebuggerConnectorObjMap = new HashMap<String,DebuggerConnectorObject>();
		m_FrameworkDelegator = FrameworkDelegator;
		m_LaunchWorkbenchConnectorEventsDelegator = new Vector<IUDEWorkbenchConnectorEventsDelegator>();
	}
	
	public IUDEWorkbenchConnector getWorkbenchConnector ()
	{
		Debug.TRACE (" TRACE: CDTWorkbenchConnector.getWorkbenchConnector()\n");
		// Retries the lookup on every call until a connector is found, so a null result is not
		// cached.
		if (m_WorkbenchConnector == null && m_FrameworkDelegator != null)
	    {
	      UDEFrameWorkManangerObj FrameWorkManangerObj = m_FrameworkDelegator.getUDEFrameWorkManangerObj ();
	      if (FrameWorkManangerObj != null)
	        m_WorkbenchConnector = FrameWorkManangerObj.getWorkbenchConnector();
	    }
		return m_WorkbenchConnector;
	}
	
	public boolean createDefaultDebuggerConnector ()
	{
		Debug.TRACE (" TRACE: CDTWorkbenchConnector.createDefaultDebuggerConnector()\n");
		boolean bRetStat   = false;
		// When the flag is off, nothing is created and false is returned.
		if (m_bCreateDefaultDebuggerConnectorAfterOpen) {
			int iConnectCount = 0;
			// Slots whose name lookup failed are null here, and an empty array makes the loop skip
			// and the method return false.
			String DebuggerNames[] =  getAvailableDebugger ();
			for (int i = 0; i < DebuggerNames.length; i++)
	        {
				// A null result means no workbench connector is available; that debugger is then
				// not counted.
				DebuggerConnectorObject debuggerConnectorObj =
	            createDebuggerConnector ();
				if (debuggerConnectorObj != null) {
					boolean bDebuggerConnected = debuggerConnectorObj.CreateDebuggerConnector (DebuggerNames[i]);
		            if (bDebuggerConnected)
		            {
		            	// Each later success overwrites m_strDefaultDebugger, so the default ends
		            	// up as the last debugger that connected. Example: names A, B, C where B
		            	// fails gives map entries A and C, default C, count 2, and a false return
		            	// because 2 differs from 3.
		            	m_DebuggerConnectorObjMap.put (DebuggerNames[i], debuggerConnectorObj);
		            	iConnectCount++;
		            	m_strDefaultDebugger = DebuggerNames[i];
		            }
				}
	        }
			// True only when there is a debugger and every reported one got a connector.
			bRetStat = iConnectCount > 0 && iConnectCount == DebuggerNames.length;
			return bRetStat;
		}
		return bRetStat;
	}
	
	public boolean isWorkspaceAlreadyLoaded (String strWorkspaceName)
    {
		Debug.TRACE (" TRACE: CDTWorkbenchConnector.isWorkspaceAlreadyLoaded("+strWorkspaceName+")\n");
		// Compares case-insensitively against the path from notifyWorkspaceOpened; with no
		// workspace open the answer is false for any name.
		if (m_strWorkspacePath != null)
			return (m_strWorkspacePath.equalsIgnoreCase (strWorkspaceName));
		return false;
	}
    
    boolean isAnyWorkspaceLoaded ()
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.isAnyWorkspaceLoaded()\n");
    	if (m_strWorkspacePath != null) return true;
    	return false;
    }
    
    void setLaunchWorkbenchConnectorEventsDelegator (IUDEWorkbenchConnectorEventsDelegator LaunchWorkbenchConnectorEventsDelegator)
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.setLaunchWorkbenchConnectorEventsDelegator()\n");
    	// Vector.contains uses equals, so registering the same delegator twice keeps a single
    	// entry and it gets each event once.
    	if (!m_LaunchWorkbenchConnectorEventsDelegator.contains (LaunchWorkbenchConnectorEventsDelegator))
    		m_LaunchWorkbenchConnectorEventsDelegator.add (LaunchWorkbenchConnectorEventsDelegator);
    	
    }
    
    void removeLaunchWorkbenchConnectorEventsDelegator (IUDEWorkbenchConnectorEventsDelegator LaunchWorkbenchConnectorEventsDelegator)
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.removeLaunchWorkbenchConnectorEventsDelegator()\n");
    	// Removing a delegator that was never registered changes nothing.
    	if (m_LaunchWorkbenchConnectorEventsDelegator.contains (LaunchWorkbenchConnectorEventsDelegator))
    		m_LaunchWorkbenchConnectorEventsDelegator.remove (LaunchWorkbenchConnectorEventsDelegator);
    }
    
    @Override
    public void notifyProgramLoadStarted (String strProgramPath)
    {
    	IUDEWorkbenchConnectorEventsDelegator Event;
    	// Listeners are told first, in registration order, and the framework delegator is told
    	// last.
    	for (Enumeration<IUDEWorkbenchConnectorEventsDelegator> e = m_LaunchWorkbenchConnectorEventsDelegator.elements (); e.hasMoreElements (); ) {
    		Event = e.nextElement ();
    		Event.notifyProgramLoadStarted (strProgramPath);
    	}
    	m_FrameworkDelegator.notifyProgramLoadStarted (strProgramPath);
    }

    @Override
    public void notifyProgramLoaded (String strProgramPath)
    {
    	IUDEWorkbenchConnectorEventsDelegator Event;
    	for (Enumeration<IUDEWorkbenchConnectorEventsDelegator> e = m_LaunchWorkbenchConnectorEventsDelegator.elements (); e.hasMoreElements (); ) {
    		Event = e.nextElement ();
    		Event.notifyProgramLoaded (strProgramPath);
    	}
    	m_FrameworkDelegator.notifyProgramLoaded (strProgramPath);
    }
    
    @Override
    public void notifyIPChanged (String strNewLocation, int lIndex)
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.notifyIPChanged("+strNewLocation+", "+lIndex+")\n");
    	IUDEWorkbenchConnectorEventsDelegator Event;
    	// Unlike the load events, IP and breakpoint events go only to the registered listeners,
    	// not to the framework delegator.
    	for (Enumeration<IUDEWorkbenchConnectorEventsDelegator> e = m_LaunchWorkbenchConnectorEventsDelegator.elements (); e.hasMoreElements (); ) {
    		Event = e.nextElement ();
    		Event.notifyIPChanged (strNewLocation, lIndex);
    	}
    }
    
    @Override
    public void notifyBreakpointAdded (String strBreakDescription, int lIndex)
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.notifyBreakpointAdded("+strBreakDescription+", "+lIndex+")\n");
    	IUDEWorkbenchConnectorEventsDelegator Event;
    	for (Enumeration<IUDEWorkbenchConnectorEventsDelegator> e = m_LaunchWorkbenchConnectorEventsDelegator.elements (); e.hasMoreElements (); ) {
    		Event = e.nextElement ();
    		Event.notifyBreakpointAdded (strBreakDescription, lIndex);
    	}
    }
    
    @Override
    public void notifyBreakpointRemoved (String strBreakDescription, int lIndex)
    {
    	IUDEWorkbenchConnectorEventsDelegator Event;
    	for (Enumeration<IUDEWorkbenchConnectorEventsDelegator> e = m_LaunchWorkbenchConnectorEventsDelegator.elements (); e.hasMoreElements (); ) {
    		Event = e.nextElement ();
    		Event.notifyBreakpointRemoved (strBreakDescription, lIndex);
    	}
    }
    
    @Override
    public void notifyBreakpointChanged (String strBreakDescription, int lEnabled)
    {
    	IUDEWorkbenchConnectorEventsDelegator Event;
    	for (Enumeration<IUDEWorkbenchConnectorEventsDelegator> e = m_LaunchWorkbenchConnectorEventsDelegator.elements (); e.hasMoreElements (); ) {
    		Event = e.nextElement ();
    		Event.notifyBreakpointChanged (strBreakDescription, lEnabled);
    	}
    }
    
    @Override
    public void notifyRequestSourceFilePath (String strSourcefileFragment)
    {
    	// Returns nothing; the fragment is only broadcast to the registered listeners.
    	IUDEWorkbenchConnectorEventsDelegator Event;
    	for (Enumeration<IUDEWorkbenchConnectorEventsDelegator> e = m_LaunchWorkbenchConnectorEventsDelegator.elements (); e.hasMoreElements (); ) {
    		Event = e.nextElement ();
    		Event.notifyRequestSourceFilePath (strSourcefileFragment);
    	}
    }
    
    public void notifyWorkspaceOpened (String pszNewWorkspacePath)
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.notifyWorkspaceOpened("+pszNewWorkspacePath+")\n");
    	// Only records the path; debugger connectors are created separately by
    	// createDefaultDebuggerConnector.
    	m_strWorkspacePath = pszNewWorkspacePath;
    }
    
    public void notifyWorkspaceClosed ()
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.notifyWorkspaceClosed()\n");
    	// Clearing the names means getDebuggerConnector finds nothing from here on, even before
    	// the map is emptied.
    	m_strWorkspacePath = null;
    	m_strActiveDebugger = null;
    	m_strDefaultDebugger = null;
    	for (DebuggerConnectorObject debuggerConnectorObject : m_DebuggerConnectorObjMap.values())
        {
          if (debuggerConnectorObject != null)
          {
        	  // Each connector is disconnected before being disposed; null map values are skipped.
        	  debuggerConnectorObject.DisconnectDebuggerConnector ();
        	  debuggerConnectorObject.Dispose ();
          }
        }
    	m_DebuggerConnectorObjMap.clear ();
    	// Dropping the cache makes the next getWorkbenchConnector ask the framework again.
    	m_WorkbenchConnector = null;
    }
    
    public void notifyActiveDebuggerChanged (String wszNewDebugger)
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.notifyActiveDebuggerChanged("+wszNewDebugger+")\n");
    	// Only the name is stored; if no connector exists under it, getDebuggerConnector falls
    	// back to the default.
    	m_strActiveDebugger = wszNewDebugger;
    }
    
    public void notifySessionClosed ()
    {
    	// Only traces; no state changes on session close.
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.notifySessionClosed()\n");
    }
    
    public DebuggerConnectorObject getDebuggerConnector ()
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.getDebuggerConnector()\n");
	    DebuggerConnectorObject debuggerConnectorObj = null;
	    if (m_strActiveDebugger != null) {
	      debuggerConnectorObj = m_DebuggerConnectorObjMap.get (m_strActiveDebugger);
	    }
	    // Example: active "X" with no map entry and default "Y" present returns Y's connector;
	    // with neither present the result is null.
	    if (debuggerConnectorObj == null && m_strDefaultDebugger != null)
	    {
	    	debuggerConnectorObj = m_DebuggerConnectorObjMap.get (m_strDefaultDebugger);
	    }
	    return debuggerConnectorObj;
    }
    
    public boolean loadWorkspace (String strWorkspaceName, String strTargetConfiguration, String strDiagnosticOutput)
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.loadWorkspace("+strWorkspaceName+")\n");
    	// Starts at a nonzero code so that a missing workbench connector makes the method return
    	// false.
    	int rc=0x80004005;
    	if (getWorkbenchConnector () != null) {
    		// Target configuration and diagnostic output are applied before opening, and any
    		// nonzero code from them aborts without touching the workspace.
    		if (strTargetConfiguration != null) {
    			int rc1 = m_WorkbenchConnector.setTargetConfiguration(strTargetConfiguration);
    			if (rc1 != 0) return false;
    		}
    		if (strDiagnosticOutput != null && strDiagnosticOutput.length() > 0) {
    			int rc1 = m_WorkbenchConnector.messageOutputFile(strDiagnosticOutput);
    			if (rc1 != 0) return false;
    		}
    		// A missing file leaves rc nonzero, so the create branch below runs; an existing file
    		// that fails to open also falls through to create.
    		File WorkspaceFile = new File (strWorkspaceName);
		    /* First try to open the workspace */
    		if (WorkspaceFile.exists ())
    			rc = m_WorkbenchConnector.openExistingWorkspace (strWorkspaceName);

	       /* If opening failed, try to create a new one */
		    if (rc != 0)
		    	rc = m_WorkbenchConnector.createNewWorkspace (strWorkspaceName);

    	}
    	if (rc == 0)
    		return true;
    	return false;
    }
    
    public boolean closeWorkspace ()
    {
    	Debug.TRACE (" TRACE: CDTWorkbenchConnector.closeWorkspace()\n");
    	// Returns false both with no connector and on a nonzero code; the stored workspace state
    	// is reset separately by notifyWorkspaceClosed.
    	if (getWorkbenchConnector () != null) {
    		int rc = m_WorkbenchConnector.closeWorkspace ();
    		if (rc == 0) 
    			return true;
    		else
    			return false;
    	}
    	return false;
    }
    
    public String selectWorkspace(Composite comp, int iFunc, String strInitialPath) {
        Debug.TRACE(" TRACE: CDTWorkbenchConnector.selectWorkspace(" + strInitialPath + ")\n");
        if(getWorkbenchConnector() != null)
        {
            // The parent composite's window handle is passed to the dialog, or 0 when no parent is
            // given.
            int lDlgWindowHandle = 0;
            if(comp != null)
                lDlgWindowHandle = (int)comp.handle;
            // One-element array used as an output parameter filled by the connector; its value is
            // returned only when the code is 0, otherwise null.
            String strWorkspaceName[] = new String[1];
            int rc = m_WorkbenchConnector.selectWorkspace(iFunc, strInitialPath, lDlgWindowHandle, strWorkspaceName);
            if(rc == 0)
                return strWorkspaceName[0];
        }
        return null;
    }
    
    public String selectTargetConfiguration (Composite comp, int iFunc, String strInitialPath) {
    	Debug.TRACE(" TRACE: CDTWorkbenchConnector.selectTargetConfiguration(" + strInitialPath + ")\n");
        if(getWorkbenchConnector() != null)
        {
            int lDlgWindowHandle = 0;
            if(comp != null)
                lDlgWindowHandle = (int)comp.handle;
            // Same output-parameter pattern as selectWorkspace, returning null on a nonzero code
            // or with no connector.
            String strTargetConfiguration[] = new String[1];
            int rc = m_WorkbenchConnector.selectTargetConfiguration(iFunc, strInitialPath, lDlgWindowHandle, strTargetConfiguration);
            if(rc == 0)
                return strTargetConfiguration[0];
        }
        return null;
    }
    
    public void clearBreakpointAllTables ()
    {
    	DebuggerConnectorObject debuggerConnectorObject;
    	// Applies to every stored connector, whether active or not.
    	Collection<DebuggerConnectorObject> c = m_DebuggerConnectorObjMap.values();
    	Iterator<DebuggerConnectorObject> itr = c.iterator();
    	while(itr.hasNext()){
    		debuggerConnectorObject = itr.next();
    		if (debuggerConnectorObject != null)
    			debuggerConnectorObject.ClearBreakpointTable ();
    	}
    }

	/**
	 * Returns null when no workbench connector is available; otherwise the new object receives the
	 * connector and this instance as its events delegator.
	 */
	private DebuggerConnectorObject createDebuggerConnector () {
		DebuggerConnectorObject debuggerConnectorObj = null;
		if (getWorkbenchConnector () != null && getWorkbenchConnector () != null) {
			debuggerConnectorObj = new DebuggerConnectorObject (m_WorkbenchConnector, this);
		}
		return debuggerConnectorObj;
	}
	
	public String[] getAvailableDebugger () {
		if (getWorkbenchConnector () != null) {
			int iDebuggerCount[] = new int[1];
			// The count comes back through a one-element array; a nonzero code yields an empty
			// array.
			int rc = m_WorkbenchConnector.getDebuggerCount (iDebuggerCount);
			if (rc == 0) {
				
				int iDbgCnt = iDebuggerCount[0];
				// Array length follows the reported count; a name whose lookup fails leaves its
				// slot null rather than shrinking the array. Example: count 3 with index 1 failing
				// gives a name, null, a name.
				String strDebuggerNames[] = new String[iDbgCnt];
				for (int i = 0; i < iDbgCnt; i++) {
			
					String strActDebuggerNames[] = new String[1];
					rc = m_WorkbenchConnector.getDebuggerName (i, strActDebuggerNames);
					if (rc == 0) {
						strDebuggerNames[i] = strActDebuggerNames[0];
					}
				}
				return strDebuggerNames;
			}
		}
		// Also returned when no workbench connector is available.
		return new String[0];
	}
}
