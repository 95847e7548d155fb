/*
 * Refreshes UDE menus just before they open. For a UDEMenuManager, the shared framework delegator
 * updates the entries of that menu's category, and then the manager's delayed update runs. Any
 * other manager is ignored.
 */
package com.obreza.ude.eclipse;

import org.eclipse.jface.action.IMenuListener2;
import org.eclipse.jface.action.IMenuManager;

/**
 * Menu-Listener, der vor dem Anzeigen eines UDE-Menüs dessen Einträge aktualisiert.
 */
public class UDEMenuListener implements IMenuListener2 {
	
	/** UDEEclipseFrameworkDelegator zum Aktualisieren der Menüeinträge */
	private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
	
	public UDEMenuListener(UDEEclipseFrameworkDelegator FrameworkDelegator)
	{
		m_FrameworkDelegator = FrameworkDelegator;
	}
	
	@Override
	public void menuAboutToShow(IMenuManager manager) {
		if (manager instanceof UDEMenuManager)
		{
			UDEMenuManager udeMenuManager = ((UDEMenuManager) manager);
			if (udeMenuManager != null)
			{
				// The entries are refreshed first, so that the following delayed update works with
				// their current state.
				m_FrameworkDelegator.updateMenuItems(udeMenuManager.getMenuCat());
				udeMenuManager.updateDelayed();
			}
		}
		
	}

	@Override
	public void menuAboutToHide(IMenuManager manager) 
	{
		// nothing 
	}

}
