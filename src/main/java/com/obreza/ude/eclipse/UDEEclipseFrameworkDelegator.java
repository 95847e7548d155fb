/*
 * Holds the references shared across the framework (framework manager object, CDT workbench
 * connector, plugin Activator, active workspace path) and forwards window, page, perspective and
 * plugin-location lookups to the Activator. The menu, toolbar, layout, frame, status bar,
 * workspace and notification operations are left abstract for a subclass to carry out. Every
 * accessor that goes through m_OwnPlugin needs it set first, either by the one-argument
 * constructor or by setOwnPlugIn. The Display and status-line lookups return null when no matching
 * workbench window exists.
 */
package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.cdtinterface.CDTWorkbenchConnector;
import com.obreza.ude.eclipse.cdtinterface.UDELaunchObjManager;
import com.obreza.ude.eclipse.udeinterface.IUDELicensesKeyRequestEventsDelegator;
import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;

import java.io.File;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
* This class implements the IUDELicensesKeyRequestEventsDelegator interface and acts as delegator between
* the framework specific interface and the eclipse framework.
* Furthermore it functions also as storage for eclipse framework wide used information as eclipse references and
* as additional extension interface to the eclipse framework.
*/
@SuppressWarnings("restriction")
public abstract class UDEEclipseFrameworkDelegator implements IUDELicensesKeyRequestEventsDelegator
{
	/**
	 * State codes for perspective and workspace changes; 0 to 7 are distinct, and 99 marks an
	 * unknown last change.
	 */
	public static final int NEW_PERSPECTIVE_CREATED		=  0;
	public static final int EXISTING_PERSPECTIVE_OPENED	=  1;
	public static final int EXISTING_PERSPECTIVE_CLOSED	=  2;
	public static final int UDE_WORKSPACE_OPENED 			=  3;
	public static final int UDE_WORKSPACE_CLOSED 			=  4;
	public static final int WORKBENCH_SHUTDOWN			=  5;
	public static final int PERSPECTIVE_RESET				=  6;
	public static final int PERSPECTIVE_CLOSED			=  7;
	public static final int LAST_PERSPECTIVE_STATE_CHANGE_UNKNOWN = 99;


	/**
	 * Null until setUDEFrameWorkManangerObj is called; the getter returns whatever was stored
	 * last.
	 */
	protected UDEFrameWorkManangerObj m_FrameWorkManangerObj = null;
	/**
	 * This class never assigns the connector, so getWorkbenchConnector returns null unless a
	 * subclass sets this protected field.
	 */
	protected CDTWorkbenchConnector	m_CDTWorkbenchConnector = null;
	protected Activator m_OwnPlugin = null;
	/**
	 * Also never assigned here; getWorkspacePath returns null until a subclass stores a path.
	 */
	protected String m_ActiveUDEWorkspacePath = null;

	/**
	 * Leaves m_OwnPlugin null, so setOwnPlugIn must run before any forwarding accessor, or that
	 * accessor throws NullPointerException.
	 */
	public UDEEclipseFrameworkDelegator()
	{
		//default constructor
	}

	public UDEEclipseFrameworkDelegator(Activator OwnPlugin)
	{
		m_OwnPlugin = OwnPlugin;
	}

	public void setUDEFrameWorkManangerObj(UDEFrameWorkManangerObj FrameWorkManangerObj)
	{
		m_FrameWorkManangerObj = FrameWorkManangerObj;
	}

	public UDEFrameWorkManangerObj getUDEFrameWorkManangerObj()
	{
		return m_FrameWorkManangerObj;
	}

	public CDTWorkbenchConnector getWorkbenchConnector()
	{
		return m_CDTWorkbenchConnector;
	}

	public void setOwnPlugIn(Activator OwnPlugin)
	{
		m_OwnPlugin = OwnPlugin;
	}

	public Activator getOwnPlugIn()
	{
		return m_OwnPlugin;
	}

	/**
	 * Package-private; like the accessors below it, it dereferences m_OwnPlugin without a null
	 * check.
	 */
	IWorkbench getWorkbench()
	{
		return m_OwnPlugin.getWorkbench();
	}

