package com.obreza.ude.eclipse;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.widgets.ToolBar;

/**
 * This class is the Toolbar Action Contribution Item for the UDE
 *
 */
public class UDEToolbarActionContributionItem extends ActionContributionItem 
{
	/**
	 * Action. Own version that manage the activation and deactivation 
	 * of the delagated actions
	 */
	private UDEAction	_OwnAction = null;

	/**
	 * Constructor for UDEToolbarActionContributionItem
	 * @param action - the UDEAction wrapper
	 */
	public UDEToolbarActionContributionItem(UDEAction action) 
	{
		// The superclass wraps the currently active action at construction; later activation
		// changes go through _OwnAction.
		super(action.getActiveAction());
		_OwnAction = action;
	}
	
	public UDEAction getUDEAction()
	{
		return _OwnAction;
	}
	
	/**
	 * Check if this toolbar contribution item is delegated or 
	 * not. For delegated action, the creation of this item is 
	 * made by eclipse. So source has to add to toolbar
	 * For a non delegated item, we have to add the contributed 
	 * action item to toolbar  
	 * @return boolean - True if the action is delegated to eclipse
	 * 					 False otherwise
	 */
	public boolean IsDelegatedAction()
	{
		return _OwnAction.isDelegatedAction();
	}
	
	/**
	 * Create a SWT's tool item from this toolbar contribution
	 * Only for non delegated action
	 * @param parent - Parrent Tool bar where to add this item
	 * @param index - Index where to add the item
	 * @see org.eclipse.jface.action.IContributionItem#fill(org.eclipse.swt.widgets.ToolBar, int)
	 */
	@Override
	public void fill(ToolBar parent, int index)
	{
		// Delegated actions get their tool item from Eclipse, so filling here would add a second
		// one.
		if (!IsDelegatedAction())
		{
			super.fill(parent, index);
		}
	}
	
	/**
	 * Set the UDE Metadata MessageStatusPanel property to this action
	 */
	public void SetMessageStatusPanel()
	{
		if (_OwnAction != null)
		{
			_OwnAction.setMessageStatusPanel();
		}
	}
	
	/**
	 * Overriding the superclass isVisible method.
	 * @return boolean - True if the item is visible
	 * 					 False otherwise
	 */
	@Override
	public boolean isVisible()
	{
		// Adds nothing beyond the superclass result.
		if (super.isVisible()) 
		{
			return true;
		}
		
		return false;
	}
}
