/*
 * Drives one debug launch through a chain of numbered states and shows it to the Eclipse debug
 * framework as a minimal debug target. The constructor reads the launch settings and finds the
 * framework delegator and a display, then posts the first step to that display. Later steps run in
 * one of two ways: directly from the public Wait, Install and Abort entry points, or from
 * workspace and program-load callbacks. Every transition first goes through setStateProgress,
 * which updates the progress monitor and adds or drops listeners, and then through
 * execDebugSessionInitializationSteps, which does the work for the new state. The state field, the
 * cached workbench connector and the listener flags are shared by all these paths, and both
 * terminal states clear them before the launch is removed from the launch manager and the launch
 * object manager.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEAbstractWorkspaceStateChangeListener;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;
import com.obreza.ude.eclipse.udeinterface.DebuggerConnectorObject;
import com.obreza.ude.eclipse.udeinterface.IUDEWorkbenchConnectorEventsDelegator;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

/**
 * Plays three roles at once: it receives workbench connector events, it is the debug target of its
 * ILaunch, and it listens for breakpoint changes. As a debug target it reports no process,
 * threads, memory blocks or breakpoint support.
 */
public class UDEAsynchLaunchObject implements IUDEWorkbenchConnectorEventsDelegator,
                                           IDebugTarget, IBreakpointListener
{
    /**
     * Wraps the Eclipse launch configuration and supplies the workspace, target configuration,
     * diagnostic output and binary program paths used by the steps.
     */
    private UDEInternalLaunchConfiguration          m_UDEInternalLaunchConfiguration = null;
    private ILaunch                                 m_LaunchObject = null;
    /**
     * Progress monitor handed in by the launcher; it is given 100 work units in total.
     */
    private IProgressMonitor                        m_LaunchProgessMonitor = null;
    
    private IBreakpointManager                      m_BreakpointManager = null;
    /**
     * Receives the forwarded breakpoint events in both directions: from the workbench connector
     * callbacks and from the Eclipse breakpoint manager.
     */
    private UDEBreakpointConnector                  m_UDEBreakpointConnector = null;

    private UDEEclipseFrameworkDelegator            m_FrameWorkDelegator = null;
    /**
     * Taken from the framework delegator in loadFrameworkDelegator and stays null when no
     * delegator was found, so every use checks it first.
     */
    private UDELaunchObjManager                     m_LaunchObjManager = null;

    /**
     * Posted to the display by callNextStateAsync; it runs the step for whatever state is current
     * when it executes, not the state current when it was posted.
     */
    private Runnable                                m_RunStartUDESession = null;
    private Display                                 m_OwnDisplay = null;
    /**
     * Cached connector. It is non-null only after getWorkbenchConnector registered this object as
     * its event delegator, and it is nulled in the terminal states; canTerminate, canDisconnect
     * and isTerminated depend on it being null.
     */
    private CDTWorkbenchConnector                   m_CDTWorkbenchConnector = null;
    /**
     * Exists only from the first switching state (PERSPECTIVE_SWITCHED, WAIT_FOR_UNLOAD_WORKSPACE
     * or WAIT_FOR_OPEN_WORKSPACE) until a terminal state disposes it.
     */
    private AsynchWorkspaceStateChangeListener      m_WorkspaceStateChangeListener = null;
    
    /**
     * Pseudo stack frames indexed by the lIndex of notifyIPChanged; getStackframe grows the list
     * on demand.
     */
    private ArrayList<UDEPseudoStackFrame>          m_PseudoStackFrameList = null; 
    /**
     * Set only by terminate, and reported by isTerminated only once the connector reference has
     * been cleared.
     */
    private boolean                                 m_bLaunchTerminated = false;
    /**
     * Keeps the breakpoint listener from being added twice or removed when it was never added.
     */
    private boolean                                 m_bBreakpointListernerAdded = false;
    
    /**
     * Registers itself with the delegator when built and maps workspace load and close events onto
     * the launch state machine until dispose unregisters it.
     */
    private class AsynchWorkspaceStateChangeListener extends UDEAbstractWorkspaceStateChangeListener
    {
        private UDEEclipseFrameworkDelegator _FrameWorkDelegator = null;
        
        private AsynchWorkspaceStateChangeListener( UDEEclipseFrameworkDelegator FrameWorkDelegator   )
        {
            _FrameWorkDelegator = FrameWorkDelegator;
            _FrameWorkDelegator.addStateChangeListener( this );
        }
        
        @Override
        public void WorkspaceStateChangeLoadComplete()
        {
            callbackWorkspaceOpened();
        }
        
        @Override
        public void WorkspaceStateChangeCloseComplete()
        {
            // Every frame created so far gets an empty location before the close is passed on, so
            // the frames show no location from the closed workspace.
            for (int i = 0; i < m_PseudoStackFrameList.size(); i++)
            {
                UDEPseudoStackFrame StackFrame = m_PseudoStackFrameList.get( i );
                if (StackFrame != null)
                {
                    StackFrame.NotifyIPChanged( "" );
                }
            }
            callbackWorkspaceClosed();
        }

        @Override
        public void WorkspaceStateChangeCloseAborted()
        {
             // A close that was aborted ends the whole launch in the ABORTED state.
             AbortLaunch();
        }
        
        /**
         * Called only from setStateProgress in the terminal states; after this the delegator no
         * longer reports workspace events to this launch.
         */
        void dispose()
        {
            _FrameWorkDelegator.removeStateChangeListener( this );
        }

    }

    /**
     * States are numbered one after another from 0 to 9 in launch order; the code compares them
     * only for equality, so only their distinctness matters.
     */
    public static final int UDE_LAUNCH_STARTED = 0;
    public static final int UDE_LAUNCH_WAIT_FOR_PERSPECTIVE = UDE_LAUNCH_STARTED + 1;
    public static final int UDE_LAUNCH_PERSPECTIVE_SWITCHED = UDE_LAUNCH_WAIT_FOR_PERSPECTIVE + 1;
    public static final int UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE = UDE_LAUNCH_PERSPECTIVE_SWITCHED + 1;
    public static final int UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE = UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE + 1;
    public static final int UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM = UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE + 1;
    /**
     * This state is assigned directly inside the LOAD_PROGRAM step and never goes through
     * setStateProgress, so entering it changes neither the progress nor the listeners.
     */
    public static final int UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM_COMPLETED = UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM + 1;
    public static final int UDE_LAUNCH_LOAD_PROGRAM_COMPLETED = UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM_COMPLETED + 1;
    public static final int UDE_LAUNCH_COMPLETED = UDE_LAUNCH_LOAD_PROGRAM_COMPLETED + 1;
    public static final int UDE_LAUNCH_ABORTED = UDE_LAUNCH_COMPLETED + 1;

    /**
     * Written by setStateProgress and once directly in the LOAD_PROGRAM step; read by the step
     * switch and by every callback to decide whether an event belongs to the current phase.
     */
    private int m_InternalLaunchState = UDE_LAUNCH_STARTED;
    
    
    
    protected static final String       EMPTY_STRING = "";
        
    public UDEAsynchLaunchObject( ILaunchConfiguration configuration, 
                                  String mode, 
                                  ILaunch launch,
                                  IProgressMonitor monitor)
    {
        Debug.TRACE("\n-> Open UDE Perspective ******************************************************************************************\n"); 
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject()\n");
        
        m_UDEInternalLaunchConfiguration = new UDEInternalLaunchConfiguration( configuration );
        m_BreakpointManager = DebugPlugin.getDefault().getBreakpointManager();
        // The breakpoint connector gets this launch so it can call back into it.
        m_UDEBreakpointConnector = new UDEBreakpointConnector( this );
        m_PseudoStackFrameList = new ArrayList<UDEPseudoStackFrame>();
        
        m_LaunchObject = launch; 
        m_LaunchProgessMonitor = monitor;
        // The progress steps add 0, 30, 10, 10 and 20 units (70 of the 100), and done() closes the
        // task when the program load completes.
        m_LaunchProgessMonitor.beginTask("Launch UDE", 100);

        boolean bLaunchStarted = false;
        // When the launch settings cannot be read, nothing else is set up and the launch falls
        // through to AbortLaunch below.
        if (m_UDEInternalLaunchConfiguration.ReadUDELaunchSettings() == true)
        {
            m_RunStartUDESession = new Runnable()
            {
                @Override
                public void run()
                {
                    execDebugSessionInitializationSteps();
                }
            };
            
            if (loadFrameworkDelegator() == true)
            {
                m_OwnDisplay = m_FrameWorkDelegator.getOwnDisplay();
                
                // When the delegator has no display of its own, the display of the first workbench
                // window's shell is used; with no window open the display stays null and the
                // launch aborts.
                if (m_OwnDisplay == null)
                {
                    IWorkbenchWindow[] windows= PlatformUI.getWorkbench().getWorkbenchWindows();
                    if (windows.length >= 1)
                    {
                        m_OwnDisplay = windows[0].getShell().getDisplay();
                    }
                }
                
                if (m_OwnDisplay != null )
                {
                    // Posting the first step to the display lets the constructor return before the
                    // launch object manager is asked to register this launch.
                    callNextStateAsync( UDE_LAUNCH_WAIT_FOR_PERSPECTIVE );
                    bLaunchStarted = true;
                }
            }
        }
        
        // Any failure above ends in ABORTED. That cancels the monitor and removes the launch from
        // the launch manager; the launch object manager is told only when the delegator supplied
        // one.
        if (bLaunchStarted == false)
        {
            AbortLaunch();
        }
    }

    /**
     * Requires that this object's framework delegator was found. It returns true only when the new
     * launch's workspace is already loaded in the connector and its configuration also compares
     * equal to this one; it returns false when the delegator has no connector.
     */
    public boolean isSameLaunchConfigurationAlreadyUsed( UDEAsynchLaunchObject NewLaunchObject )
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.isSameLaunchConfigurationAlreadyUsed()\n");
        boolean bRetStat = false;
        
        CDTWorkbenchConnector wbConnector = m_FrameWorkDelegator.getWorkbenchConnector();
        if (wbConnector != null)
        {
            // This asks the delegator's connector directly, not the cached one, so the call does
            // not register this launch as the connector's event delegator.
            bRetStat = m_FrameWorkDelegator.getWorkbenchConnector().isWorkspaceAlreadyLoaded( NewLaunchObject.m_UDEInternalLaunchConfiguration.GetFullWorkspacePath() );
            
            if (bRetStat == true)
            {
                bRetStat = m_UDEInternalLaunchConfiguration.IsSameLaunchConfiguration( NewLaunchObject.m_UDEInternalLaunchConfiguration );
            }
        }
        return( bRetStat );
    }
    
    /**
     * Each public entry point sets its state and runs that state's step synchronously on the
     * caller's thread. PERSPECTIVE_SWITCHED has no step of its own, so this call only adds 30
     * progress units and creates the workspace listener.
     */
    public void InstallCallbacks()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.InstallCallbacks(UDE_LAUNCH_PERSPECTIVE_SWITCHED)\n");
        callNextStateDirect( UDE_LAUNCH_PERSPECTIVE_SWITCHED );
    }

    public void WaitForProgramLoad()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.WaitForProgramLoad(UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM)\n");
        // Runs the LOAD_PROGRAM step, which is meant to follow the
        // WorkspaceStateChangeLoadComplete callback in the normal flow.
        callNextStateDirect( UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM );
    }
    
    public void WaitForUnloadWorkspace()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.WaitForUnloadWorkspace(UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE)\n");
        // Starts closing the currently loaded workspace; on success the launch moves on to opening
        // its own workspace.
        callNextStateDirect( UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE );
    }
    
    public void WaitForOpeningWorkspace()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.WaitForOpeningWorkspace(UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE)\n");
        // Loads this launch's workspace directly, skipping the unload step.
        callNextStateDirect( UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE );
    }
    
    public void AbortLaunch()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.AbortLaunch(UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE)\n");
        // Every failure branch in the steps ends here. The terminal cleanup runs at once on the
        // calling thread, even when the caller is the constructor.
        callNextStateDirect( UDE_LAUNCH_ABORTED );
    }

    /**
     * Updates the state and progress at once on the caller's thread but defers the step. For
     * example, after a successful closeWorkspace the state already reads WAIT_FOR_OPEN_WORKSPACE
     * before the posted step runs.
     */
    private void callNextStateAsync( int internalLaunchState )
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.callNextStateAsync()\n");
        if (m_OwnDisplay == null)
        {
            m_OwnDisplay = m_FrameWorkDelegator.getOwnDisplay();
        }
        
        setStateProgress( internalLaunchState );
        // With no display from either source, the step runs synchronously instead of being queued.
        if (m_OwnDisplay == null)
        {
            execDebugSessionInitializationSteps();
        }
        else
        {
            m_OwnDisplay.asyncExec( m_RunStartUDESession );
        }
    }

    private void callNextStateDirect( int internalLaunchState )
    {
        setStateProgress( internalLaunchState );
        // Unlike the async variant, the step finishes before this method returns.
        execDebugSessionInitializationSteps();
    }
    
    private void execDebugSessionInitializationSteps()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.execDebugSessionInitializationSteps()\n");

        // STARTED, PERSPECTIVE_SWITCHED, WAIT_FOR_LOAD_PROGRAM_COMPLETED and
        // LOAD_PROGRAM_COMPLETED have no case, so reaching them runs no step.
        switch (m_InternalLaunchState)
        {
            case UDE_LAUNCH_WAIT_FOR_PERSPECTIVE:
                {    
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.execDebugSessionInitializationSteps(UDE_LAUNCH_WAIT_FOR_PERSPECTIVE)\n");
                    boolean bObjInitOk = false;
                    // Registration with the launch object manager is the first step; a refused
                    // registration, or a missing manager, aborts the launch.
                    if (m_LaunchObjManager != null)
                    {
                        bObjInitOk = m_LaunchObjManager.addUDELaunchObj( this );
                    }

                    if (bObjInitOk == false)
                    {
                        AbortLaunch();
                    }
                }
                break;
                
            case UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE:
                {    
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.execDebugSessionInitializationSteps(UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE)\n");
                    
                    // getWorkbenchConnector also registers this launch as the connector's event
                    // delegator on its first successful fetch.
                    if (getWorkbenchConnector() != null)
                    {
                        if (m_CDTWorkbenchConnector.closeWorkspace() == false)
                        {
                            AbortLaunch();
                        }
                        else
                        {
                            // While the state is still WAIT_FOR_UNLOAD_WORKSPACE, the
                            // close-complete callback is ignored instead of being taken as the end
                            // of this launch.
                            callNextStateAsync( UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE );
                        }
                    }
                    else
                    {
                        AbortLaunch();
                    }
                }
                break;
                
            case UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE:
                {    
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.execDebugSessionInitializationSteps(UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE)\n");
                    
                    if (getWorkbenchConnector() != null)
                    {
                        // Loading starts here; moving to program load waits for
                        // WorkspaceStateChangeLoadComplete, which callbackWorkspaceOpened accepts
                        // only in this state.
                        if (m_CDTWorkbenchConnector.loadWorkspace( m_UDEInternalLaunchConfiguration.GetFullWorkspacePath(),
                                                                   m_UDEInternalLaunchConfiguration.GetFullTargetConfigPath(),
                                                                   m_UDEInternalLaunchConfiguration.GetDiagnosticOutputPath() ) == false)
                        {
                            AbortLaunch();
                        }
                        else if (m_LaunchObjManager != null)
                        {
                            m_LaunchObjManager.setActiveLaunchObj( this );
                        }
                    }
                    else
                    {
                        AbortLaunch();
                    }
                }
                break;
                
            case UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM:
                {
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.execDebugSessionInitializationSteps(UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM)\n");
                    // The state is switched before LoadProgram is called, so a notifyProgramLoaded
                    // for this program that arrives during or after the call matches the waiting
                    // state.
                    m_InternalLaunchState = UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM_COMPLETED;
                    
                    DebuggerConnectorObject debuggerConnectorObj = getDebuggerConnector();
                    if (debuggerConnectorObj != null)
                    {
                        if (debuggerConnectorObj.LoadProgram( m_UDEInternalLaunchConfiguration.GetFullBinaryProgramPath() ) == false)
                        {
                            AbortLaunch();
                        }
                        else if (m_LaunchObjManager != null)
                        {
                            m_LaunchObjManager.setActiveLaunchObj( this );
                        }
                    }
                    else
                    {
                        AbortLaunch();
                    }
                }
                break;
                
            // setStateProgress has already disposed the listeners and detached the connector
            // before this shared cleanup removes the launch from both managers.
            case UDE_LAUNCH_COMPLETED:
            case UDE_LAUNCH_ABORTED:
                {
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.execDebugSessionInitializationSteps(UDE_LAUNCH_COMPLETED | UDE_LAUNCH_ABORTED)\n");

                    ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
                    if (launchManager != null)
                    {
                        if (m_LaunchObject != null)
                        {
                            launchManager.removeLaunch( m_LaunchObject );
                        }
                    }
                    if (m_LaunchObjManager != null)
                    {
                        m_LaunchObjManager.removeUDELaunchObj( this );
                    }
                }
                break;
        }
    }
    
    /**
     * The delegator and launch object manager are fetched only while no delegator is cached. The
     * manager is read only when a delegator is found, and the result is true exactly when a
     * delegator is now held.
     */
    private boolean loadFrameworkDelegator()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.loadFrameworkDelegator()\n");
        // compute framework delegator
        if (m_FrameWorkDelegator == null)
        {
            Activator CurrentPlugIn = Activator.getDefault();
            if (CurrentPlugIn != null)
            {
                m_FrameWorkDelegator = CurrentPlugIn.getFrameWorkDelegator();
                if (m_FrameWorkDelegator != null)
                {
                    m_LaunchObjManager = m_FrameWorkDelegator.getUDELaunchObjManager();
                }
            }
        }
        
        if (m_FrameWorkDelegator != null)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Asks the debugger connector for the module description of the search path. It returns that
     * path only when it names an existing file, and null otherwise or when no debugger connector
     * is available.
     */
    public String getUDESourceAliasesPath( String strSearchPath )
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.getUDESourceAliasesPath(" + strSearchPath + ")\n");
        
        DebuggerConnectorObject debuggerConnectorObj = getDebuggerConnector();
        if (debuggerConnectorObj != null)
        {
            String  strAliasesPath = debuggerConnectorObj.FindModulDescription( strSearchPath );
            if (strAliasesPath != null)
            {
                File    TestFile = new File( strAliasesPath );
                if(TestFile.exists() == true)
                {
                    return strAliasesPath;
                }
            }
        }
        return null;
    }
    
    /**
     * A close that this launch caused itself, while unloading the old workspace, is ignored. Any
     * other close completes the launch.
     */
    private void callbackWorkspaceClosed()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.callbackWorkspaceClosed()\n");
        if (m_InternalLaunchState != UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE)
        {
            callbackLaunchCompleted();
        }
    }

    /**
     * Workspace loads seen in any other state are ignored; only the open this launch is waiting
     * for moves it on to program load, and that step is posted to the display.
     */
    private void callbackWorkspaceOpened()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.callbackWorkspaceOpened()\n");
        
        if (m_InternalLaunchState == UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE)
        {
            callNextStateAsync( UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM );
        }
    }

    /**
     * LOAD_PROGRAM_COMPLETED marks the monitor done and has no step, so the launch then just waits
     * for events.
     */
    private void callbackProgramLoadCompleted()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.callbackProgramLoadCompleted()\n");
        callNextStateDirect( UDE_LAUNCH_LOAD_PROGRAM_COMPLETED );
    }
    
    /**
     * Runs the COMPLETED cleanup on the calling thread; it is reached through a foreign workspace
     * close or a foreign program load.
     */
    private void callbackLaunchCompleted()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.callbackLaunchCompleted()\n");
        callNextStateDirect( UDE_LAUNCH_COMPLETED );
    }
    
    /**
     * Sets the state, advances progress, and decides on the side effects. The workspace listener
     * is created while the perspective or workspace is being switched. Both terminal states
     * dispose the listener, remove the breakpoint listener and detach from the workbench
     * connector. The LOAD_PROGRAM states leave the listener as it is.
     */
    private void setStateProgress( int internalLaunchState )
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress()\n");
        
        // The state is written before the switch, so the step that follows, and any callback fired
        // meanwhile, sees the new state.
        m_InternalLaunchState = internalLaunchState;
        boolean bClearListener = false;
        boolean bAddListener = false;
        boolean bClearWbConn = false;
         
        switch (m_InternalLaunchState)
        {
            case UDE_LAUNCH_WAIT_FOR_PERSPECTIVE:
                {    
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_WAIT_FOR_PERSPECTIVE)\n");
                    // The task is begun again with 100 units when the first step is scheduled.
                    m_LaunchProgessMonitor.beginTask("Launch UDE", 100);
                    m_LaunchProgessMonitor.worked( 0 );
                }
                break;
                
            case UDE_LAUNCH_PERSPECTIVE_SWITCHED:
                {
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_PERSPECTIVE_SWITCHED)\n");
                    m_LaunchProgessMonitor.worked( 30 );
                    bAddListener = true;
                }
                break;
    
            case UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE:
                {    
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_WAIT_FOR_UNLOAD_WORKSPACE)\n");
                    m_LaunchProgessMonitor.worked( 10 );
                    bAddListener = true;
                }
                break;
                
            case UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE:
                {    
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_WAIT_FOR_OPEN_WORKSPACE)\n");
                    m_LaunchProgessMonitor.worked( 10 );
                    bAddListener = true;
                }
                break;
    
            case UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM:
                {
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM)\n");
                    m_LaunchProgessMonitor.worked( 20 );                    
                }
                break;
                
            case UDE_LAUNCH_LOAD_PROGRAM_COMPLETED:
                {
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_LOAD_PROGRAM_COMPLETED)\n");
                    m_LaunchProgessMonitor.done();                    
                }
                break;
                
            case UDE_LAUNCH_COMPLETED:
                {
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_COMPLETED)\n");
                    bClearListener = true;
                    bClearWbConn = true;
                }
                break;
                
            case UDE_LAUNCH_ABORTED:
                {
                    Debug.TRACE(" TRACE: UDEAsynchLaunchObject.setStateProgress(UDE_LAUNCH_ABORTED)\n");
                    m_LaunchProgessMonitor.setCanceled( true );
                    bClearListener = true;
                    bClearWbConn = true;
                }
                break;
        }

        // Only COMPLETED and ABORTED set the clear flag, and they never set the add flag, so one
        // call either tears down the listeners or creates the workspace listener, never both.
        if (bClearListener == true)
        {
            if (m_WorkspaceStateChangeListener != null)
            {
                m_WorkspaceStateChangeListener.dispose(); 
                m_WorkspaceStateChangeListener = null;
            }
            if (m_bBreakpointListernerAdded == true)
            {
                m_BreakpointManager.removeBreakpointListener( this );
                m_bBreakpointListernerAdded = false;
            }
        }
        else if (bAddListener == true)
        {
            if (m_WorkspaceStateChangeListener == null)
            {
                // Created at most once per launch; later switching states reuse the listener that
                // already exists.
                m_WorkspaceStateChangeListener = new AsynchWorkspaceStateChangeListener( m_FrameWorkDelegator );
            }
        }
        
        if (bClearWbConn == true)
        {
            if (m_CDTWorkbenchConnector != null)
            {
                m_CDTWorkbenchConnector.removeLaunchWorkbenchConnectorEventsDelegator( this );
                m_CDTWorkbenchConnector = null;
            }
        }
    }

    /**
     * Grows the list with new frames until the index exists; for example, lIndex 2 on an empty
     * list adds three frames and returns the third. A negative index adds nothing, and the list's
     * get then throws IndexOutOfBoundsException.
     */
    private UDEPseudoStackFrame getStackframe( int lIndex )
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.getStackframe()\n");
        // create Pseudo Stackframe List if not yet done
        while (m_PseudoStackFrameList.size() <= lIndex)
        {
            m_PseudoStackFrameList.add( new UDEPseudoStackFrame(this) );
        }
        return m_PseudoStackFrameList.get( lIndex );
    }
    
    /**
     * Fetches the connector once and registers this launch as its event delegator. The reference
     * is cleared again only in the terminal states. Returns null while the delegator has no
     * connector.
     */
    protected CDTWorkbenchConnector getWorkbenchConnector()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.getWorkbenchConnector()\n");
        if (m_CDTWorkbenchConnector == null)
        {
            m_CDTWorkbenchConnector = m_FrameWorkDelegator.getWorkbenchConnector();
            if (m_CDTWorkbenchConnector != null)
            {
                m_CDTWorkbenchConnector.setLaunchWorkbenchConnectorEventsDelegator( this );
            }
        }
        
        return m_CDTWorkbenchConnector;
    }
    
    /**
     * Returns null when the delegator has no workbench connector; otherwise it returns whatever
     * debugger connector the workbench connector holds.
     */
    protected DebuggerConnectorObject getDebuggerConnector()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.getDebuggerConnector()\n");
        DebuggerConnectorObject debuggerConnectorObj = null;
        
        if (getWorkbenchConnector() != null)
        {
            debuggerConnectorObj = m_CDTWorkbenchConnector.getDebuggerConnector();
        }
        
        return  debuggerConnectorObj;
    }
    
    protected UDELaunchConfigurationSettings getLaunchConfigurationSettings()
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.getLaunchConfigurationSettings()\n");
        return( m_UDEInternalLaunchConfiguration.GetLaunchConfigurationSettings() );
    }

    /**
     * Passes straight through to the framework delegator, so it requires that the delegator was
     * found.
     */
    public WorkbenchPage getOwnWorkbenchPage() 
    {
        return( m_FrameWorkDelegator.getOwnWorkbenchPage() );
    }
    
    @Override
    public void notifyProgramLoadStarted(String strProgramPath)
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.notifyProgramLoadStarted(" + strProgramPath + ")\n");
        // Forwarded unchanged; the launch state is not affected by the start of a load.
        m_UDEBreakpointConnector.notifyProgramLoadStarted( strProgramPath );
    }
    
    @Override
    public void notifyProgramLoaded(String strProgramPath)
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.notifyProgramLoaded(" + strProgramPath + ")\n");
        // Only loads of this launch's own binary advance the state or reach the breakpoint
        // connector.
        if (m_UDEInternalLaunchConfiguration.IsThisProgramFile( strProgramPath ) == true)
        {
            if (m_InternalLaunchState == UDE_LAUNCH_WAIT_FOR_LOAD_PROGRAM_COMPLETED)
            {
                callbackProgramLoadCompleted();
                // Eclipse breakpoint events are taken only after this launch's program has loaded,
                // and the listener is added once however often the program is reloaded.
                if (m_bBreakpointListernerAdded == false)
                {
                    m_BreakpointManager.addBreakpointListener( this );
                    m_bBreakpointListernerAdded = true;
                }
            }
            m_UDEBreakpointConnector.notifyProgramLoaded( strProgramPath );
        }
        else if (m_InternalLaunchState == UDE_LAUNCH_LOAD_PROGRAM_COMPLETED)
        {
            callbackLaunchCompleted();
        }
    }
    
    @Override
    public void notifyIPChanged(String strNewLocation, int lIndex)
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.notifyIPChanged(" + strNewLocation + ")\n");
        // The breakpoint connector is told first; then the frame at lIndex is created if needed
        // and given the new location.
        m_UDEBreakpointConnector.notifyIPChanged( strNewLocation, lIndex );
        
        UDEPseudoStackFrame StackFrame = getStackframe( lIndex );
        if (StackFrame != null)
        {
            StackFrame.NotifyIPChanged( strNewLocation );
        }
    }

    @Override
    public void notifyBreakpointAdded(String strBreakDescription, int lIndex)
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.notifyBreakpointAdded(" + strBreakDescription + ")\n");
        // The index is passed through unchanged; this class keeps no breakpoint state of its own.
        m_UDEBreakpointConnector.notifyBreakpointAdded( strBreakDescription,lIndex );
    }

    @Override
    public void notifyBreakpointRemoved(String strBreakDescription, int lIndex)
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.notifyBreakpointRemoved(" + strBreakDescription + ")\n");
        m_UDEBreakpointConnector.notifyBreakpointRemoved( strBreakDescription, lIndex );
    }

    @Override
    public void notifyBreakpointChanged(String strBreakDescription, int lEnabled)
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.notifyBreakpointChanged(" + strBreakDescription + ")\n");
        // The second argument is an enable value rather than an index and is passed through as is.
        m_UDEBreakpointConnector.notifyBreakpointChanged( strBreakDescription, lEnabled );
    }

    @Override
    public void notifyRequestSourceFilePath(String strSourcefileFragment)
    {
        Debug.TRACE(" TRACE: UDEAsynchLaunchObject.notifyRequestSourceFilePath(" + strSourcefileFragment + ")\n");
        // When the fragment resolves to a source path, the mapping is registered with the debugger
        // connector. The breakpoint connector is notified in every case, even when nothing
        // resolved.
        String strSourceFile = m_UDEInternalLaunchConfiguration.FindSourcePathOfModule( strSourcefileFragment );
        
        if (strSourceFile != null)
        {
            DebuggerConnectorObject debuggerConnectorObj = getDebuggerConnector();
            if (debuggerConnectorObj != null)
            {
                debuggerConnectorObj.AddModulDescription( strSourcefileFragment, strSourceFile );
            }
        }
        m_UDEBreakpointConnector.notifyRequestSourceFilePath( strSourcefileFragment );
    }

    /* 
     * interface implementations
     */
    @Override
    public String getName() throws DebugException
    {
        // The debug target is named after the full path of the binary program.
        return (m_UDEInternalLaunchConfiguration.GetFullBinaryProgramPath());
    }

    @Override
    public IProcess getProcess()
    {
        // No process is attached to this target, and no threads are reported.
        return (null);
    }

    @Override
    public IThread[] getThreads() throws DebugException
    {
        return new IThread[0];
    }

    @Override
    public boolean hasThreads() throws DebugException
    {
        return false;
    }

    @Override
    public boolean supportsBreakpoint(IBreakpoint breakpoint)
    {
        // Breakpoints are routed through the breakpoint listener methods below instead of through
        // this target.
        return (false);
    }

    @Override
    public IDebugTarget getDebugTarget()
    {
        return (this);
    }

    @Override
    public ILaunch getLaunch()
    {
        return (m_LaunchObject);
    }

    @Override
    public String getModelIdentifier()
    {
        // No model identifier and no adapter are offered.
        return (null);
    }

    @Override
    public Object getAdapter(Class adapter)
    {
        return (null);
    }

    /**
     * Terminating is allowed only while no workbench connector is cached, that is before the first
     * fetch or after a terminal state.
     */
    @Override
    public boolean canTerminate()
    {
        if (m_CDTWorkbenchConnector == null)
        {
            return( true );
        }

        return (false);
    }

    /**
     * While a connector is cached, the launch always reports as running, whatever terminate has
     * set.
     */
    @Override
    public boolean isTerminated()
    {
        if (m_CDTWorkbenchConnector == null)
        {
            return( m_bLaunchTerminated );
        }

        return (false);
    }

    /**
     * Only sets the flag; the launch state, listeners and connector are left as they are.
     */
    @Override
    public void terminate() throws DebugException
    {
        m_bLaunchTerminated = true;
    }

    @Override
    public boolean canResume()
    {
        return (false);
    }

    @Override
    public boolean canSuspend()
    {
        return (false);
    }

    @Override
    public boolean isSuspended()
    {
        return (false);
    }

    @Override
    public void resume() throws DebugException
    {
        // do nothing
    }

    @Override
    public void suspend() throws DebugException
    {
        // do nothing
    }

    /**
     * Called only after the breakpoint listener is added in notifyProgramLoaded, and until a
     * terminal state removes it.
     */
    @Override
    public void breakpointAdded(IBreakpoint breakpoint)
    {
        m_UDEBreakpointConnector.breakpointAdded( breakpoint );
    }

    @Override
    public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta)
    {
        m_UDEBreakpointConnector.breakpointChanged( breakpoint, delta );
    }

    @Override
    public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta)
    {
        m_UDEBreakpointConnector.breakpointRemoved( breakpoint, delta );
    }

    /**
     * Uses the same condition as canTerminate, but disconnect does nothing and isDisconnected
     * always stays false.
     */
    @Override
    public boolean canDisconnect()
    {
        if (m_CDTWorkbenchConnector == null)
        {
            return( true );
        }

        return (false);
    }

    @Override
    public void disconnect() throws DebugException
    {
        // do nothing
    }

    @Override
    public boolean isDisconnected()
    {
        return (false);
    }

    /**
     * Memory retrieval is not supported, so no block is ever returned.
     */
    @Override
    public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException
    {
        return (null);
    }

    @Override
    public boolean supportsStorageRetrieval()
    {
        return (false);
    }
    /*
     * end of interface implementations
     */
}