	public IWorkbenchWindow getOwnWorkbenchWindow()
	{
		return m_OwnPlugin.getOwnWorkbenchWindow();
	}

	public IWorkbenchWindow getCurrentWorkbenchWindow()
	{
		return m_OwnPlugin.getCurrentWorkbenchWindow();
	}

	public WorkbenchPage getOwnWorkbenchPage()
	{
		return m_OwnPlugin.getOwnWorkbenchPage();
	}

	public UDEPerspective getOwnPerspective()
	{
		return m_OwnPlugin.getOwnPerspective();
	}

	public File getBasePluginLocation()
	{
		return m_OwnPlugin.getBasePluginLocation();
	}


	public IStatusLineManager getStatusLineManager()
	{
		// Cast to the internal WorkbenchWindow because the status line manager is reached through
		// that class; a window of another type would throw ClassCastException.
		WorkbenchWindow WorkBenchWindow = (WorkbenchWindow)getOwnWorkbenchWindow();
		if(WorkBenchWindow != null)
			return WorkBenchWindow.getStatusLineManager();

		return null;
	}

	public Display getOwnDisplay()
	{
		// Uses only the own window, with no fallback to the current window as getCurrentDisplay
		// has.
		IWorkbenchWindow WorkBenchWindow = getOwnWorkbenchWindow();
		if(WorkBenchWindow != null)
			return  WorkBenchWindow.getShell().getDisplay();

		return null;
	}

	public Display getCurrentDisplay()
	{
		// Example: if the own window is not yet available, the current window's shell supplies the
		// Display; null comes back only when both windows are null.
		IWorkbenchWindow WorkBenchWindow = getOwnWorkbenchWindow();
		if(WorkBenchWindow == null)
			WorkBenchWindow = getCurrentWorkbenchWindow();

		if(WorkBenchWindow != null)
			return  WorkBenchWindow.getShell().getDisplay();

		return null;
	}

	public String getWorkspacePath()
	{
		return m_ActiveUDEWorkspacePath;
	}

	/**
	 * Leaves the whole name check to the Activator.
	 */
	public boolean isOwnPerspective(String strPerspectiveName)
	{
		return m_OwnPlugin.isOwnPerspective(strPerspectiveName);
	}

	public abstract ImageDescriptor getImageDescriptor(int uiMenuId);
	public abstract void updateToolbars();
	public abstract void updateMenuItems(int iMenuCat);
	public abstract void notifyWorkbenchWindowClosed();
	/**
	 * Takes one of the state codes declared above as iPerspectiveChangeState.
	 */
	public abstract void openCloseDefaultPages(int iPerspectiveChangeState);
	public abstract void setLastIntroPagePath(String strPath);
	public abstract String getLastIntroPagePath();
	public abstract boolean signalizeWorkbenchShutdown(boolean bForced, boolean bPerspectiveClosed);

	/**
	 * The layout operations below work with the page layout and with UDEFrameTypeLocator placement
	 * for views and parts.
	 */
	public abstract void createInitialLayout(IPageLayout pageLayout, boolean bUDEWspLoadReset);
	public abstract boolean addLayoutPlaceHolder (UDEFrameTypeLocator typeLocator, String strViewId, String strSecondaryId);
	public abstract boolean applyDefaultPlaceHolder (UDEFrameTypeLocator typeLocator, MPart part);
	public abstract boolean checkDetachNewGeneratedView (UDEFrameTypeLocator typeLocator, String strViewId, String strSecondaryId);
	public abstract void resetUserPerspective();


	public abstract void newPerspectiveAvialable();
	public abstract void displayMessageString(String strMessage);
	public abstract void addStateChangeListener(UDEAbstractWorkspaceStateChangeListener Listener);
	public abstract void removeStateChangeListener(UDEAbstractWorkspaceStateChangeListener Listener);
	public abstract void applyViewsToNewPerspective();
	public abstract void activateAllViewsAtNewPerspective();
	public abstract boolean isDoNotHideOwnFramework();

