package com.obreza.ude.eclipse;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;

/**
 * This class is the list of all UDEActions, one per framework command id. It hands out the
 * actions for menu and toolbar requests and passes update and global action handler requests on
 * to every action.
 */
public class UDEActionList extends Vector<UDEAction>
{
	private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
	private UDEEclipseMenuConverter m_MenuConverter = null;
	private UDEEclipseToolbarConverter m_ToolbarConverter = null;
	private UDEActionDelegateFactory m_ActionDelegateFactory = null;

	public UDEActionList(UDEEclipseFrameworkDelegator FrameworkDelegator, UDEEclipseMenuConverter MenuConverter, UDEEclipseToolbarConverter ToolbarConverter)
	{
		Debug.TRACE(" TRACE: UDEActionList()\n");
		m_FrameworkDelegator = FrameworkDelegator;
		m_MenuConverter = MenuConverter;
		m_ToolbarConverter = ToolbarConverter;
		// One delegate factory per list, sharing the list's delegator.
		m_ActionDelegateFactory = new UDEActionDelegateFactory(m_FrameworkDelegator);
	}

	public UDEEclipseFrameworkDelegator getFrameworkDelegator()
	{
		return m_FrameworkDelegator;
	}

	public UDEEclipseMenuConverter getMenuConverter()
	{
		return m_MenuConverter;
	}

	public UDEEclipseToolbarConverter getToolbarConverter()
	{
		return m_ToolbarConverter;
	}

	/**
	 * Returns the standard Eclipse action to which the command is delegated, or null if the
	 * command is not delegated.
	 */
	public ActionFactory.IWorkbenchAction checkForDelegatedAction(String strUniqueUDEDescriptor, UDEAction action)
	{
		return m_ActionDelegateFactory.CheckForDelegatedAction(strUniqueUDEDescriptor, action);
	}

	/**
	 * Finds the action of a framework command id; an unknown id gets a new action, which is kept
	 * in this list until it is neither placed nor pending.
	 */
	public UDEAction getAction(int iMenuId, String strUniqueUDEDescriptor)
	{
		// Looked up silently, because an unknown id is expected here and gets a new action.
		UDEAction Action = getAction(iMenuId, true);
		if (Action == null)
		{
			Debug.TRACE(" TRACE: UDEActionList.getAction(" + String.format("0x%04X", iMenuId) + ":" + strUniqueUDEDescriptor + ") .. new action\n");
			// Added at once, so a second request for the same id finds this action instead of
			// creating another.
			Action = new UDEAction(iMenuId, strUniqueUDEDescriptor, this);
			add(Action);
		}
		return Action;
	}

	/**
	 * Only finds the action of a framework command id; null for an unknown id. An unknown id is
	 * traced unless bSilent is set.
	 */
	public UDEAction getAction(int iMenuId, boolean bSilent)
	{
		// Linear search in insertion order. The first action that accepts the id is returned.
		for (Enumeration<UDEAction> e = elements(); e.hasMoreElements();)
		{
			UDEAction Action = e.nextElement();
			if (Action.isThisAction(iMenuId))
			{
				return Action;
			}
		}
		if (!bSilent)
		{
			Debug.TRACE(" TRACE: UDEActionList.getAction(" + String.format("0x%04X", iMenuId) + ") .. no action\n");
		}
		return null;
	}

	public void removeAction(UDEAction Action)
	{
		Debug.TRACE(" TRACE: UDEActionList.removeAction(" + Action.getId() + ")\n");
		// Only the first equal element is removed. An action that is not in the list is ignored.
		removeElement(Action);
	}

	/**
	 * The toolbar image of the action with this command id; null if there is no such action.
	 */
	public ImageDescriptor getImageDescriptor(int iMenuId)
	{
		UDEAction Action = getAction(iMenuId, true);
		if (Action != null)
		{
			return Action.getImageDescriptor();
		}
		return null;
	}

	/**
	 * Fetches the states of all toolbar actions; afterwards every toolbar marked for update by
	 * a changed state runs its delayed update.
	 */
	public void updateToolbarItems()
	{
		// All states are fetched before any toolbar updates. Each marked toolbar then runs its
		// delayed update once, after every change has marked it.
		for (Enumeration<UDEAction> e = elements(); e.hasMoreElements();)
		{
			e.nextElement().updateToolbarItem();
		}
		for (Enumeration<UDEToolbarManager> e = m_ToolbarConverter.elements(); e.hasMoreElements();)
		{
			e.nextElement().delayUpdate();
		}
	}

	public void updateMenuItems(int iMenuCat)
	{
		for (Enumeration<UDEAction> e = elements(); e.hasMoreElements();)
		{
			e.nextElement().updateMenuItem(iMenuCat);
		}
	}

	public void changeGlobalActionHandler(IActionBars actionBars, boolean bActivated)
	{
		for (Enumeration<UDEAction> e = elements(); e.hasMoreElements();)
		{
			e.nextElement().changeGlobalActionHandler(actionBars, bActivated);
		}
	}
}
