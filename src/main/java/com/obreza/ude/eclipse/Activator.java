/*
 * Plug-in lifecycle object that binds one instance of the plug-in's own perspective to one
 * workbench window and page, and keeps an external framework session in step with it. The
 * constructor and start register perspective, window and command-handler listeners and queue a
 * session start on the delegator's display. Listener callbacks enter the check* methods, which
 * bind the page through initUDESession, track resets and activations, and close a second copy of
 * the perspective. Work that must run later is posted as reused Runnables to m_OwnDisplay, and the
 * m_b* flags guard each step against repeats.
 */
package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.htcinterface.external.interfaces.IHTBridgeServiceProviderProxy;
import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;
import com.obreza.ude.eclipse.udeinterface.UDEViewContainer;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.annotation.PostConstruct;

import org.eclipse.core.internal.preferences.PreferencesOSGiUtils;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspective;
import org.eclipse.e4.ui.model.application.ui.advanced.MPerspectiveStack;
import org.eclipse.e4.ui.model.application.ui.advanced.impl.PerspectiveImpl;
import org.eclipse.e4.ui.model.application.ui.advanced.impl.PerspectiveStackImpl;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveRegistry;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.internal.registry.PerspectiveDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin implements IStartup
{
	/**
	 * Taken from the e4 context in the constructor, so it is only set when a workbench with a
	 * context existed then; getPerspectiveFromWorkbenchPage needs it to search the window model.
	 */
	EModelService modelService;
	// The plug-in ID
	public static final String PLUGIN_ID = "com.obreza.ude.eclipse"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	/**
	 * Created in start rather than in the constructor, so the no-argument initUDESession cannot
	 * connect a session before start has run.
	 */
	private UDEFrameWorkManangerObj m_FrameWorkManangerObj = null;
	private UDEEclipseFrameworkDelegator m_FrameWorkDelegator = null;
	private UDEPerspectiveListener m_PerspectiveListener = null;
	private UDEWindowListener m_WindowListener = null;
	private UDEWorkbenchListener m_WorkBenchListener = null;

	/**
	 * Window holding the bound perspective; set in start when exactly one window exists and again
	 * when initUDESession binds a page, and nulled when the perspective closes or the session is
	 * cleaned.
	 */
	private IWorkbenchWindow m_WorkbenchWindow = null;
	private IWorkbenchWindow m_CurrentWorkbenchWindow = null;
	private WorkbenchPage m_WorkbenchPage = null;
	private UDEPerspective m_Perspective = null;
	/**
	 * True once createFrameWorkManangerObj returned 0; only cleanUDESession resets it.
	 */
	private boolean m_bUDESessionConnected = false;

	/**
	 * Pending request kind handed to openCloseDefaultPages. It returns to UNKNOWN only after the
	 * queued check consumes it.
	 */
	private int m_iLastPerspectiveStateChange = UDEEclipseFrameworkDelegator.LAST_PERSPECTIVE_STATE_CHANGE_UNKNOWN;
	private Runnable m_runCheckDefWindows = null;
	private Runnable m_runStartUDESession = null;
	private Runnable m_runCloseUDEPerspective = null;
	/**
	 * Fetched lazily from the delegator by getOwnDisplay and cached; every deferred Runnable is
	 * posted to it.
	 */
	private Display m_OwnDisplay = null;
	
	/**
	 * Looked up once in the constructor; stays null when no workbench was running then or the
	 * perspective id is not registered, which turns findOwnPerspectiveData into a plain read of
	 * the session flag.
	 */
	private IPerspectiveDescriptor m_UDEPerspectiveDescriptor = null;
	private IEclipseContext m_e4Context = null;

	/**
	 * Armed when a session connects or a fresh layout is built; the next activation of the bound
	 * page queues EXISTING_PERSPECTIVE_OPENED once and clears it.
	 */
	private boolean m_bWaitForFirstPerspectiveActivation = false;
	/**
	 * Set between the "reset" and "resetComplete" change events; createInitialLayout reads it to
	 * report a reset instead of a new perspective.
	 */
	private boolean m_bPerspectiveResetInProgess = false;
	/**
	 * Keeps at most one default-window check queued at a time; cleared when that check runs or by
	 * abortAsynchRequestInProgess.
	 */
	private boolean m_bAsynchRequestInProgess = false;
	/**
	 * True while a perspective is bound to m_WorkbenchPage; while set, a second copy opened in
	 * another page is closed again.
	 */
	private boolean m_bOwnPerspectiveOpened = false;
	/**
	 * Last seen own/not-own state of the active perspective in the bound window, so activation
	 * callbacks act only on a change.
	 */
	private boolean m_bOwnPerspectiveActivated = false;
	
	/**
	 * Remembered by checkStartUDESession and consumed by closeSecondPerspectiveAndSwitchToFirst,
	 * which runs later on the display thread.
	 */
	private IWorkbenchPage m_LastOpenedWorkbenchPage = null;
	private IPerspectiveDescriptor m_LastOpenedPerspective = null;
	
	private IHTBridgeServiceProviderProxy m_htBridgeServiceProviderProxy = null;
	/**
	 * Made by createInitialLayout and dropped once its action sets have been applied to a resolved
	 * UDEPerspective.
	 */
	private UDEPerspectiveActionSetsPersister m_tempPerspectiveActionSetsPersister = null;

	private Location m_InstanceLocation = null;
	private UDEOverwriteCommandHandlerManager m_OverwriteCommandHandlerManager = null;
	/**
	 * Cached by getBaseFile; stays null after a failed parse, so the next call tries again.
	 */
	private File m_BaseFile = null;

	/**
	 * The constructor
	 */
	public Activator()
	{
		Debug.TRACE("\n-> Start Eclipse ******************************************************************************************\n");
		Debug.TRACE(" TRACE: Activator()\n");
		// OLE is initialised on the constructing thread before any delegator exists; stop later
		// releases unused COM libraries.
		OS.OleInitialize(0);		
		// The delegator must exist first because the listeners and the command handler manager
		// below are built around it.
		m_FrameWorkDelegator = new UDEEclipseJFaceFrameworkDelegator(this);
		m_WindowListener = new UDEWindowListener(this);
		m_PerspectiveListener = new UDEPerspectiveListener(this);
		m_WorkBenchListener = new UDEWorkbenchListener(m_FrameWorkDelegator);
		m_OverwriteCommandHandlerManager = new UDEOverwriteCommandHandlerManager(m_FrameWorkDelegator); 

		// getWorkbench returns null rather than throwing when no workbench is running; then no
		// listener, context or descriptor is set up here.
		IWorkbench workbench = getWorkbench();
		if(workbench != null)
		{
			// Cast to the internal Workbench to reach its e4 context.
			m_e4Context = ((Workbench) workbench).getContext();
			if (m_e4Context != null) {
				modelService = m_e4Context.get(EModelService.class);
			}
			m_OverwriteCommandHandlerManager.initUDECommandHandler(workbench);
			// Only windows that exist now get the perspective listener here;
			// addPerspectiveListener attaches it to any other window.
			IWorkbenchWindow[] rgWindows = workbench.getWorkbenchWindows();
			for (int i = 0; i < rgWindows.length; i++)
			{
				rgWindows[ i ].addPerspectiveListener(m_PerspectiveListener);
			}
			workbench.addWindowListener(m_WindowListener);
			IPerspectiveRegistry pPersRegistry = workbench.getPerspectiveRegistry();
			m_UDEPerspectiveDescriptor = pPersRegistry.findPerspectiveWithId("com.obreza.ude.eclipse.perspective");
		}

		// Both Runnables are built once and reused for every asyncExec.
		m_runCheckDefWindows = new Runnable()
		{
			public void run() {
				checkDefWindStatePerspectiveActivationAsync();
			}
		};
		m_runCloseUDEPerspective = new Runnable()
		{
			public void run() {
				closeSecondPerspectiveAndSwitchToFirst();
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	@PostConstruct
	public void start(BundleContext context) throws Exception
	{
		// The shared instance is published only after super.start, so getDefault returns null
		// until then.
		super.start(context);
		Debug.TRACE(" TRACE: Activator.start()\n");
		Activator.plugin = this;
		m_FrameWorkManangerObj = new UDEFrameWorkManangerObj(m_FrameWorkDelegator);
		m_InstanceLocation = PreferencesOSGiUtils.getDefault().getInstanceLocation();
		
		IWorkbench Workbench = getWorkbench();
		if(Workbench != null)
		{
			 IWorkbenchWindow[] rgWindows = Workbench.getWorkbenchWindows();
			 // The session is started automatically only with exactly one window; with none or
			 // several, the window is chosen later when initUDESession binds a page.
			 if (rgWindows.length == 1) // Only one Workbench window
			 {
				m_WorkbenchWindow = rgWindows[ 0 ];
				// If the delegator offers no display, nothing is queued and the session stays
				// disconnected for now.
				if(getOwnDisplay())
				{
					// The Runnable is built only on the first start.
					if (m_runStartUDESession == null)
					{
						m_runStartUDESession = new Runnable()
						{
							public void run() {
								initUDESession();
							}
						};
					}
				    // Deferred to the display's thread; the no-argument initUDESession only
				    // connects the session and binds no page.
				    m_OwnDisplay.asyncExec(m_runStartUDESession);
				}
			 }
		}		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	@Override
	public void stop(BundleContext context) throws Exception
	{
		Debug.TRACE(" TRACE: Activator.stop()\n");
		// The session is cleaned first, while the delegator and listeners are still registered to
		// receive notifyUDESessionClosed.
		cleanUDESession();
		IWorkbench Workbench = getWorkbench();
		if (Workbench != null)
		{
			m_OverwriteCommandHandlerManager.freeCommandHandler(Workbench);
			IWorkbenchWindow[] rgWindows = Workbench.getWorkbenchWindows();
			for (int i = 0; i < rgWindows.length; i++)
			{
				rgWindows[ i ].removePerspectiveListener(m_PerspectiveListener);
			}
			Workbench.removeWindowListener(m_WindowListener);
			Workbench.removeWorkbenchListener(m_WorkBenchListener);
		}
		// Cleared before super.stop so getDefault no longer hands out an instance being stopped.
		Activator.plugin = null;
		super.stop(context);
		COM.CoFreeUnusedLibraries(); // Free COM libraries that are no longer in use
	}
		
	/**
	 * Attaches both the perspective listener and the per-window command handlers;
	 * findOwnPerspectiveData calls it while no session is connected.
	 */
	public void addPerspectiveListener(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: Activator.addPerspectiveListener()\n");
		window.addPerspectiveListener(m_PerspectiveListener);
		m_OverwriteCommandHandlerManager.addCommandHandler(window); 
	}

	public void removePerspectiveListener(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: Activator.removePerspectiveListener()\n");
		window.removePerspectiveListener(m_PerspectiveListener);
		m_OverwriteCommandHandlerManager.removeCommandHandler(window); 
	}

	/**
	 * Scans the window's pages and stops at the first where initUDESession binds the perspective;
	 * with three pages and the perspective in the second, the loop breaks at i = 1. It returns the
	 * session flag, not whether a page was bound, and does nothing if a page is already bound or
	 * the descriptor is unknown.
	 */
	public boolean findOwnPerspectiveData(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: Activator.findOwnPerspectiveData()\n");
		if (m_bOwnPerspectiveOpened == false && m_UDEPerspectiveDescriptor != null)
		{
			IWorkbenchPage[] rgPages = window.getPages();
			for (int i = 0; i < rgPages.length; i++)
			{
				if (initUDESession( rgPages[ i ], m_UDEPerspectiveDescriptor))
				{
					break;
				}
			}
			if (m_bUDESessionConnected == false)
			{
				addPerspectiveListener(window);
			}
		}
		return m_bUDESessionConnected;
	}

	/**
	 * Shows the perspective in the active window while none is bound, otherwise in the bound
	 * window; true only when showPerspective returned a page, false on WorkbenchException or no
	 * workbench.
	 */
	public boolean openUDEPerspective()
	{
		Debug.TRACE(" TRACE: Activator.openUDEPerspective()\n");
		IWorkbenchPage page = null;
		IWorkbench Workbench = getWorkbench();
		if (Workbench != null)
		{
			try
			{
				if (m_bOwnPerspectiveOpened == false)
				{
					page = Workbench.showPerspective("com.obreza.ude.eclipse.perspective", Workbench.getActiveWorkbenchWindow());
				}
				else
				{
					page = Workbench.showPerspective("com.obreza.ude.eclipse.perspective", m_WorkbenchWindow);
				}
			}
			catch (WorkbenchException e)
			{
				page = null;
			}
		}
		if (page != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Acts only on the plug-in's own perspective id. When a page is already bound and this is not
	 * an open event, a different page means a second copy: it is remembered, closed asynchronously
	 * and false is returned.
	 */
	boolean checkStartUDESession(IWorkbenchPage page, IPerspectiveDescriptor perspective, boolean bOpen)
	{
		Debug.TRACE(" TRACE: Activator.checkStartUDESession()\n");
		WorkbenchPage wbPage = null;
		boolean bRetState = false;

		if (perspective.getId().compareTo("com.obreza.ude.eclipse.perspective") == 0)
		{
			if (m_bOwnPerspectiveOpened == true) // There is already an own perspective data available
			{
				if (bOpen == false)
				{
					wbPage = (WorkbenchPage)page;
					// Same page, or nothing bound yet, falls through to initUDESession, which
					// returns true at once if a page is already bound.
					if (m_WorkbenchPage != null && wbPage != m_WorkbenchPage)
					{
						// Remember the page and perspective to close
						m_LastOpenedWorkbenchPage = page;
						m_LastOpenedPerspective = perspective;
						// Additional workbench page in window, close second perspective asynchronously
						m_OwnDisplay.asyncExec(m_runCloseUDEPerspective);
						return false;
					}
				}
			}
			bRetState = initUDESession(page, perspective);
		}
		return bRetState;
	}

	/**
	 * In the bound window only a change of own/not-own matters: activating another perspective
	 * twice calls activateUDEPage(false) once. Other windows report an inactive page only while
	 * nothing is bound.
	 */
	void checkDefWindowsStatePerspectiveActivation(IWorkbenchPage page, IPerspectiveDescriptor perspective)
	{
		WorkbenchPage wbPage = null;
		if( page.getWorkbenchWindow() == m_WorkbenchWindow)
		{
			boolean bOwnPerspective = perspective.getId().equals("com.obreza.ude.eclipse.perspective");
			if(m_bOwnPerspectiveActivated != bOwnPerspective)
			{
				m_bOwnPerspectiveActivated = bOwnPerspective;
				// The first activation of the bound page after a connect or new layout queues one
				// EXISTING_PERSPECTIVE_OPENED request; during a reset m_Perspective is resolved
				// again from the page.
				if(bOwnPerspective == true && m_WorkbenchPage == page)
				{
					if(m_bWaitForFirstPerspectiveActivation == true)
					{
						forceAsyncStateChangeRequest(UDEEclipseFrameworkDelegator.EXISTING_PERSPECTIVE_OPENED);
						m_bWaitForFirstPerspectiveActivation = false;
					}
					if(m_bPerspectiveResetInProgess == true)
					{
						wbPage = (WorkbenchPage)page;
						m_Perspective = getPerspectiveFromWorkbenchPage(wbPage, perspective);
					}
				}
				m_FrameWorkDelegator.activateUDEPage(bOwnPerspective, perspective);
				m_OverwriteCommandHandlerManager.UDEPageActivated(bOwnPerspective, perspective, page);
			}
		}
		else
		{
			if(m_bOwnPerspectiveOpened == false)
			{
				m_FrameWorkDelegator.activateUDEPage(false, perspective);
				m_OverwriteCommandHandlerManager.UDEPageActivated(false, perspective, page);
			}
		}
	}

	/**
	 * Follows a reset of the bound perspective: "reset" sets the flag, and "resetComplete"
	 * re-resolves m_Perspective, tells the delegator and clears the flag. Other change ids and
	 * pages are ignored.
	 */
	void checkDefWindowsStatePerspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId)
	{
		WorkbenchPage wbPage = null;
        if(perspective.getId().compareTo("com.obreza.ude.eclipse.perspective") == 0 && m_WorkbenchPage == page)
        {
    		if(changeId.compareTo("reset") == 0) // Perspective is reset
    		{
    			m_bPerspectiveResetInProgess = true;
    		}
    		else if(changeId.compareTo("resetComplete") == 0) // Reset is complete
    		{
    			wbPage = (WorkbenchPage)page;
    			m_Perspective = getPerspectiveFromWorkbenchPage(wbPage, perspective);
    			m_FrameWorkDelegator.newPerspectiveAvialable();
    			m_bPerspectiveResetInProgess = false;
    		}
        }
    }

	/**
	 * Handles views shown in the bound perspective: the intro view queues a PERSPECTIVE_RESET
	 * request, while the plug-in's view containers and welcome view get global action handlers
	 * enabled in both the delegator and the command handler manager.
	 */
	void checkDefWindowsStatePerspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, IWorkbenchPartReference partRef, String changeId)
	{
	    UDEViewContainer udeView = null;
		UDEWelcomeView udeWelcomeView = null;

	    IActionBars actionBars = null;
        
    	if((perspective.getId().compareTo("com.obreza.ude.eclipse.perspective") == 0) && m_WorkbenchPage == page && changeId.equals("viewShow") && (partRef instanceof IViewReference))
        {
            if(partRef.getId().equals("org.eclipse.ui.internal.introview"))
            {
				forceAsyncStateChangeRequest(UDEEclipseFrameworkDelegator.PERSPECTIVE_RESET);
            }
            else if(changeId.compareTo("viewShow") == 0)
            {
            	// getPart(false) does not create the part, so a view not yet instantiated yields
            	// null and matches neither branch.
            	IWorkbenchPart part = partRef.getPart(false);
            	if(part instanceof UDEViewContainer)
            	{
    				udeView = (UDEViewContainer) part;
    				actionBars = udeView.getViewSite().getActionBars();
    				m_FrameWorkDelegator.changeGlobalActionHandler(actionBars, true);
    				m_OverwriteCommandHandlerManager.changeGlobalActionHandler(actionBars, true);
            	}
            	else if (part instanceof UDEWelcomeView) {
            		udeWelcomeView = (UDEWelcomeView) part;
    				actionBars = udeWelcomeView.getViewSite().getActionBars();
    				m_FrameWorkDelegator.changeGlobalActionHandler(actionBars, true);
    				m_OverwriteCommandHandlerManager.changeGlobalActionHandler(actionBars, true);	
            	}
            }
        }
    }

	public void checkOwnPerspectiveClosed(IWorkbenchPage page, IPerspectiveDescriptor perspective)
	{
		Debug.TRACE(" TRACE: Activator.checkOwnPerspectiveClosed()\n");
		// Only the bound page counts; a copy of the perspective in another page closing changes
		// nothing here.
		if (perspective.getId().compareTo("com.obreza.ude.eclipse.perspective") == 0 && m_WorkbenchPage == page)
		{
			// The binding is cleared only when the delegator accepts the shutdown, but
			// m_bOwnPerspectiveOpened is reset either way so a later initUDESession can bind a
			// page again.
			boolean bRetStat = m_FrameWorkDelegator.signalizeWorkbenchShutdown(true, true);
			if(bRetStat == true)
			{
				m_FrameWorkManangerObj.putMainWindowHandle(0);
				if(m_Perspective != null)
				{
					m_Perspective.deactivateListener();
				}
				m_WorkbenchWindow = null;
				m_WorkbenchPage = null;
				m_Perspective = null;
			}
			m_bOwnPerspectiveOpened = false;
		}
	}
	
	/**
	 * Lets a new request be queued; a check already queued then finds the flag false and does
	 * nothing.
	 */
	public void abortAsynchRequestInProgess()
	{
		Debug.TRACE(" TRACE: Activator.abortAsynchRequestInProgess()\n");
		m_bAsynchRequestInProgess = false;
	}

	/**
	 * Runs on the display thread; it hands over the pending state change, resets it to UNKNOWN and
	 * allows the next request.
	 */
	void checkDefWindStatePerspectiveActivationAsync()
	{
		Debug.TRACE(" TRACE: Activator.checkDefWindStatePerspectiveActivationAsync()\n");
		if (m_bAsynchRequestInProgess)
		{
			m_FrameWorkDelegator.openCloseDefaultPages(m_iLastPerspectiveStateChange);
			m_iLastPerspectiveStateChange = UDEEclipseFrameworkDelegator.LAST_PERSPECTIVE_STATE_CHANGE_UNKNOWN;
			m_bAsynchRequestInProgess = false;
		}
	}

	/**
	 * Binds a page only if its perspective resolves and the session connects; it then publishes
	 * the shell handle, applies any pending action sets and enables the welcome view's global
	 * actions. It returns true whenever a page is bound, including one bound earlier.
	 */
	boolean initUDESession(IWorkbenchPage page, IPerspectiveDescriptor perspective)
	{
		Debug.TRACE(" TRACE: Activator.initUDESession()\n");
		if (m_bOwnPerspectiveOpened == false)
		{
			WorkbenchPage workbenchPage = (WorkbenchPage)page;
			UDEPerspective persp = getPerspectiveFromWorkbenchPage(workbenchPage, perspective);
			if (persp != null)
			{
				if (initUDESession())
				{
					m_Perspective = persp;
					m_WorkbenchPage = workbenchPage;
					m_WorkbenchWindow = page.getWorkbenchWindow();
					// The window's native shell handle goes to the framework manager; 0 is put
					// whenever the binding is cleared.
					m_FrameWorkManangerObj.putMainWindowHandle((int) m_WorkbenchWindow.getShell().handle);
					m_bOwnPerspectiveOpened = true;
					if (m_Perspective != null && m_WorkbenchPage != null)
					{
						// A persister not consumed during perspective lookup is applied here and
						// dropped whatever its result.
						if (m_tempPerspectiveActionSetsPersister != null)
						{
							m_tempPerspectiveActionSetsPersister.removeUnusedActionSets(m_Perspective);
							m_tempPerspectiveActionSetsPersister = null;
						}
						IViewReference refUDEWelcome = workbenchPage.findViewReference("com.obreza.ude.eclipse.welcomeview");
						if (refUDEWelcome != null)
						{
							// getView(true) restores the welcome view if needed so its action bars
							// exist.
							IViewPart welcomePart = refUDEWelcome.getView(true);
							if (welcomePart != null)
							{
								UDEWelcomeView udeView = (UDEWelcomeView) welcomePart;
	    						IActionBars actionBars = udeView.getViewSite().getActionBars();
	    						m_FrameWorkDelegator.changeGlobalActionHandler(actionBars, true);
	    						m_OverwriteCommandHandlerManager.changeGlobalActionHandler(actionBars, true);
							}
						}
					}
				}
			}
		}
		return m_bOwnPerspectiveOpened;
	}

	/**
	 * Connects at most once; rc 0 means connected. Without a manager object, that is before start,
	 * it stays false. On success it registers the workbench listener, arms the first-activation
	 * wait and gives the manager to the help system.
	 */
	boolean initUDESession()
	{
		if (m_bUDESessionConnected == false)
		{
			if(m_FrameWorkManangerObj != null)
			{
				int rc = m_FrameWorkManangerObj.createFrameWorkManangerObj(0);
				m_bUDESessionConnected = rc == 0;
			}
			if (m_bUDESessionConnected == true)
			{
				IWorkbench Workbench = getWorkbench();
				if (Workbench != null)
				{
					Workbench.addWorkbenchListener(m_WorkBenchListener);
				}
				m_bWaitForFirstPerspectiveActivation = true;
				getHelpInstance().setFrameWorkmanangerObj(m_FrameWorkManangerObj);
			}
		}
		return m_bUDESessionConnected;
	}

	/**
	 * Does nothing unless connected. The delegator is notified before the manager is cleaned up
	 * and the window, page and perspective references are dropped.
	 */
	public void cleanUDESession()
	{
		Debug.TRACE(" TRACE: Activator.cleanUDESession()\n");
		if (m_bUDESessionConnected == true)
		{
			m_FrameWorkDelegator.notifyUDESessionClosed();
			getHelpInstance().setFrameWorkmanangerObj(null);
			if(m_FrameWorkManangerObj != null)
			{
				m_FrameWorkManangerObj.cleanupFrameWorkManangerObj();
			}
			m_WorkbenchWindow = null;
			m_WorkbenchPage = null;
			if(m_Perspective != null)
			{
				m_Perspective.deactivateListener();
			}
			m_Perspective = null;
			m_bUDESessionConnected = false;
		}
	}

	/**
	 * Called when a layout for the perspective is built. The persister is kept only if its
	 * createInitialLayout returned true. The recorded kind is overwritten here, while
	 * forceAsyncStateChangeRequest writes only over UNKNOWN, so after a new layout the later
	 * EXISTING_PERSPECTIVE_OPENED request still carries NEW_PERSPECTIVE_CREATED.
	 */
	public void createInitialLayout(IPageLayout layout)
	{
		Debug.TRACE(" TRACE: Activator.createInitialLayout()\n");
		m_tempPerspectiveActionSetsPersister = new UDEPerspectiveActionSetsPersister(m_Perspective, m_e4Context);
		if (m_tempPerspectiveActionSetsPersister.createInitialLayout(layout) == false)
		{
			m_tempPerspectiveActionSetsPersister = null;
		}
		m_FrameWorkDelegator.createInitialLayout(layout, m_bPerspectiveResetInProgess);
		if(m_bPerspectiveResetInProgess == true)
		{
			m_iLastPerspectiveStateChange = UDEEclipseFrameworkDelegator.PERSPECTIVE_RESET;
		}
		else
		{
			m_iLastPerspectiveStateChange = UDEEclipseFrameworkDelegator.NEW_PERSPECTIVE_CREATED;
			m_bWaitForFirstPerspectiveActivation = true;
		}
	}
	
	/**
	 * Builds <instance location>/.metadata/.plugins/<PLUGIN_ID> and creates the last directory
	 * when missing; it returns null when the instance location is unknown, and a bad URI is
	 * rethrown as RuntimeException.
	 */
	public File getBasePluginLocation()
	{
		Debug.TRACE(" TRACE: Activator.getBasePluginLocation()\n");
		File strBasePluginLocation = null;
		if(m_InstanceLocation != null)
		{
			try 
			{
				strBasePluginLocation = new File(URIUtil.toURI(m_InstanceLocation.getURL()));
			}
			catch (URISyntaxException e) 
			{
				throw new RuntimeException(e);
			}
			strBasePluginLocation = new File(strBasePluginLocation, ".metadata");
			strBasePluginLocation = new File(strBasePluginLocation, ".plugins");
			strBasePluginLocation = new File(strBasePluginLocation, Activator.PLUGIN_ID);
			if (strBasePluginLocation.exists() == false)
			{
				strBasePluginLocation.mkdir();
			}
		}
		return strBasePluginLocation;
	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault()
	{
		return Activator.plugin;
	}

	public void setHtBridgeServiceProviderProxy(IHTBridgeServiceProviderProxy htBridgeServiceProviderProxy)
	{
		m_htBridgeServiceProviderProxy = htBridgeServiceProviderProxy;
	}

	public IHTBridgeServiceProviderProxy getHtBridgeServiceProviderProxy()
	{
		return m_htBridgeServiceProviderProxy;
	}
	/**
	 * Returns an image descriptor for the image file at the given plug-in
	 * relative path
	 * 
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path)
	{
		// Path is relative to this bundle's root.
		return imageDescriptorFromPlugin(Activator.PLUGIN_ID, path);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#initializeDefaultPreferences(org.eclipse
	 * .jface.preference.IPreferenceStore)
	 */
	protected void initializeDefaultPreferences(final IPreferenceStore store)
	{
		// Eight defaults: all true except applycdtbreakpointstoall; they apply only where the
		// store holds no value.
		store.setDefault("com.obreza.ude.eclipse.preference.showeditor", true);
		store.setDefault("com.obreza.ude.eclipse.preference.activateafterload", true);
		store.setDefault("com.obreza.ude.eclipse.preference.usecdtbreakpoints", true);
		store.setDefault("com.obreza.ude.eclipse.preference.useudebreakpoints", true);
		store.setDefault("com.obreza.ude.eclipse.preference.restoreudebreakpoints", true);
		store.setDefault("com.obreza.ude.eclipse.preference.hideframework", true);
		store.setDefault("com.obreza.ude.eclipse.preference.assigndefaultactions", true);
		store.setDefault("com.obreza.ude.eclipse.preference.applycdtbreakpointstoall", false);
	}

	/**
	 * These getters return null while no perspective is bound.
	 */
	public IWorkbenchWindow getOwnWorkbenchWindow()
	{
		return m_WorkbenchWindow;
	}

	public IWorkbenchWindow getCurrentWorkbenchWindow()
	{
		return m_CurrentWorkbenchWindow;
	}

	public WorkbenchPage getOwnWorkbenchPage()
	{
		return m_WorkbenchPage;
	}

	public UDEPerspective getOwnPerspective()
	{
		return m_Perspective;
	}
	
	/**
	 * Compared case-insensitively, unlike the exact id checks elsewhere; null gives false.
	 */
	public boolean isOwnPerspective(String strPerspectiveName)
	{
		if(strPerspectiveName != null)
		{
			return strPerspectiveName.equalsIgnoreCase("com.obreza.ude.eclipse.perspective");
		}
	    return false;
	}
	
	public void signalizeWorkbenchClosed(IWorkbenchWindow window)
	{
		Debug.TRACE(" TRACE: Activator.signalizeWorkbenchClosed()\n");
		// Only closing the bound window is passed on to the delegator.
		if (m_WorkbenchWindow == window)
		{
			m_FrameWorkDelegator.notifyWorkbenchWindowClosed();
		}
	}
	
	/**
	 * Any Throwable, such as the workbench not being created yet, is turned into null, and every
	 * caller checks for it.
	 */
	public IWorkbench getWorkbench()
	{
		IWorkbench WorkBench = null;
		try
		{
			WorkBench = PlatformUI.getWorkbench();
		}
		catch (Throwable e)
		{
			WorkBench = null;
		}
		return WorkBench;
	}
	
    public IPath getWorkspaceLocation()
    {
    	try
    	{
    		// Mapped to null when the plug-in has no state location.
    		return getStateLocation();
    	}
    	catch (IllegalStateException e)
    	{
        	return null;
    	}
    }
    
    public File getBaseFile()
    {
		if(m_BaseFile == null)
		{
			try 
			{
				// Uses the static instance, so it needs start to have run. Text from the first
				// "file:" is parsed as a URI: "reference:file:/opt/p/" gives "file:/opt/p/" and
				// the path "/opt/p/". A NullPointerException, such as from a URI with no path,
				// leaves the cache null.
				String strLocation = plugin.getBundle().getLocation();
				int iStartIndex = strLocation.indexOf("file:");
				URI uri = new URI(strLocation.substring(iStartIndex));
				String path = uri.getPath();
				m_BaseFile = new File(path);
			} catch (URISyntaxException | NullPointerException e) {}
		}
	   	return m_BaseFile;
    }
    
    /**
     * Closes the bound perspective and its page, saving parts, and optionally all others; the
     * binding is then cleared only if it is still set, without asking the delegator as
     * checkOwnPerspectiveClosed does.
     */
    public void closePerspective(boolean bCloseAll)
    {
    	if (m_WorkbenchPage != null)
    	{
    		m_WorkbenchPage.closePerspective(m_UDEPerspectiveDescriptor, true, true);
    		if(bCloseAll == true)
    		{
    			m_WorkbenchPage.closeAllPerspectives(true, true);
    		}
   			if(m_bOwnPerspectiveOpened == true)
    		{
				if(m_Perspective != null)
				{
					m_Perspective.deactivateListener();
				}
				m_Perspective = null;
				m_WorkbenchPage = null;
				m_WorkbenchWindow = null;
				m_FrameWorkManangerObj.putMainWindowHandle(0);
    			m_bOwnPerspectiveOpened = false;
    		}
    	}
    }

	public UDEEclipseFrameworkDelegator getFrameWorkDelegator() {
		return m_FrameWorkDelegator;
	}
	
	public boolean isUDEPerspectiveOpenened() {
		return m_bOwnPerspectiveOpened;
	}
	
	/**
	 * Singleton that receives the manager on connect and null on cleanup.
	 */
	public static UDEPlugInHelpSystem getHelpInstance() 
	{
		return UDEPlugInHelpSystem.getInstance(); 
	}
	
	///////////////////////////////////////////////////////////////////////////////
	// PRIVATE METHODS 
	///////////////////////////////////////////////////////////////////////////////
	private boolean forceAsyncStateChangeRequest(int iLastRequestMode)
	{
		// Queues one check at most; the mode is recorded only if none is pending. It returns true
		// even when no display exists, and then nothing is queued and the flag stays false.
		if(m_bAsynchRequestInProgess == false && m_runCheckDefWindows != null)
		{
			if (UDEEclipseFrameworkDelegator.LAST_PERSPECTIVE_STATE_CHANGE_UNKNOWN == m_iLastPerspectiveStateChange)
			{
				m_iLastPerspectiveStateChange = iLastRequestMode;
			}
			if(getOwnDisplay() == true)
			{
				m_OwnDisplay.asyncExec(m_runCheckDefWindows);
				m_bAsynchRequestInProgess = true;
			}
			return true;
		}
		return false;
	}

	private void closeSecondPerspectiveAndSwitchToFirst()
	{
    	// Runs on the display thread. The extra copy is closed without saving parts and its page
    	// is closed; the fields are cleared first, then openUDEPerspective shows the perspective
    	// in the bound window, since a page is still bound.
    	if(m_LastOpenedPerspective != null && m_LastOpenedWorkbenchPage != null)
    	{
    		m_LastOpenedWorkbenchPage.closePerspective(m_LastOpenedPerspective, false, true);
    		m_LastOpenedPerspective = null;
    		m_LastOpenedWorkbenchPage = null;
    		openUDEPerspective();
    	}
	}
	
	private boolean getOwnDisplay()
	{
		// Retries the delegator on each call until it returns a display, then keeps it.
		if (m_OwnDisplay == null)
		{
			m_OwnDisplay = m_FrameWorkDelegator.getOwnDisplay();
		}
		if (m_OwnDisplay != null)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Uses the first perspective stack in the window model, and only if it has a selection. Each
	 * child is mapped to a descriptor by its label, and every id match builds a new
	 * UDEPerspective, so the last match is returned. It returns null with no stack, no selection
	 * or no match; a pending persister is dropped once it reports its action sets removed.
	 */
	private UDEPerspective getPerspectiveFromWorkbenchPage(WorkbenchPage wbPage, IPerspectiveDescriptor perspectiveDescr)
	{
		UDEPerspective NewOwnPerspective = null;
		WorkbenchWindow wbWindow = (WorkbenchWindow) wbPage.getWorkbenchWindow();
		IPerspectiveRegistry persRegistry = this.getWorkbench().getPerspectiveRegistry();
		List<MPerspectiveStack> ps = modelService.findElements(wbWindow.getModel(), null, MPerspectiveStack.class, null);
		if (ps.size() > 0) {
			PerspectiveStackImpl stack = (PerspectiveStackImpl) ps.get(0);
			if (stack.getSelectedElement() != null) {
				for (MPerspective perspective : stack.getChildren()) {
					PerspectiveImpl curPersp = (PerspectiveImpl) perspective;

					IPerspectiveDescriptor desc = persRegistry.findPerspectiveWithLabel(curPersp.getLabel());
					if (desc != null && perspectiveDescr.getId().compareTo(desc.getId()) == 0) {
						NewOwnPerspective = new UDEPerspective((PerspectiveDescriptor) perspectiveDescr, perspective, wbPage, m_e4Context, m_FrameWorkDelegator);
						if (m_tempPerspectiveActionSetsPersister != null)
						{
							if (m_tempPerspectiveActionSetsPersister.removeUnusedActionSets(NewOwnPerspective))
							{
								m_tempPerspectiveActionSetsPersister = null;
							}
						}
					}
				}
				return NewOwnPerspective;
			}
		}
		return NewOwnPerspective;
	}

	/**
	 * Does nothing; setup happens in the constructor and start.
	 */
	@Override
	public void earlyStartup() 
	{
		
	}
}
