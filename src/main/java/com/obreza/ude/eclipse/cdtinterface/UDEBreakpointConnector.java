/*
 * Keeps Eclipse CDT line breakpoints and the UDE debugger's breakpoints in step in both
 * directions. UDE notifications create, enable or remove CDT breakpoints, and breakpoint-manager
 * callbacks add, enable or remove UDE breakpoints. Each pair is tracked by an inner converter held
 * in m_BreakpointList, matched either by CDT breakpoint identity or by UDE location description.
 * Two flags stop a change from echoing back: m_strLastBreakDescription is non-null while the
 * connector drives UDE, and m_bCDTBreakpointChange is true while it edits CDT breakpoints.
 * notifyProgramLoadStarted resets both sides, and notifyProgramLoaded then pushes the existing CDT
 * breakpoints to UDE.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.UDEPreferencepage;
import com.obreza.ude.eclipse.udeinterface.DebuggerConnectorObject;
import com.obreza.ude.eclipse.udeinterface.IUDEWorkbenchConnectorEventsDelegator;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.cdt.debug.core.CDIDebugModel;
import org.eclipse.cdt.debug.core.model.ICBreakpoint;
import org.eclipse.cdt.debug.core.model.ICLineBreakpoint;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;

public class UDEBreakpointConnector implements IUDEWorkbenchConnectorEventsDelegator, IBreakpointListener {
	private IBreakpointManager m_BreakpointManager = null;
	private UDEAsynchLaunchObject m_AsynchLaunchObject = null;
	/**
	 * Non-null while this object issues a UDE breakpoint command or resets the tables, so the UDE
	 * notify handlers ignore the notifications those commands raise.
	 */
	private String m_strLastBreakDescription = null;
	/**
	 * True while a converter creates, enables or removes a CDT breakpoint, so the
	 * breakpoint-listener callbacks ignore the resulting events.
	 */
	private boolean m_bCDTBreakpointChange = false;
	/**
	 * One converter per synchronised breakpoint; both add methods look up first, so a breakpoint
	 * or description is not listed twice.
	 */
	private Vector<UDEBreakpointDescrConverter> m_BreakpointList = null;
	
	UDEBreakpointConnector(UDEAsynchLaunchObject AsynchLaunchObj) {
		m_AsynchLaunchObject = AsynchLaunchObj;
        m_BreakpointManager = DebugPlugin.getDefault().getBreakpointManager();
        m_BreakpointList = new Vector<UDEBreakpointDescrConverter>();
	}

	private DebuggerConnectorObject getDebuggerConnector() {
		return m_AsynchLaunchObject.getDebuggerConnector();
	}

	private CDTWorkbenchConnector getWorkbenchConnector() {
		return m_AsynchLaunchObject.getWorkbenchConnector();
	}
	
	public UDEBreakpointDescrConverter findBreakpointDescrConverter(ICBreakpoint cBrp) {
		Enumeration<UDEBreakpointDescrConverter> e = m_BreakpointList.elements();
		while(e.hasMoreElements()) {
			UDEBreakpointDescrConverter BrpConv = e.nextElement();
			if(BrpConv.IsThisBreakpoint(cBrp)) return BrpConv;
		}
		return null;
	}
	/**
	 * Matches by UDE location description through the inherited isThisLocation; returns null when
	 * no converter matches.
	 */
	public UDEBreakpointDescrConverter findBreakpointDescrConverter(String strBreakpointDescr) {
		Enumeration<UDEBreakpointDescrConverter> e = m_BreakpointList.elements();
		while(e.hasMoreElements()) {
			UDEBreakpointDescrConverter BrpConv = e.nextElement();
			if(BrpConv.isThisBreakpoint(strBreakpointDescr)) return BrpConv;
		}
		return null;
	}
	/**
	 * Returns the existing converter for this CDT breakpoint, or creates and registers a new one.
	 */
	public UDEBreakpointDescrConverter addBreakpointDescrConverter(ICBreakpoint cBrp) {
		UDEBreakpointDescrConverter BrpConv = findBreakpointDescrConverter(cBrp);
		if(BrpConv == null) {
			BrpConv = new UDEBreakpointDescrConverter(cBrp);
			m_BreakpointList.add(BrpConv);
		}
		return BrpConv;
	}
	public UDEBreakpointDescrConverter addBreakpointDescrConverter(String strBreakpointDescr) {
		UDEBreakpointDescrConverter BrpConv = findBreakpointDescrConverter(strBreakpointDescr);
		if(BrpConv == null) {
			BrpConv = new UDEBreakpointDescrConverter(strBreakpointDescr);
			m_BreakpointList.add(BrpConv);
		}
		return BrpConv;
	}
	//---------------------------------------------------------------------
	// UDE debugger notifications
	//---------------------------------------------------------------------
	public void notifyBreakpointAdded(String strBreakDescription, int index) {
		// Skipped during the connector's own UDE commands and when restoring UDE breakpoints to
		// editors is turned off in the preferences. The enabled state is read from the debugger by
		// index; if no CDT breakpoint can be found or created, the converter is dropped again.
		if((m_strLastBreakDescription == null) && (UDEPreferencepage.RestoreUDEBreakpointsToCDTEditors())) {
			UDEBreakpointDescrConverter BrpConv = addBreakpointDescrConverter(strBreakDescription);
	        DebuggerConnectorObject debuggerConnectorObject = getDebuggerConnector();
	        if(debuggerConnectorObject != null) {
	        	boolean bEnabled = debuggerConnectorObject.GetBreakpointEnabledByIndex(index);
				if(!BrpConv.createCDTBreakpoint(bEnabled))
					m_BreakpointList.removeElement(BrpConv);
	        }
		}
	}

	public void notifyBreakpointChanged(String strBreakDescription, int enabled) {
		// An enabled value above zero enables the CDT breakpoint; zero or below disables it.
		if((m_strLastBreakDescription == null) && (UDEPreferencepage.RestoreUDEBreakpointsToCDTEditors())) {
			UDEBreakpointDescrConverter BrpConv = findBreakpointDescrConverter(strBreakDescription);
			if(BrpConv != null) {
				BrpConv.enableCDTBreakpoint(enabled > 0);
			}
		}
	}

	public void notifyBreakpointRemoved(String strBreakDescription, int index) {
		if((m_strLastBreakDescription == null) && (UDEPreferencepage.RestoreUDEBreakpointsToCDTEditors())) {
			UDEBreakpointDescrConverter BrpConv = findBreakpointDescrConverter(strBreakDescription);
			if(BrpConv != null) {
				// The converter stays listed if the CDT breakpoint could not be removed, so a
				// later removal notification can try again.
				if(BrpConv.removeCDTBreakpoint()) {
					m_BreakpointList.removeElement(BrpConv);
				}
			}
		}
	}

	public void notifyIPChanged(String strNewLocation, int lIndex) {
	}

	public void notifyProgramLoadStarted(String strProgramPath) {
		CDTWorkbenchConnector workbenchConnector = getWorkbenchConnector();
		if(workbenchConnector != null) {
			// Any non-null value silences the notify handlers while the tables are cleared below.
			m_strLastBreakDescription = "UDEInitializeBreakTables";
			boolean bAddUDEBreakpoints	= UDEPreferencepage.UseUDEBreakpoints();
			boolean bAddCDTBreakpoints	= UDEPreferencepage.UseCDTBreakpoints();
			if(!bAddUDEBreakpoints) workbenchConnector.clearBreakpointAllTables();
			if(!bAddCDTBreakpoints) {
				// Each CDT breakpoint is removed through a throwaway converter, whose removal sets
				// m_bCDTBreakpointChange so breakpointRemoved does not also try to remove it from
				// UDE.
				IBreakpoint[] brkPoints = m_BreakpointManager.getBreakpoints();
				for(int i = 0;i<brkPoints.length;i++) {
					if(brkPoints[i] instanceof ICBreakpoint) {
						ICBreakpoint cBrp = (ICBreakpoint) brkPoints[i];
						UDEBreakpointDescrConverter brpConv = new UDEBreakpointDescrConverter(cBrp);
						brpConv.removeCDTBreakpoint();
					}
				}
			}
			// The list is emptied whichever preferences are set, so the next load starts with no
			// pairings.
			m_BreakpointList.clear();
			m_strLastBreakDescription = null;
		}
	}

	public void notifyProgramLoaded(String strProgramPath) {
        if(getDebuggerConnector() != null) {
			boolean bAddCDTBreakpoints	= UDEPreferencepage.UseCDTBreakpoints();
			if(bAddCDTBreakpoints) {
				// Each existing breakpoint goes through breakpointAdded, which ignores non-CDT
				// breakpoints and pairs the rest with new UDE breakpoints.
				IBreakpoint[] brkPoints = m_BreakpointManager.getBreakpoints();
				for(int i = 0;i<brkPoints.length;i++)
					breakpointAdded(brkPoints[i]);
			}
        }
	}

	public void notifyRequestSourceFilePath(String strSourcefileFragment) {
	}	
	//---------------------------------------------------------------------
	// Breakpoint Manager
	//---------------------------------------------------------------------
	public void breakpointAdded(IBreakpoint breakpoint) {
		if((!m_bCDTBreakpointChange) && (breakpoint instanceof ICBreakpoint)) {
			ICBreakpoint cBrp = (ICBreakpoint)breakpoint;
			UDEBreakpointDescrConverter BrpConv = addBreakpointDescrConverter(cBrp);
			// If UDE rejects the breakpoint, the CDT breakpoint is deleted as well, so the editor
			// does not show a breakpoint the debugger lacks.
			if(!BrpConv.addBreakpoint()) {
				BrpConv.removeCDTBreakpoint();
				m_BreakpointList.removeElement(BrpConv);
			}
		}
	}

	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
		if((!m_bCDTBreakpointChange) && (breakpoint instanceof ICBreakpoint)) {
			ICBreakpoint cBrp = (ICBreakpoint)breakpoint;
			UDEBreakpointDescrConverter BrpConv = findBreakpointDescrConverter(cBrp);
			if(BrpConv != null) {
				// Copies the CDT breakpoint's current enabled state to UDE; any kind of marker
				// change leads to this same call.
				BrpConv.enableBreakpoint();
			}
		}
	}

	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
		if((!m_bCDTBreakpointChange) && (breakpoint instanceof ICBreakpoint)) {
			ICBreakpoint cBrp = (ICBreakpoint)breakpoint;
			UDEBreakpointDescrConverter BrpConv = findBreakpointDescrConverter(cBrp);
			if(BrpConv != null) {
				// Dropped from the list only when UDE confirms the removal.
				if(BrpConv.removeBreakpoint()) {
					m_BreakpointList.removeElement(BrpConv);
				}
			}
		}
	}
	//---------------------------------------------------------------------
	// Breakpoint description converter
	//---------------------------------------------------------------------
	private class UDEBreakpointDescrConverter extends UDESourceLocation {
		/**
		 * Pairs one CDT breakpoint with one UDE location, using the source path, module name, line
		 * number and UDE description fields inherited from UDESourceLocation. _bEnabled records
		 * the CDT enabled state at construction and is pushed to UDE in addBreakpoint.
		 */
		private boolean				_bEnabled	= false;
		private ICBreakpoint		m_CDTBreakpoint	= null;
		//---------------------------------------------------------------------
		// construction
		//---------------------------------------------------------------------
		UDEBreakpointDescrConverter(String strUDEBreakpointDescr) {
			super(m_AsynchLaunchObject);
			// Built from a UDE notification: the location comes from the description, and no CDT
			// breakpoint is attached until a lookup or createCDTBreakpoint sets one.
			setNewDescription(strUDEBreakpointDescr);
		}
		UDEBreakpointDescrConverter(ICBreakpoint breakpoint) {
			super(m_AsynchLaunchObject);
			m_CDTBreakpoint = breakpoint;
			try {
				// Line and enabled state are read only when validateSourcePath accepts the
				// breakpoint's source handle; on a CoreException the defaults stay.
				if(validateSourcePath(breakpoint.getSourceHandle())) {
					// ICLineBreakpoint is tested before ILineBreakpoint because it is the more
					// specific type and also supplies the file name.
					if(breakpoint instanceof ICLineBreakpoint) {
						ICLineBreakpoint LineBrp = (ICLineBreakpoint)breakpoint;
						m_iLineNumber = LineBrp.getLineNumber();
						m_strSourceModuleName = LineBrp.getFileName();
					} else if(breakpoint instanceof ILineBreakpoint) {
						ILineBreakpoint LineBrp = (ILineBreakpoint)breakpoint;
						m_iLineNumber = LineBrp.getLineNumber();
					}
					_bEnabled = breakpoint.isEnabled();
				}
			} catch (CoreException e) {
			}
		}
		//---------------------------------------------------------------------
		// methods
		//---------------------------------------------------------------------
		boolean isThisBreakpoint(String strUDEBreakpointDescr) {
			return isThisLocation(strUDEBreakpointDescr);
		}
		boolean IsThisBreakpoint(ICBreakpoint breakpoint) {
			if(m_CDTBreakpoint == breakpoint) return true;
			return false;
		}
		//--------------------------------------------------------------------
		boolean createCDTBreakpoint(boolean bEnabled) {
			// Clearing first makes the result reflect only this lookup or creation; the flag keeps
			// the manager's add event from being sent back to UDE.
			m_CDTBreakpoint = null;
			m_bCDTBreakpointChange = true;
			getCDTBreakpoint(true,bEnabled);
			m_bCDTBreakpointChange = false;
			if(m_CDTBreakpoint != null) return true;
			return false;
		}
		//--------------------------------------------------------------------
		boolean enableCDTBreakpoint(boolean bEnable) {
			m_CDTBreakpoint = null;
			m_bCDTBreakpointChange = true;
			// Looks up without creating; setEnabled is called only on an actual change, so no
			// needless change event is raised.
			if(getCDTBreakpoint(false,false)) {
				try {
					boolean bOldEnabled = m_CDTBreakpoint.isEnabled();
					if(bOldEnabled != bEnable) m_CDTBreakpoint.setEnabled(bEnable);
				} catch (CoreException e) {
				}
			}
				
			m_bCDTBreakpointChange = false;
			if(m_CDTBreakpoint != null) return true;
			return false;
		}
		//--------------------------------------------------------------------
		boolean removeCDTBreakpoint() {
			// Returns true when no CDT breakpoint is left, either because none existed at this
			// path and line or because removal succeeded. It returns false only when the manager
			// threw during removal.
			m_CDTBreakpoint = null;
			m_bCDTBreakpointChange = true;
			if(getCDTBreakpoint(false,false)) {
				try {
					m_BreakpointManager.removeBreakpoint(m_CDTBreakpoint,true);
					m_CDTBreakpoint = null;
				} catch (CoreException e) {
				}
			}
			m_bCDTBreakpointChange = false;
			if(m_CDTBreakpoint == null) return true;
			return false;
		}
		//--------------------------------------------------------------------
		boolean getCDTBreakpoint(boolean bCreateNew,boolean bEnabled) {
			// Finds an existing line breakpoint at this path and line, and only when bCreateNew is
			// set creates a registered one with the given enabled state and an empty condition. It
			// stores the result in m_CDTBreakpoint and returns whether that is non-null; an
			// invalid location or a CoreException gives false.
			if(isValid()) {
				try {
					IResource resource = m_LaunchConfigurationSettings.findResourceOfModule(m_strSourceModulePath);
					m_CDTBreakpoint = CDIDebugModel.lineBreakpointExists(m_strSourceModulePath,resource,m_iLineNumber);
					if(m_CDTBreakpoint == null) {
						if(bCreateNew) {
							m_CDTBreakpoint = CDIDebugModel.createLineBreakpoint(m_strSourceModulePath, resource, 0, m_iLineNumber, bEnabled, 0, "", true);
						}
					}
					if(m_CDTBreakpoint != null) return true;
				} catch (CoreException e) {
				}
			}
			return false;
		}
		//--------------------------------------------------------------------
		String UDEBreakpointDescription() {
			// Needs both a module path and a line other than -1, else null; the module name is
			// included only when non-empty, which gives two formats.
			if((m_strSourceModulePath != null) && (-1 != m_iLineNumber)) {
				if((m_strSourceModuleName != null) && (m_strSourceModuleName.length() > 0)) {
					return String.format("' { %1$s } .%2$d';%3$s;1;1;", m_strSourceModulePath,m_iLineNumber,m_strSourceModuleName);
				} else {
					return String.format("' { %1$s } .%2$d';;;;", m_strSourceModulePath,m_iLineNumber);
				}
			}
			return null;
		}
		//--------------------------------------------------------------------
		boolean addBreakpoint() {
			boolean bRetStat = false;
	        DebuggerConnectorObject debuggerConnectorObject = getDebuggerConnector();
			if(isValid() && (debuggerConnectorObject != null)) {
				// Marks the command as in progress so UDE's resulting add notification is ignored.
				m_strLastBreakDescription = UDEBreakpointDescription();
		        String [] strUDEBreakpointDescription = new String[1];	
				// UDE returns its own description through the one-element array; it is stored so
				// later remove and enable calls can address this breakpoint.
				if(bRetStat = debuggerConnectorObject.AddBreakpoint(m_strSourceModulePath, m_iLineNumber, strUDEBreakpointDescription)) {
					m_strUDELocationDescr = strUDEBreakpointDescription[0];
					// AddBreakpoint takes no enabled state, so a disabled CDT breakpoint is
					// disabled afterwards, and the result then reflects that call.
					if(!_bEnabled) {
						bRetStat = debuggerConnectorObject.SetEnableBreakpoint(m_strUDELocationDescr,_bEnabled);
					}
				}
				m_strLastBreakDescription = null;
			}
			return bRetStat;
		}
		//--------------------------------------------------------------------
		boolean removeBreakpoint() {
			boolean bRetStat = false;
	        DebuggerConnectorObject debuggerConnectorObject = getDebuggerConnector();
			if(isValid() && (debuggerConnectorObject != null)) {
				// The stored UDE description both names the breakpoint to remove and suppresses
				// the matching removal notification.
				m_strLastBreakDescription = m_strUDELocationDescr;
				bRetStat = debuggerConnectorObject.RemoveBreakpoint(m_strUDELocationDescr);
				m_strLastBreakDescription = null;
			}
			return bRetStat;
		}
		//--------------------------------------------------------------------
		boolean enableBreakpoint() {
			boolean bRetStat = false;
	        DebuggerConnectorObject debuggerConnectorObject = getDebuggerConnector();
			if(isValid() && (debuggerConnectorObject != null)) {
				m_strLastBreakDescription = m_strUDELocationDescr;
				try {
					// Mirrors the CDT breakpoint's current enabled state into UDE; a CoreException
					// while reading it leaves the result false.
					bRetStat = debuggerConnectorObject.SetEnableBreakpoint(m_strUDELocationDescr,m_CDTBreakpoint.isEnabled());
				} catch (CoreException e) {
				}
				m_strLastBreakDescription = null;
			}
			return bRetStat;
		}
	}
}
