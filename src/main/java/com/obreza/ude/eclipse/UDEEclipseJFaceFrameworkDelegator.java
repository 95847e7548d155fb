package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.cdtinterface.CDTWorkbenchConnector;
import com.obreza.ude.eclipse.cdtinterface.UDELaunchObjManager;
import com.obreza.ude.eclipse.cdtinterface.UDELicenseRequestHandler;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.ViewReference;
import org.eclipse.ui.internal.WorkbenchPage;

public class UDEEclipseJFaceFrameworkDelegator extends UDEEclipseFrameworkDelegator
{
	private UDEActionList m_ActionList             = null;
	private UDEEclipseMenuConverter m_MenuConverter = null;
	private UDEEclipseToolbarConverter m_ToolbarConverter = null;
	private UDEViewServerTypeMap  m_ViewServerTypeMap = null;
	private UDEToolbarUpdater m_ToolbarUpdater = null;
	private UDEPersistanceState m_PersistanceState = null;
	private UDEStatusbarManager m_StatusBarManager = null;

	private boolean m_bSystemShutDownActive        = false;
	private String  m_strLastIntroPagePath         = null;
	private boolean m_bDoNotHideOwnFramework       = true;

	private Runnable m_runSwitchToUDEPerspective   = null;
	private Runnable m_initContributions           = null;
	private Runnable m_removeContributions         = null;
	private UDELaunchObjManager m_LaunchObjMananger = null;

	private boolean  m_isInitContributionsWaitingForExecution = false;
	private boolean  m_isRemoveContributionsWaitingForExecution = false;
	private UDEPerspective m_SavedAsyncPerspective = null;

	/**
	 * Creates the same helpers as the plugin constructor but no runnables, so perspective
	 * switching and contribution add/remove are never queued.
	 */
	public UDEEclipseJFaceFrameworkDelegator()
	{
		super();

		// create and initialize the UDE Framework Objects instances
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator(" + m_ActiveUDEWorkspacePath + ")\n");

		m_MenuConverter    = new UDEEclipseMenuConverter(this);
		m_ToolbarConverter = new UDEEclipseToolbarConverter(this);
		m_ActionList       = new UDEActionList(this, m_MenuConverter, m_ToolbarConverter);
		m_ViewServerTypeMap = new UDEViewServerTypeMap(this);
		m_ToolbarUpdater   = new UDEToolbarUpdater(this);
		m_PersistanceState = new UDEPersistanceState(this);
		m_StatusBarManager = new UDEStatusbarManager (this);
		m_CDTWorkbenchConnector = new CDTWorkbenchConnector(this);
	}

