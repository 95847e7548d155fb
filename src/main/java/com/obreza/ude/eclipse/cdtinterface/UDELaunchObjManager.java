/*
 * Tracks pending asynchronous UDE launches and drives each through perspective opening and
 * workspace handling. When the first launch is added, it records the display and the workbench
 * page and perspective that were active. It then opens the UDE perspective and tells the launch to
 * abort, to wait for a workspace unload, or to wait for a workspace to open. Choosing an active
 * launch aborts every other tracked one. When the last launch is removed, the recorded non-UDE
 * perspective is restored on the display thread, and the UDE perspective is closed afterwards if
 * it was not open before.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchWindow;

public class UDELaunchObjManager
{
	private UDEEclipseFrameworkDelegator m_FrameWorkDelegator = null;
	private ArrayList<UDEAsynchLaunchObject> m_UDELaunchObjList;
	private Display m_OwnDisplay = null;
	private IPerspectiveDescriptor m_ActivePerspectiveDuringLaunch = null;
	private WorkbenchPage m_ActiveWorkbenchPageDuringLaunch = null;
	private UDEAsynchLaunchObject m_ActiveLaunchObject = null;
	private boolean m_bUDEPerspectiveNotOpened = false;
	/**
	 * Built once and reused; it closes the UDE perspective and clears the flag, so a later launch
	 * sequence decides again whether the perspective was open.
	 */
	private Runnable m_RunCloseUDESession = null;
	
	public UDELaunchObjManager(UDEEclipseFrameworkDelegator FrameWorkDelegator)
	{
		Debug.TRACE(" TRACE: UDELaunchObjManager()\n");
		m_FrameWorkDelegator = FrameWorkDelegator;
		m_UDELaunchObjList = new ArrayList<UDEAsynchLaunchObject>();
		m_RunCloseUDESession =
			new Runnable()
			{
				@Override
				public void run()
				{
					m_FrameWorkDelegator.getOwnPlugIn().closePerspective(false);
					m_bUDEPerspectiveNotOpened = false;
				}
			};
	}
	
	public boolean addUDELaunchObj(UDEAsynchLaunchObject obj)
	{
		Debug.TRACE(" TRACE: UDELaunchObjManager.addUDELaunchObj()\n");
		// ArrayList.add returns true, so the block below runs for every added object.
		boolean bRetStat = m_UDELaunchObjList.add(obj);
		
		if (bRetStat)
		{
			// State is captured only on the change from zero to one tracked launch, so a second
			// concurrent launch does not overwrite the perspective to return to.
			if (m_UDELaunchObjList.size() == 1)
			{
				// The first is added
				m_OwnDisplay = m_FrameWorkDelegator.getOwnDisplay();
				// Without an own display, the first workbench window's display is used, because
				// removeUDELaunchObj queues its work through asyncExec on this display.
				if (m_OwnDisplay == null)
				{
					// Maybe the UDE perspective is not opened
					IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
					
					if (windows.length >= 1)
					{
						m_OwnDisplay = windows[0].getShell().getDisplay();
						m_bUDEPerspectiveNotOpened = true;
					}
				}
				m_bUDEPerspectiveNotOpened =
					!m_FrameWorkDelegator.getOwnPlugIn().isUDEPerspectiveOpenened();
				m_ActiveWorkbenchPageDuringLaunch = m_FrameWorkDelegator.getOwnWorkbenchPage();
				// When the own page is missing, the active window's active page is cast to the
				// internal WorkbenchPage type so that setPerspective can be called on it later.
				if (m_ActiveWorkbenchPageDuringLaunch != null)
				{
					m_ActivePerspectiveDuringLaunch =
						m_ActiveWorkbenchPageDuringLaunch.getPerspective();
				} else
				{
					// Workbench page is not availbale : during UDE start.
					WorkbenchWindow window =
						(WorkbenchWindow)PlatformUI.getWorkbench().getActiveWorkbenchWindow();
					
					if (window != null)
					{
						m_ActiveWorkbenchPageDuringLaunch = (WorkbenchPage)window.getActivePage();
						m_ActivePerspectiveDuringLaunch =
							m_ActiveWorkbenchPageDuringLaunch.getPerspective();
					}
				}
			}
			// Callbacks are installed before any of the three follow-up calls, and a duplicate of
			// the active launch's configuration is aborted before the workspace state is checked.
			if (m_FrameWorkDelegator.getOwnPlugIn().openUDEPerspective())
			{
				// UDE perspective is opened meanwhile
				obj.InstallCallbacks();
				if (isSameLaunchConfigurationAlreadyUsed(obj))
				{
					obj.AbortLaunch();
				} else if (isAnyWorkspaceLoaded())
				{
					obj.WaitForUnloadWorkspace();
				} else
				{
					obj.WaitForOpeningWorkspace();
				}
			} else
			{
				// Abort the new launch
				obj.AbortLaunch();
			}
		}
		
		return bRetStat;
	}
	
	public boolean removeUDELaunchObj(UDEAsynchLaunchObject obj)
	{
		Debug.TRACE(" TRACE: UDELaunchObjManager.removeUDELaunchObj()\n");
		boolean bRetStat = m_UDELaunchObjList.remove(obj);
		
		if (bRetStat)
		{
			if (m_ActiveLaunchObject == obj)
			{
				m_ActiveLaunchObject = null;
			}
			// Check if the perspective can be reactivated
			if (m_UDELaunchObjList.size() == 0 &&
				m_ActivePerspectiveDuringLaunch != null &&
				m_ActiveWorkbenchPageDuringLaunch != null &&
				!m_ActivePerspectiveDuringLaunch.getId().equals("com.obreza.ude.eclipse.perspective"))
			{
				// Reset original perspective, after the engine has finished the close of its
				// workspace that ended the launch (its welcome page opens in the own perspective)
				final WorkbenchPage ActiveWorkbenchPage = m_ActiveWorkbenchPageDuringLaunch;
				final IPerspectiveDescriptor ActivePerspective = m_ActivePerspectiveDuringLaunch;
				m_OwnDisplay.asyncExec(new Runnable()
				{
					@Override
					public void run()
					{
						ActiveWorkbenchPage.setPerspective(ActivePerspective);
					}
				});
				m_ActivePerspectiveDuringLaunch = null;
				if (m_bUDEPerspectiveNotOpened)
				{
					// UDE was running in background
					// Close the session
					m_OwnDisplay.asyncExec(m_RunCloseUDESession);
				}
			}
		}
		
		return bRetStat;
	}
	
	public void setActiveLaunchObj(UDEAsynchLaunchObject obj)
	{
		Debug.TRACE(" TRACE: UDELaunchObjManager.setActiveLaunchObj()\n");
		// Setting the already active object again does nothing, and an object that is not in the
		// list is ignored.
		if (m_ActiveLaunchObject != obj)
		{
			boolean bRetStat = m_UDELaunchObjList.contains(obj);
			
			if (bRetStat)
			{
				// Set that launch object as being the active one
				m_ActiveLaunchObject = obj;
				// Remove all other UDELaunchObjects
				removeObsoleteLaunchObjs();
			}
		}
	}
	
	/**
	 * Each non-active launch is told to abort; this method itself removes none of them from the
	 * list.
	 */
	private void removeObsoleteLaunchObjs()
	{
		Debug.TRACE(" TRACE: UDELaunchObjManager.removeObsoleteLaunchObjs()\n");
		Iterator<UDEAsynchLaunchObject> iter = m_UDELaunchObjList.iterator();
		
		while (iter.hasNext())
		{
			UDEAsynchLaunchObject launchObj = iter.next();
			
			if (launchObj != m_ActiveLaunchObject)
			{
				// Abort that UDE asynch launch
				launchObj.AbortLaunch();
			}
		}
	}
	
	/**
	 * Reports false when no workbench connector is available.
	 */
	private boolean isAnyWorkspaceLoaded()
	{
		boolean bWsLoaded = false;
		
		Debug.TRACE(" TRACE: UDELaunchObjManager.isAnyWorkspaceLoaded()\n");
		CDTWorkbenchConnector wbConnector = m_FrameWorkDelegator.getWorkbenchConnector();
		if (wbConnector != null)
		{
			bWsLoaded = wbConnector.isAnyWorkspaceLoaded();
		}
		
		return bWsLoaded;
	}
	
	/**
	 * Compares against the active launch only; with no active launch, every new launch is treated
	 * as distinct.
	 */
	private boolean isSameLaunchConfigurationAlreadyUsed(UDEAsynchLaunchObject obj)
	{
		boolean bSameLaunchConfig = false;
		
		Debug.TRACE(" TRACE: UDELaunchObjManager.isSameLaunchConfigurationAlreadyUsed()\n");
		if (m_ActiveLaunchObject != null)
		{
			bSameLaunchConfig = m_ActiveLaunchObject.isSameLaunchConfigurationAlreadyUsed(obj);
		}
		
		return bSameLaunchConfig;
	}
}
