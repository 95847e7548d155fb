/*
 * Adapts a UDEAction to a JFace menu contribution item. The base item is built on the action's
 * active Eclipse action, while the UDEAction and the owning UDEMenuManager are kept for later
 * lookups. The item is shown only when both the base flag and the action's own rule allow it. Each
 * update also puts the action's accelerator onto the SWT menu item, but only when Eclipse reports
 * that key as in use.
 */
package com.obreza.ude.eclipse;

import org.eclipse.core.expressions.Expression;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ExternalActionManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.menus.IContributionRoot;

/**
 * Diese Klasse ist ein Adapter zwischen der UDEAction
 * und der org.eclipse.jface.action.ActionContributionItem 
 * (als Basisklasse dient eine Implementation des 
 * org.eclipse.jface.action.IContributionItem).
 */
public class UDEMenuContributionItem extends ActionContributionItem {

	private UDEAction m_Action = null;
	private UDEMenuManager m_UDEMenuManager = null;

	public UDEMenuContributionItem(UDEAction action, UDEMenuManager OwnManager)
	{
		// The base item receives the Eclipse action that getActiveAction returns when the item is
		// constructed.
		super(action.getActiveAction());  // Instanz von Eclipse

		m_Action = action;
		m_UDEMenuManager = OwnManager;
	}


	public UDEAction getUDEAction() 
	{
		return m_Action;
	}

	public UDEMenuManager getUDEMenuManager()
	{
		return m_UDEMenuManager;
	}
	

	public boolean IsDelegatedAction() {
		return m_Action.isDelegatedAction();
	}

	@Override
	public boolean isVisible() {
		// Both conditions must hold: a visible base item whose action returns false stays hidden.
		if (super.isVisible() == true) {
			return DoNotHideOwnFramework();
		}
		else
			return false;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	public boolean DoNotHideOwnFramework() {
		// Without an action, the item counts as hidden.
		if (m_Action != null) {
			return m_Action.doNotHideOwnFramework();
		}
		else
			return false;
	}

	public void addMenuContributionItem(	IContributionRoot additions, Expression expr)
	{
		additions.addContributionItem(this, expr);
	}
	
	@Override
	public void update(String propertyName) {
		super.update(propertyName);
		
		/*
		 * Fügt den Accelerator-Text an den Menütext an und setzt
		 * den Accelerator am MenuItem.
		 */
		Widget widget = getWidget();
		if (widget != null && widget instanceof MenuItem) {
			MenuItem mi = (MenuItem) widget;			
			int accelerator = m_Action.getAccelerator();
			
			// Skipped when no accelerator is set, or when the menu item already has this one, so
			// repeated updates leave the item alone.
			if (accelerator != SWT.NULL && accelerator != mi.getAccelerator()) {
				ExternalActionManager.ICallback callback = ExternalActionManager.getInstance().getCallback();
				
				if(accelerator != SWT.NULL) {
					if(callback != null) {
						if( callback.isAcceleratorInUse(accelerator)) {
							String acceleratorText = Action.convertAccelerator(accelerator);
							if (acceleratorText != null) {
								String text = m_Action.getText();
								// The tab separates the label from the shortcut text, which SWT
								// shows aligned at the menu's right.
								mi.setText(text + '\t' + acceleratorText);
								mi.setAccelerator(accelerator);
							}
						}
					}
				}		
			}
		}
	}
	
}