	public UDEEclipseJFaceFrameworkDelegator(Activator OwnPlugin)
	{
		super(OwnPlugin);

		// create and initialize the UDE Framework Objects instances
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator(" + OwnPlugin.toString() + ":" + m_ActiveUDEWorkspacePath + ")\n");

		m_MenuConverter    = new UDEEclipseMenuConverter(this);
		m_ToolbarConverter = new UDEEclipseToolbarConverter(this);
		m_ActionList       = new UDEActionList(this, m_MenuConverter, m_ToolbarConverter);
		m_ViewServerTypeMap = new UDEViewServerTypeMap(this);
		m_ToolbarUpdater   = new UDEToolbarUpdater(this);
		m_PersistanceState = new UDEPersistanceState(this);
		m_StatusBarManager = new UDEStatusbarManager (this);
		m_CDTWorkbenchConnector = new CDTWorkbenchConnector(this);

		// Only this constructor creates the three runnables. With the no-argument constructor they
		// stay null, and applyLayoutChanges and notifyProgramLoadStarted do nothing.
		m_runSwitchToUDEPerspective = new Runnable()
		{
            @Override
            public void run()
            {
            	Debug.TRACE ("\n TRACE: UDEEclipseJFaceFrameworkDelegator.m_runSwitchToUDEPerspective()\n");
                getOwnPlugIn().openUDEPerspective();
            }
		};

		m_initContributions = new Runnable()
		{
            @Override
            public void run()
            {
            	Debug.TRACE ("\n TRACE: UDEEclipseJFaceFrameworkDelegator.m_initContributions()\n");
            	// Cleared first for the same reason as in the removal runnable: a new request
            	// during this run can be queued.
            	m_isInitContributionsWaitingForExecution = false;
            	
            	// Contributions are never re-added after the workbench window has closed.
            	if(!m_bSystemShutDownActive)
                {
	            	m_MenuConverter.addMenuContributions();
	            	m_ToolbarConverter.addToolbarContributions();
	            	if(m_ToolbarConverter.size()>=0)
	            	{
	            		m_ToolbarUpdater.startToolbarUpdate();
	            	}
	            	// The cast assumes the status line manager, when present, is a JFace
	            	// StatusLineManager; update(true) forces a full redraw.
	            	StatusLineManager statusLineManager = (StatusLineManager)getStatusLineManager();
	            	if(statusLineManager!=null)
	            	{
	            		statusLineManager.update(true);
	            	}
                }
				Debug.TRACE (" TRACE: UDEEclipseJFaceFrameworkDelegator.m_initContributions() ends\n");
            }
		};

		m_removeContributions = new Runnable()
		{
            @Override
            public void run()
            {
            	Debug.TRACE ("\n TRACE: UDEEclipseJFaceFrameworkDelegator.m_removeContributions()\n");
            	// The flag is cleared first, so a removal requested while this run is going on is
            	// queued again instead of being dropped.
            	m_isRemoveContributionsWaitingForExecution = false;
            	
            	// Falls back to the perspective saved when this run was queued; it may still be
            	// null if none was active at that time.
            	UDEPerspective udePerspective = getOwnPerspective();
            	if(udePerspective == null)
            	{
            		udePerspective = m_SavedAsyncPerspective;
            	}
            	
            	// Any Workbench Widgets will be disposed, stop Updater
				Debug.TRACE ("\n TRACE: UDEEclipseJFaceFrameworkDelegator.m_removeContributions() .. Stop ToolbarUpdate()\n");
            	// The updater is stopped before any menu or toolbar item is removed, so it never
            	// touches widgets that are being disposed.
            	m_ToolbarUpdater.stopToolbarUpdate();
				
				Debug.TRACE ("\n TRACE: UDEEclipseJFaceFrameworkDelegator.m_removeContributions() .. Cleanup Menu()\n");
				m_MenuConverter.removeMenuContributions(udePerspective);
        
				Debug.TRACE ("\n TRACE: UDEEclipseJFaceFrameworkDelegator.m_removeContributions() .. Cleanup Toolbar()\n");
				m_ToolbarConverter.removeToolbarContributions();
				
				// The saved perspective is released so a later removal cannot reuse a stale one.
				m_SavedAsyncPerspective = null;
				Debug.TRACE (" TRACE: UDEEclipseJFaceFrameworkDelegator.m_removeContributions() ends\n\n");
            }
		};

	}

	//##################################################################
	// UDEEclipseFrameworkHandler specific

	public UDEEclipseMenuConverter getMenuConverter()
	{
		return m_MenuConverter;
	}
	
	@Override
	public UDEEclipseToolbarConverter getToolbarConverter()
	{
		return m_ToolbarConverter;
	}
	@Override
	public ImageDescriptor getImageDescriptor(int uiMenuId)
	{
		return m_ActionList.getImageDescriptor(uiMenuId);
	}

	@Override
	public void updateToolbars()
	{
		m_ActionList.updateToolbarItems();
	}