	public abstract void activateUDEPage(boolean bActivated, IPerspectiveDescriptor perspective);
	public abstract void changeGlobalActionHandler(IActionBars actionBars, boolean bActivated);

	public abstract void notifyProgramLoaded(String strProgramPath);
	public abstract void notifyProgramLoadStarted(String strProgramPath);

	public abstract UDELaunchObjManager	getUDELaunchObjManager();
	public abstract UDEEclipseToolbarConverter getToolbarConverter();


	public abstract void notifyFrameworkSettingsChanged();
	/**
	 * Menus, popup menus and toolbar items are addressed by a category number plus a menu or popup
	 * id.
	 */
	public abstract void setMenu(int uiCat, boolean bRemove, String wszName, String wszText);
	public abstract void addMenu(int uiCat, int uiMenuId, String wszName, String wszText, String wszAccelerator);
	public abstract void removeMenu(int uiCat, int uiMenuId);
	public abstract void MenuInsertPosition(int uiCat, int uiMenuId, boolean bAfterNextSeparator);
	public abstract void addPopupMenu(int uiCat, int uiPopupMenuId, int uiMenuId, String wszName, String wszText, String wszAccelerator) ;
	public abstract void removePopupMenu(int uiCat, int uiPopupMenuId, int uiMenuId) ;
	public abstract void clearPopupMenu(int uiCat, int uiPopupMenuId);
	public abstract void setToolbar(int uiCat, boolean bRemove, String wszName, String wszText) ;
	public abstract void addToolbarButton(int uiCat, int uiMenuId, String wszName, ImageDescriptor toolbarImageDescriptor, String wszTooltipText, String wszAccelerator) ;
	public abstract void removeToolbarButton(int uiCat, int uiMenuId) ;
	public abstract void addToolbarControl(int uiCat, int uiMenuId, int iWidth, String wszName, String wszProgId) ;
	public abstract void removeToolbarControl(int uiCat, int uiMenuId) ;
	/**
	 * Frame creation takes a frame type, a command id and a menu id; closing goes by command id
	 * and parent handle.
	 */
	public abstract void createFrame(String wszViewId, int uiFrameType, int uiCmdID, int uiMenuId);
	public abstract void closeFrame (int uiCmdID, int ParentHandle);
	public abstract void applyLayoutChanges(boolean bApplyChanges);

	public abstract void setStatusBarPanel(int uiCmdId, boolean bRemove, int lInitialWidth, String wszPanelTooltipText);
	public abstract void exitApplication(int exitCode);

	/**
	 * Default view type count, indexed lookup of frame locators, and conversion of an old locator
	 * value to the current one.
	 */
	public abstract int getDefaultViewTypeCount();
	public abstract int getDefaultViewFrameLocator(int lIndex, String[] pwszDescription);
	public abstract int convertViewFrameLocator(int uiOldFrameLocator);
	public abstract void changeWorkspaceState(int workspaceState);
	public abstract void addMessageString(int uiMenuId, String strMessageString);
	public abstract void addTooltipString(int uiMenuId, String strTooltipString);

	/**
	 * Workspace open and close notifications; the opened path is what getWorkspacePath is meant to
	 * report.
	 */
	public abstract void notifyWorkspaceOpened(String workspacePath);
	public abstract void notifyWorkspaceClosed();

	public abstract void notifyActiveDebuggerChanged(String activeDebugger);
	public abstract void notifyStatusPanelChanged(int uiCmdId, int lPanelWidth, String pszNewPanelText);
	public abstract void notifyTooltipPanelChanged(int uiCmdId, String pszNewTooltip);
	public abstract void notifyApplicationTitleChanged(String applicationTitle);
	public abstract void notifyVisibilityGroupChanged(String selectedGroup);
	public abstract void notifyVisibilityGroupModeChanged(boolean enabled);

	public abstract void notifyUDESessionClosed();

	/**
	 * Redeclared abstract from IUDELicensesKeyRequestEventsDelegator, so each concrete subclass
	 * must return the license key string for the given product, feature, message and current key.
	 */
	@Override
	public abstract String notifyNewLicenseKeyWanted(String strProduct, String strFeature, String strMessage, String strCurrentKey);

}
