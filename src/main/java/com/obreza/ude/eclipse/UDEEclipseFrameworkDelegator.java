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
	 * Kinds of perspective and workspace state change; 99 marks that the last change is not known.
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


	protected UDEFrameWorkManangerObj m_FrameWorkManangerObj = null;
	protected CDTWorkbenchConnector	m_CDTWorkbenchConnector = null;
	protected Activator m_OwnPlugin = null;
	protected String m_ActiveUDEWorkspacePath = null;

	/**
	 * A delegator made this way has no plugin until setOwnPlugIn is called, and every method that
	 * forwards to the plugin fails with a NullPointerException before then.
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
	 * These getters forward to the plugin without a null check, so the plugin must be set before
	 * any of them are called.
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


	/**
	 * The cast to the internal WorkbenchWindow is needed because getStatusLineManager is not on
	 * IWorkbenchWindow; a window of another type fails with a ClassCastException. Returns null
	 * when the own window is not available.
	 */
	public IStatusLineManager getStatusLineManager()
	{
		WorkbenchWindow WorkBenchWindow = (WorkbenchWindow)getOwnWorkbenchWindow();
		if(WorkBenchWindow != null)
			return WorkBenchWindow.getStatusLineManager();

		return null;
	}

	/**
	 * Gives only the own window's display; null when that window does not exist, with no fallback
	 * to the current window.
	 */
	public Display getOwnDisplay()
	{
		IWorkbenchWindow WorkBenchWindow = getOwnWorkbenchWindow();
		if(WorkBenchWindow != null)
			return  WorkBenchWindow.getShell().getDisplay();

		return null;
	}

	/**
	 * Prefers the own window and falls back to the current workbench window, so a display can be
	 * found before the own window is open; null only when neither window exists.
	 */
	public Display getCurrentDisplay()
	{
		IWorkbenchWindow WorkBenchWindow = getOwnWorkbenchWindow();
		if(WorkBenchWindow == null)
			WorkBenchWindow = getCurrentWorkbenchWindow();

		if(WorkBenchWindow != null)
			return  WorkBenchWindow.getShell().getDisplay();

		return null;
	}

	/**
	 * Holds the path given to the workspace that is currently open; null until a workspace has
	 * been opened.
	 */
	public String getWorkspacePath()
	{
		return m_ActiveUDEWorkspacePath;
	}

	public boolean isOwnPerspective(String strPerspectiveName)
	{
		return m_OwnPlugin.isOwnPerspective(strPerspectiveName);
	}

	/**
	 * The operations below are left to the concrete delegator, which ties the framework side to
	 * the Eclipse UI: images, menus, toolbars, layout, frames, status bar and lifecycle events.
	 */
	public abstract ImageDescriptor getImageDescriptor(int imageId);
	public abstract void updateToolbars();
	public abstract void updateMenuItems(int menuId);
	public abstract void notifyWorkbenchWindowClosed();
	public abstract void openCloseDefaultPages(int pageType);
	public abstract void setLastIntroPagePath(String strPath);
	public abstract String getLastIntroPagePath();
	public abstract boolean signalizeWorkbenchShutdown(boolean bForce, boolean bSaveState);

	public abstract void createInitialLayout(IPageLayout layout, boolean bOpenDefaults);
	public abstract boolean addLayoutPlaceHolder (UDEFrameTypeLocator Loc, String strPlaceHolderId, String strViewId);
	public abstract boolean applyDefaultPlaceHolder (UDEFrameTypeLocator Loc, MPart PartToReplace);
	public abstract boolean checkDetachNewGeneratedView (UDEFrameTypeLocator Loc, String strGeneratedViewId, String strExistingPartId);
	public abstract void resetUserPerspective();


	public abstract void newPerspectiveAvialable();
	public abstract void displayMessageString(String strMessage);
	public abstract void addStateChangeListener(UDEAbstractWorkspaceStateChangeListener perspectiveState);
	public abstract void removeStateChangeListener(UDEAbstractWorkspaceStateChangeListener perspectiveState);
	public abstract void applyViewsToNewPerspective();
	public abstract void activateAllViewsAtNewPerspective();
	public abstract boolean isDoNotHideOwnFramework();

	public abstract void activateUDEPage(boolean bActivateUDEPage, IPerspectiveDescriptor perspDescOfPageToClose);
	public abstract void changeGlobalActionHandler(IActionBars globalActionBar, boolean bRestoreUDE);

	public abstract void notifyProgramLoaded(String strProgramName);
	public abstract void notifyProgramLoadStarted(String strProgramName);

	public abstract UDELaunchObjManager	getUDELaunchObjManager();
	public abstract UDEEclipseToolbarConverter getToolbarConverter();


	public abstract void notifyFrameworkSettingsChanged();
	public abstract void setMenu(int menuId, boolean visible, String label,  String iconPath);
	public abstract void addMenu(int containerId, int menuId, String label, String iconPath, String command);
	public abstract void removeMenu(int containerId, int menuId);
	public abstract void MenuInsertPosition(int menuId, int insBeforeMenuId, boolean defPosition);
	public abstract void addPopupMenu(int popupId, int menuId, int submenuId, String label, String iconPath, String command) ;
	public abstract void removePopupMenu(int popupId, int menuId, int submenuId) ;
	public abstract void clearPopupMenu(int popupId, int menuId);
	public abstract void setToolbar(int toolbarId, boolean visible, String style, String iconPath) ;
	public abstract void addToolbarButton(int barType, int toolbarId, String label, ImageDescriptor iconPath, String toolTip, String command) ;
	public abstract void removeToolbarButton(int barType, int toolbarId) ;
	public abstract void addToolbarControl(int barType, int placeholderType, int controlId, String contribId, String refToolTip) ;
	public abstract void removeToolbarControl(int barType, int controlId) ;
	public abstract void createFrame(String frameTitle, int frameLayout, int defaultViewSet, int viewSetRestriction);
	public abstract void closeFrame (int moveCtrl, int resetDefaultLayout);
	public abstract void applyLayoutChanges(boolean relayoutContent);

	public abstract void setStatusBarPanel(int panelId, boolean visible, int width, String label);
	public abstract void exitApplication(int exitCode);

	public abstract int getDefaultViewTypeCount();
	public abstract int getDefaultViewFrameLocator(int defaultViewType, String[] defaultViewList);
	public abstract int convertViewFrameLocator(int eclipseViewFrameLocator);
	/**
	 * The workspace state is expected to be one of the state-change constants declared at the top
	 * of this class.
	 */
	public abstract void changeWorkspaceState(int workspaceState);
	public abstract void addMessageString(int messageId, String strMessage);
	public abstract void addTooltipString(int tooltipId, String strTooltip);

	public abstract void notifyWorkspaceOpened(String workspacePath);
	public abstract void notifyWorkspaceClosed();

	public abstract void notifyActiveDebuggerChanged(String activeDebugger);
	public abstract void notifyStatusPanelChanged(int panelId, int panelType, String PanelContentText);
	public abstract void notifyTooltipPanelChanged(int panelId, String PanelTooltipText);
	public abstract void notifyApplicationTitleChanged(String applicationTitle);
	public abstract void notifyVisibilityGroupChanged(String selectedGroup);
	public abstract void notifyVisibilityGroupModeChanged(boolean enabled);

	public abstract void notifyUDESessionClosed();

	/**
	 * Called when the framework requests a license key; the implementation returns the key string
	 * it obtains for the given product and feature.
	 */
	@Override
	public abstract String notifyNewLicenseKeyWanted(String strProduct, String strFeature, String strMessage, String strCurrentKey);

}