	@Override
	public void updateMenuItems(int iMenuCat)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.updateMenuItems(" + iMenuCat + ")\n");
		m_ActionList.updateMenuItems(iMenuCat);
	}
	
	@Override
	public void notifyWorkbenchWindowClosed()
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyWorkbenchWindowClosed()\n");
		
		// We don't want to update any toolbars after Workbench shutdown
		m_ToolbarUpdater.stopToolbarUpdate();
		// The updater is stopped before the flag is set; from then on applyLayoutChanges(true) and
		// any queued init run do nothing.
		m_bSystemShutDownActive = true;
	}
	
	@Override
	public void notifyProgramLoadStarted(String strProgramPath)
	{
		// switch to the UDE perspective if switch to UDE is active via preferences
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyProgramLoadStarted(" + strProgramPath + ")\n");
		// The switch is queued on the display thread and only happens when the preference is set
		// and this instance has the runnable.
		if(UDEPreferencepage.ActivateUDEAfterLoad() && m_runSwitchToUDEPerspective != null)
		{
			Display OwnDisplay = getOwnDisplay();
			if (OwnDisplay != null)
			{
				OwnDisplay.asyncExec(m_runSwitchToUDEPerspective);
			}
		}

	}

	@Override
	public void notifyProgramLoaded(String strProgramPath)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyProgramLoaded(" + strProgramPath + ")\n");
	}
	
	@Override
	public void notifyFrameworkSettingsChanged()
	{
		// updates all program depending persistance state specific frame preferences
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyFrameworkSettingsChanged()\n");
		m_PersistanceState.notifyFrameworkSettingsChanged();
	}

	@Override
	public void addStateChangeListener(UDEAbstractWorkspaceStateChangeListener Listener)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.addStateChangeListener()\n");
		m_PersistanceState.addStateChangeListener(Listener);
	}
	

	@Override
	public void removeStateChangeListener(UDEAbstractWorkspaceStateChangeListener Listener) 
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.removeStateChangeListener()\n");
		m_PersistanceState.removeStateChangeListener(Listener);
	}
	
	@Override
	public void openCloseDefaultPages(int iPerspectiveChangeState)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages()\n");
		
		UDEPerspective udePerspective = getOwnPerspective();
		WorkbenchPage workbenchPage = getOwnWorkbenchPage();
		// Nothing is opened or closed while the own perspective or the workbench page is missing.
		if(udePerspective!=null && workbenchPage!=null)
		{
			// Check if Default Pages are open
			boolean bIntroViewOpened = false;
			IViewReference refEclipseIntro = workbenchPage.findViewReference("org.eclipse.ui.internal.introview");
			if(refEclipseIntro != null)
			{
				// getView(true) restores the view part if needed; a reference without a part
				// counts as not open.
				bIntroViewOpened = (refEclipseIntro.getView(true) != null);
			}
			
			boolean bWelcomeViewOpened = false;
			IViewReference refUDEWelcome = workbenchPage.findViewReference("com.obreza.ude.eclipse.welcomeview");
			if(refUDEWelcome != null)
			{
				bWelcomeViewOpened = (refUDEWelcome.getView(true) != null);
			}
			
			// Check if Default Pages have to hide or close or open
			boolean bCloseEclipseIntro = false;
			boolean bCloseUDEWelcome = false;
			boolean bOpenUDEWelcome = false;
			
			// The state values are 0 to 7, as named on each case. Any other value changes nothing.
			switch(iPerspectiveChangeState)
			{
			case NEW_PERSPECTIVE_CREATED:
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages() NEW_PERSPECTIVE_CREATED\n");
				if(bIntroViewOpened)
				{
					bCloseEclipseIntro=true;
				}
				if(!bWelcomeViewOpened)
				{
					bOpenUDEWelcome=true;
				}
				break;
			case EXISTING_PERSPECTIVE_OPENED:
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages() EXISTING_PERSPECTIVE_OPENED\n");
				if(bIntroViewOpened)
				{
					bCloseEclipseIntro=true;
				}
				break;
			case EXISTING_PERSPECTIVE_CLOSED:
			case UDE_WORKSPACE_CLOSED:
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages() UDE_WORKSPACE_CLOSED | EXISTING_PERSPECTIVE_CLOSED\n");
				if(!bWelcomeViewOpened)
				{
					bOpenUDEWelcome=true;
				}
				break;
			case UDE_WORKSPACE_OPENED:
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages() UDE_WORKSPACE_OPENED\n");
				if(bWelcomeViewOpened)
				{
					bCloseUDEWelcome=true;
				}
				break;
			case WORKBENCH_SHUTDOWN:
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages() WORKBENCH_SHUTDOWN\n");
				if(bWelcomeViewOpened)
				{
					bCloseUDEWelcome=true;
				}
				break;
			case PERSPECTIVE_RESET:
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages() PERSPECTIVE_RESET\n");
				if(bIntroViewOpened)
				{
					bCloseEclipseIntro=true;
				}
				break;
			case PERSPECTIVE_CLOSED:
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.openCloseDefaultPages() PERSPECTIVE_CLOSED\n");
				if(bWelcomeViewOpened)
				{
					bCloseUDEWelcome=true;
				}
				// A closed perspective also queues removal of the menu and toolbar contributions.
				applyLayoutChanges(false);
				break;
			}
			
			// Finally go do it ...
			if(bCloseEclipseIntro)
			{
				workbenchPage.hideView(refEclipseIntro);
			}
			if(bCloseUDEWelcome)
			{
				// Eclipse saves no state of a view closed during shutdown: save it (the last page) first.
				((ViewReference)refUDEWelcome).persist();
				workbenchPage.hideView(refUDEWelcome);
			}
			if(bOpenUDEWelcome)
			{
				try
				{
					workbenchPage.showView("com.obreza.ude.eclipse.welcomeview");
				}
				catch(PartInitException e)
				{
					e.printStackTrace();
				}
			}
		}
		
	}

	@Override
	public void setLastIntroPagePath(String strLastPagePath) 
	{
		m_strLastIntroPagePath = strLastPagePath;
	}

	@Override
	public String getLastIntroPagePath() 
	{
		return m_strLastIntroPagePath;
	}

	@Override
	public boolean signalizeWorkbenchShutdown(boolean bForced, boolean bPerspectiveClosed)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.signalizeWorkbenchShutdown(" + bForced + ":" + bPerspectiveClosed + ")\n");
		boolean allowShutDown = true;
		// Without a framework manager, shutdown is always allowed.
		if(m_FrameWorkManangerObj != null)
		{
			allowShutDown = m_FrameWorkManangerObj.signalizeWorkbenchShutdown(bForced);
		}
		
		if(allowShutDown)
		{
			openCloseDefaultPages(bPerspectiveClosed ? PERSPECTIVE_CLOSED : WORKBENCH_SHUTDOWN);
		}
		return allowShutDown;
	}
	
	@Override
	public void createInitialLayout(IPageLayout pageLayout,	boolean bUDEWspLoadReset)
	{
    	// create the Initial Frame layout or re-apply it
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.createInitialLayout(" + bUDEWspLoadReset + ")\n");
 	    m_PersistanceState.createInitialLayout(pageLayout, bUDEWspLoadReset);
	}

    @Override
    public boolean addLayoutPlaceHolder(UDEFrameTypeLocator typeLocator, 
    		                            String strViewId, 
    		                            String strSecondaryId)
    {
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.addLayoutPlaceHolder(" + strViewId + ":" + strSecondaryId + ")\n");
    	// add the place holder for the UDE view
    	return m_PersistanceState.addLayoutPlaceHolder(typeLocator, strViewId, strSecondaryId);    	
    }

	@Override
	public boolean applyDefaultPlaceHolder(UDEFrameTypeLocator typeLocator, 
										   MPart part)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.applyDefaultPlaceHolder()\n");
		return m_PersistanceState.applyDefaultPlaceHolder(typeLocator, part);
	}

    @Override
    public boolean checkDetachNewGeneratedView(UDEFrameTypeLocator typeLocator, 
    		                                 String strViewId, 
    		                                 String strSecondaryId)
    {
 		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.checkDetachNewGeneratedView(" + strViewId + ":" + strSecondaryId + ")\n");
    	
    	return m_PersistanceState.checkDetachNewGeneratedView(typeLocator, strViewId, strSecondaryId);
    }

	@Override
	public void resetUserPerspective()
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.resetUserPerspective()\n");
		// The started perspective is reset before the workbench reset, and the new perspective is
		// announced with true afterwards. Nothing happens without a workbench page.
		WorkbenchPage wbp = getOwnWorkbenchPage();
		if (wbp != null)
   	    {
           	// check for reseting any related perspective
        	m_PersistanceState.resetStartedPerspective();
 		    wbp.resetPerspective();

 		    m_PersistanceState.NewPerspectiveAvialable(true);
      	}
	}

	@Override
	public void newPerspectiveAvialable()
	{
		// Check for any pending user reset request
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.newPerspectiveAvialable()\n");
	    // Passing false here, unlike the true in resetUserPerspective, lets the persistence state
	    // tell this call apart from a user reset.
	    m_PersistanceState.NewPerspectiveAvialable(false);
	}

	@Override
	public boolean isDoNotHideOwnFramework()
	{
		return m_bDoNotHideOwnFramework;
	}

    @Override
    public UDELaunchObjManager getUDELaunchObjManager()
    {
        Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.getUDELaunchObjManager()\n");
        // Created on first request and reused afterwards.
        if(m_LaunchObjMananger == null)
        {
            m_LaunchObjMananger = new UDELaunchObjManager(this);
        }
        return m_LaunchObjMananger;
    }

	@Override
	public void activateUDEPage(boolean bActivated, IPerspectiveDescriptor perspective)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.activateUDEPage()\n");

		// use the information that we know whether our perspective is visible or not
		// if the eclipse framework hides the UDE framework outside the UDE
		// perspective, otherwise an activated view could be clicked at any time

		m_bDoNotHideOwnFramework = bActivated;
		// m_bDoNotHideOwnFramework ends up true when the UDE page is active, or when the
		// preference keeps the framework visible outside its perspective. It is false only when
		// the page is inactive and hiding is enabled.
		boolean _bHideFrameworkOutsideOwnPerspective = UDEPreferencepage.HideFrameworkOutsideOwnPerspective();
		if (!bActivated)
		{
			if (!_bHideFrameworkOutsideOwnPerspective)
			{
				m_bDoNotHideOwnFramework = true;
			}
		}

		m_StatusBarManager.updateUDEPageActivated(bActivated);

		// SWT asynchronous call to update the toolbar and menu visibility
        Display display = getCurrentDisplay();
        if (display != null)
        {
            display.asyncExec(getToolbarConverter().updateToolbarVisibility());
            display.asyncExec(getMenuConverter().updateMenuVisibility());
       }
    }

	@Override
	public void displayMessageString(String strMessage)
	{
		// Uses the same path as notifyStatusPanelChanged, with command id 0 and width -1.
		m_StatusBarManager.updateItem(0, -1, strMessage);
	}

	//##################################################################
	// for NEW PERSPECTIVE STATE

	@Override
	public void applyViewsToNewPerspective()
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.applyViewsToNewPerspective()\n");
		m_ViewServerTypeMap.ApplyToNewPerspective();
	}

	@Override
	public void activateAllViewsAtNewPerspective()
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.activateAllViewsAtNewPerspective()\n");
		m_ViewServerTypeMap.ActivateAllViewsAtNewPerspective();
	}

	@Override
	public void changeGlobalActionHandler(IActionBars actionBars, boolean bActivated) 
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.changeGlobalActionHandler()\n");
		m_ActionList.changeGlobalActionHandler(actionBars, bActivated);
	}

	//##################################################################
	// menu, toolbar, frame and status bar handling

	/**
	*  The framework handles menu actions
	* @param uiCat - the unique category of the menu
	* @param bRemove by true the complete menu(category) has to be removed/hidden
	* @param wszName - the function code or display text with button name (for tracing)
	* @param wszText - the display text
	*/
	@Override
	public void setMenu(int uiCat, boolean bRemove, String wszName, String wszText)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.setMenu(" + uiCat + ":" + wszName + ")\n");
		if (bRemove)
		{
			m_MenuConverter.removeMenu(uiCat);
		}
		else
		{
			m_MenuConverter.addMenu(uiCat, wszName, wszText);
		}
	}
	
	/**
	 * Add a menuitem (or separator) into existing menu structure
	 * @param uiCat - the category (= menu) where to add the menuitem (or separator)
	 * @param uiMenuId - menuitem ID (or -1 for separator)
	 * @param wszName - the function code or display text with button name (for tracing)
	 * @param wszText - the display text, with preceding '&' (= mnemonic)
	 * @param wszAccelerator - the accelerator key for this menuentry (only text)
	 */
	@Override
	public void addMenu(int uiCat, int uiMenuId, String wszName, String wszText, String wszAccelerator)
	{
		// The id is traced as four hex digits, e.g. 10 gives "0x000A".
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.addMenu(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ":" + wszName + ")\n");
		// An id of -1 means a separator, not an action.
		if(uiMenuId != -1)
		{
			// find and fill the real Eclipse JFace Action item
			UDEAction Action = m_ActionList.getAction(uiMenuId, wszName);
			if(Action != null)
			{
				Action.setMenuEntryDetails(uiCat, wszText, wszAccelerator);
			}
			else
			{
				Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.addMenu() .. no action\n");
			}
		}
		else
		{
			m_MenuConverter.addMenuSeparator(uiCat);
		}
		
		// Runs after every menu change, including calls that changed nothing.
		m_MenuConverter.checkForAutomaticMenuUpdate();
	}
	
	@Override
	public void removeMenu(int uiCat, int uiMenuId)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.removeMenu(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ")\n");
		if(uiMenuId != -1)
		{
			// The lookup passes false here but true in addMessageString and addTooltipString.
			// Removing an unknown id does nothing.
			UDEAction Action = m_ActionList.getAction(uiMenuId, false);
			if(Action != null)
			{
				Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.removeMenu(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ") .. removeMenuItem\n");
				Action.removeMenuItem(uiCat);
			}
		}
		else
		{
			m_MenuConverter.removeMenuSeparators(uiCat);
		}
		
		m_MenuConverter.checkForAutomaticMenuUpdate();
	}
	
	@Override
	public void MenuInsertPosition(int uiCat, int uiMenuId, boolean bAfterNextSeparator) 
	{
		m_MenuConverter.setMenuInsertAtPosition(uiCat, uiMenuId, bAfterNextSeparator);
	}

	/**
	 * Add a popup menu (submenu) or a menuitem of it into existing top menu structure
	 * @param uiCat - the category (= menu) where to add the popup submenu
	 * @param uiPopupMenuId - the popupmenu's unique uimenuid.
	 * @param uiMenuId - menuitem ID (or -1 for the submenu itself)
	 * @param wszName - the menuitem's function code or display text
	 * @param wszText - the display text, with preceding '&' if a top menu, (= mnemonic)
	 * @param wszAccelerator - the accelerator key
	 */
	@Override
	public void addPopupMenu(int uiCat, int uiPopupMenuId, int uiMenuId, String wszName, String wszText, String wszAccelerator)
	{
		// An id of -1 adds the submenu itself; any other id fills an entry of that submenu.
		if(-1 == uiMenuId)
		{
			Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.addPopupMenu(" + uiCat + ":" + uiPopupMenuId + ":" + wszName + ") .. addSubMenu\n");
			m_MenuConverter.addSubMenu(uiCat, uiPopupMenuId, wszName, wszText, "");
		}
		else
		{
			// find and fill the real Eclipse JFace Action item
			UDEAction Action = m_ActionList.getAction(uiMenuId, wszName);
			if(Action != null)
			{
				Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.addPopupMenu(" + uiCat + ":" + uiPopupMenuId + ":" + wszName + ") .. setMenuEntryDetails\n");
				Action.setMenuEntryDetails(uiCat, uiPopupMenuId, wszText, wszAccelerator);
			}
		}
		m_MenuConverter.checkForAutomaticMenuUpdate();
	}

	@Override
	public void removePopupMenu(int uiCat, int uiPopupMenuId, int uiMenuId)
	{
		if(-1 == uiMenuId)
		{
			Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.removePopupMenu(" + uiCat + ":" + uiPopupMenuId + ") .. removeSubMenu\n");
			m_MenuConverter.removeSubMenu(uiCat, uiPopupMenuId);
		}
		else
		{
			// find the real Eclipse JFace Action item
			UDEAction Action = m_ActionList.getAction(uiMenuId, false);
			if(Action != null)
			{
				Debug.TRACE(" TRACE:   UDEEclipseMenuConverter.removePopupMenu(" + uiCat + ":" + uiPopupMenuId + ") .. removeMenuItem\n");
				Action.removeMenuItem(uiCat);
			}
		}
		m_MenuConverter.checkForAutomaticMenuUpdate();
	}

	@Override
	public void clearPopupMenu(int uiCat, int uiPopupMenuId)
	{
		Debug.TRACE(" TRACE: UDEEclipseMenuConverter.clearPopupMenu(" + uiCat + ":" + uiPopupMenuId + ")\n");
		m_MenuConverter.clearSubMenu(uiCat, uiPopupMenuId);
		m_MenuConverter.checkForAutomaticMenuUpdate();
	}
	
	/**
	* The framework handles toolbar actions
	* @param uiCat - the unique category of the toolbar
	* @param bRemove by true the complete toolbar has to be removed/hidden
	* @param wszName - the function code or display text with button name (for tracing)
	* @param wszText - the display text
	*/
	@Override
	public void setToolbar(int uiCat, boolean bRemove, String wszName, String wszText)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.setToolbar(" + uiCat + ":" + wszName + ")\n");
		if(bRemove)
		{
			Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.removeToolbar(" + uiCat + ":" + wszName + ")\n");
			m_ToolbarConverter.removeToolbar(uiCat);
			
			// No more need for the toolbar updater anymore for any toolbar
		    if(m_ToolbarConverter.size() == 0)
		    {
		    	m_ToolbarUpdater.stopToolbarUpdate();
		    }
		}	
		else
		{
			Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.addToolbar(" + uiCat + ":" + wszName + ")\n");
			m_ToolbarConverter.addToolbar(uiCat, wszName, wszText);	
		}
	}
	
	/**
	 * Add a toolbar button into an existing toolbar
	 * @param uiCat - the category (= toolbar) where to add the button
	 * @param uiMenuId - button's Id (or -1 for separator)
	 * @param wszName - the functioncode or display text with button name (for tracing)
	 * @param toolbarImageDescriptor - button's image
	 * @param wszTooltipText - the button's tooltiptext
	 * @param wszAccelerator - the accelerator key
	 */
	@Override
	public void addToolbarButton(int uiCat, int uiMenuId, String wszName, ImageDescriptor toolbarImageDescriptor, String wszTooltipText, String wszAccelerator)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.addToolbarButton(" + uiCat + ":" + wszName + ":" + String.format("0x%04X", uiMenuId) + ")\n");
		// An id of -1 adds a separator, as in addMenu.
		if(uiMenuId != -1)
		{
			UDEAction Action = m_ActionList.getAction(uiMenuId, wszName);
			if(Action != null)
			{
				Action.setToolbarEntryDetails(uiCat, toolbarImageDescriptor, wszTooltipText, wszAccelerator);
			}
		}
		else
		{
			m_ToolbarConverter.addToolbarSeparator(uiCat);
		}
	}
	
	@Override
	public void removeToolbarButton(int uiCat, int uiMenuId)	
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.removeToolbarButton(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ")\n");
		if(uiMenuId != -1)
		{
			UDEAction Action = m_ActionList.getAction(uiMenuId, false);
			if(Action != null)
			{
				Action.removeToolbarItem(uiCat);
			}
		}
		else
		{
			m_ToolbarConverter.removeToolbarSeparators(uiCat);
		}
	}
	
	@Override
	public void addToolbarControl(int uiCat, int uiMenuId, int iWidth, String wszName, String wszProgId)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.addToolbarControl(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ")\n");
		
		// create the unique real JFace control item instance
		UDETbCtrlContributionItem TBCtrlItem = new UDETbCtrlContributionItem(uiMenuId, iWidth, wszName, wszProgId, this);
		m_ToolbarConverter.addToolbarControl(uiCat, TBCtrlItem);
	}
	
	
	@Override
	public void removeToolbarControl(int uiCat, int uiMenuId)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.removeToolbarControl(" + uiCat + ":" + String.format("0x%04X", uiMenuId) + ")\n");
		m_ToolbarConverter.removeToolbarControl(uiCat, uiMenuId);
	}
	
	@Override
	public void createFrame(String wszViewId, 
            				int uiFrameType,
            				int uiCmdID,
            				int uiMenuId)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.createFrame(" + wszViewId + ")\n");
		m_ViewServerTypeMap.CreateFrame(wszViewId, uiFrameType, uiCmdID, uiMenuId);
	}
	
	@Override
	public void closeFrame(int uiCmdID, int ParentHandle)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.closeFrame()\n");
		m_ViewServerTypeMap.CloseFrame(uiCmdID, ParentHandle);
	}
	
	@Override
	public void applyLayoutChanges(boolean bApplyChanges)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.applyLayoutChanges()\n");

	    Display OwnDisplay = getOwnDisplay();
	    // Without a display nothing is queued and the flags stay unchanged.
	    if(OwnDisplay != null)
	    {
	    	// Only one removal and one init run may be queued at a time; the waiting flags drop
	    	// repeated requests until the queued run starts. A removal request never queues an
	    	// init run in the same call.
	    	if(!bApplyChanges && m_removeContributions != null && !m_isRemoveContributionsWaitingForExecution)
	    	{
	    		m_isRemoveContributionsWaitingForExecution = true;
	    		// The perspective is captured now because getOwnPerspective() may already return
	    		// null when the queued removal runs, for example after the perspective was closed.
	    		m_SavedAsyncPerspective = getOwnPerspective();
	    		OwnDisplay.asyncExec(m_removeContributions);
	    	}
	    	else if(bApplyChanges)
	    	{
	    		// No init run is queued once the workbench window has closed; the init runnable
	    		// checks the shutdown flag again as well.
	    		if(!m_bSystemShutDownActive && m_initContributions != null && !m_isInitContributionsWaitingForExecution)
	    		{
	    			m_isInitContributionsWaitingForExecution = true;
	    			OwnDisplay.asyncExec(m_initContributions);
	    		}
	    	}
	    }
	}

	@Override
	public void setStatusBarPanel(int uiCmdId, boolean bRemove, int lInitialWidth, String wszPanelTooltipText)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.setStatusBarPanel(" + wszPanelTooltipText + ")\n");
		if(!bRemove)
		{
			Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.addItem(" + wszPanelTooltipText + ")\n");
			m_StatusBarManager.addItem(uiCmdId, lInitialWidth, wszPanelTooltipText);
		}
		else
		{
			Debug.TRACE(" TRACE:   UDEEclipseJFaceFrameworkDelegator.removeItem(" + wszPanelTooltipText + ")\n");
			m_StatusBarManager.removeItem(uiCmdId);
		}
	}
	
	//##################################################################

	@Override
	public void exitApplication(int lExitCode) 
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.exitApplication()\n");
	     // The exit code is not used; closing the workbench is the only effect.
	     IWorkbench WorkBench = getWorkbench();
	     if(WorkBench != null)
	     {
	    	WorkBench.close();
	     }
	}
	
	@Override
	public int getDefaultViewTypeCount()
	{
		return m_PersistanceState.getDefaultViewTypeCount();
	}

	@Override
	public int getDefaultViewFrameLocator(int lIndex, String[] pwszDescription)
	{
		return m_PersistanceState.getDefaultViewFrameLocator(lIndex, pwszDescription);
	}
	@Override
	public int convertViewFrameLocator(int uiOldFrameLocator)
	{
		return m_PersistanceState.convertViewFrameLocator(uiOldFrameLocator);
	}
	
	@Override
	public void changeWorkspaceState(int eNewState)
	{
		m_PersistanceState.changeWorkspaceState(eNewState);
	}

	/**
	 * Add a long coded string into the menu or toolbar entry message field
	 * @param uiMenuId - the button's Id
	 * @param strMessageString - the display text
	 */
	@Override
	public void addMessageString(int uiMenuId, String strMessageString)
	{
		// If no action exists for the id, the text goes to the toolbar converter, which holds
		// entries such as toolbar controls.
		UDEAction Action = m_ActionList.getAction(uiMenuId, true);
		if(Action != null)
		{
			Action.setDescription(strMessageString);
		}
		else
		{
			m_ToolbarConverter.setMessageString(uiMenuId, strMessageString);
		}
	}
	
	/**
	 * Add the tooltip string into the menu or toolbar entry tooltip field
	 * @param uiMenuId - the button's Id
	 * @param strTooltipString - the display text
	 */
	@Override
	public void addTooltipString(int uiMenuId, String strTooltipString)
	{
		// Same fallback as addMessageString, for tooltips.
		UDEAction Action = m_ActionList.getAction(uiMenuId, true);
		if(Action != null)
		{
			Action.setToolTipText(strTooltipString);
		}
		else
		{
			m_ToolbarConverter.setTooltipString(uiMenuId, strTooltipString);
		}
	}
	
	//##################################################################
	// workspace state notifications

	/**
	 * Called by the UDE to notify the framework and other service-components that a
	 * new UDE workspace has been opened.
	 * @param pszNewWorkspacePath The active workspace path 
	 */
	@Override
	public void notifyWorkspaceOpened(String pszNewWorkspacePath)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyUDEWorkspaceOpened(" + pszNewWorkspacePath + ")\n");
		m_ActiveUDEWorkspacePath = pszNewWorkspacePath;

		m_CDTWorkbenchConnector.notifyWorkspaceOpened(pszNewWorkspacePath);
	}

	/**
	 * Called by the UDE to notify the framework and other service components that the
	 * active UDE workspace has been closed.
	 */
	@Override
	public void notifyWorkspaceClosed()
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyWorkspaceClosed(" + m_ActiveUDEWorkspacePath + ")\n");

		m_CDTWorkbenchConnector.notifyWorkspaceClosed();
		// Cleared after the connector is told, so the trace above still shows the closing path.
		m_ActiveUDEWorkspacePath = null;

		// remove and re-add the menu and toolbar contributions
		applyLayoutChanges(false);
		applyLayoutChanges(true);

		// open the UDE welcome page
		this.openCloseDefaultPages(UDE_WORKSPACE_CLOSED);
	}

	/**
	 * Called by the UDE to notify that the user has changed the debugger application
	 */
	@Override
	public void notifyActiveDebuggerChanged(String wszNewDebugger)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyActiveDebuggerChanged()\n");

		m_CDTWorkbenchConnector.notifyActiveDebuggerChanged(wszNewDebugger);
	}

	/**
	 * Called by the UDE to inform that a value of a debugger status bar panel has been
	 * changed.
	 * 
	 * @param uiCmdId -the status panels command id
	 * @param lPanelWidth - the new width of the status panel to be updated
	 * @param pszNewPanelText - the new text to be displayed in the status panel
	 */
	@Override
	public void notifyStatusPanelChanged(int uiCmdId, int lPanelWidth, String pszNewPanelText)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyStatusPanelChanged()\n");

		m_StatusBarManager.updateItem(uiCmdId, lPanelWidth, pszNewPanelText);
	}

	/**
	 * Called by the UDE to inform that a tooltip of a debugger status bar panel has
	 * been changed.
	 * 
	 * @param uiCmdId - the status panels command id
	 * @param pszNewTooltip - the new tooltip text
	 */
	@Override
	public void notifyTooltipPanelChanged(int uiCmdId, String pszNewTooltip)
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyTooltipPanelChanged()\n");

		m_StatusBarManager.updateTooltip(uiCmdId, pszNewTooltip);
	}
	
	@Override
	public void notifyApplicationTitleChanged(String wszNewApplicationTitle)
	{
	}

	@Override
	public void notifyVisibilityGroupChanged(String wszNewGroup)
	{
	}

	@Override
	public void notifyVisibilityGroupModeChanged(boolean bNewMode)
	{
	}

	/**
	 * Called by the UDE to ask for a new license key.
	 */
	@Override
	public String notifyNewLicenseKeyWanted(String wszArchitecture,
	                                        String wszInterfaceName,
	                                        String wszUDEReleaseDate,
	                                        String wszBaseKey)
	{
		// A new handler is created for each request, and its key is returned directly.
		UDELicenseRequestHandler LicHandler = new UDELicenseRequestHandler(wszArchitecture, wszInterfaceName, wszUDEReleaseDate, wszBaseKey);
		return(LicHandler.RequestLicenseKey());
	}

	/**
	 * Called by the UDE to notify that the current debug session has been closed.
	 */
	@Override
	public void notifyUDESessionClosed()
	{
		Debug.TRACE(" TRACE: UDEEclipseJFaceFrameworkDelegator.notifyUDESessionClosed()\n");

		m_CDTWorkbenchConnector.notifySessionClosed();
	}
}
