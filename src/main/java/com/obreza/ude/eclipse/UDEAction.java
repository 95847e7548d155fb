package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;

/**
 * An external framework command will be represented internally with a UDEAction
 * object. This object gets in addition to the details about the command all
 * details about all requires menu entries and toolbar buttons.
 * 
 * This object is exposed as IAction, to ensure that it can use all generic
 * capabilities of the IAction interface (classes). Some of the generic function
 * of the IAction interface must be disabled or overwritten, to handle only
 * specific UDE enhancements. Internally an standard Eclipse action is used to
 * handle specific functions (e.g. Cut, Copy, Undo, ...). This object includes a
 * special API to manipulate the menu entry details and all other required
 * details.
 * 
 */
public class UDEAction extends Action {

	/**
	 * A category of -1 means "not placed"; isEmptyEntry and applyPendingActions depend on this
	 * sentinel.
	 */
	private int m_iMenuId = 0;	// Internal Unique ID
	private int m_iMenuCat = -1; // Top level menu ID
	private int m_iSubMenuCat = -1; // Second level menu ID for figures (on top of the menEntry)
	private int m_iToolbarCat = -1; // Toolbar id of the Action
	/**
	 * Kept because the converters need the category the item was added under, which has already
	 * been reset to -1 at removal.
	 */
	private int m_iOldMenuCat = -1; // last Menu id befor a change
	private int m_iOldToolbarCat = -1; // last Toolbar id befor a change
	private boolean m_bIsAssignedToMenu = false;
	private boolean m_bIsAssignedToToolbar = false;
	private ActionFactory.IWorkbenchAction m_DelegatedAction = null;

	private UDEActionList m_ActionList = null;
	private UDEEclipseMenuConverter m_MenuConverter = null;
	private UDEEclipseToolbarConverter m_ToolBarConverter = null;
	private UDEFrameWorkManangerObj m_FrameWorkManangerObj= null;

	public UDEAction(final int iMenuId, final String strUniqueUDEDescriptor,
			final UDEActionList ActionList) {
		Debug.TRACE(" TRACE: UDEAction(" + String.format("0x%04X", iMenuId)
				+ ":" + strUniqueUDEDescriptor + ")\n");

		// The action list must be set before setId, because the overridden setId reads it to look
		// for a delegated action.
		m_ActionList = ActionList;
		m_iMenuId = iMenuId;
		setId(strUniqueUDEDescriptor);
		m_MenuConverter = m_ActionList.getMenuConverter();
		m_ToolBarConverter = m_ActionList.getToolbarConverter();
	}

	// Link back to the framework to get access to the other enabled functions
	private UDEFrameWorkManangerObj getFrameworkmanangerObj() {
		// Resolved lazily, on first use, and cached; it stays null and is retried while no
		// delegator or manager exists.
		if (null == m_FrameWorkManangerObj) {
			final UDEEclipseFrameworkDelegator FrameworkDelegator = m_ActionList
					.getFrameworkDelegator();
			if (FrameworkDelegator != null) {
				m_FrameWorkManangerObj = FrameworkDelegator
						.getUDEFrameWorkManangerObj();
			}
		}
		return m_FrameWorkManangerObj;
	}

	/**
	 * Check if this entry must be used for a new AddPanel request
	 * 
	 * @param strUniqueUDEDescriptor
	 *            unique UDE command id, as retrieved from the
	 *            UDEFrameWorkManangerObj * @return true, if the unique UDE
	 *            command id matches the already stored key
	 */
	public boolean isThisAction(final String strUniqueUDEDescriptor) {
		if (0 == getId().compareTo(strUniqueUDEDescriptor)) {
			return true;
		}

		return false;
	}

	/**
	 * Check if this entry must be used for a new AddPanel request
	 * 
	 * @param iMenuId
	 *            internal menu id used for actions that are deligated to the
	 *            standard Eclipse actions
	 * @return true, if the unique UDE command id matches the already stored key
	 */
	public boolean isThisAction(final int iMenuId) {
		if (m_iMenuId == iMenuId) {
			return true;
		}

		return false;
	}
	
	/**
	 * Check if this entry must not be hidden for own product Framework
	 *
	 * @return true, if it must not be hidden
	 */
	public boolean doNotHideOwnFramework(){
		// Throws if the list has no framework delegator.
		return m_ActionList.getFrameworkDelegator().isDoNotHideOwnFramework();
	}

	/**
	 * If a request is delegated to an external class, this gives back the
	 * request object
	 */
	public IAction getActiveAction() {
		// A delegated action is executed by the standard Eclipse action, not by this object.
		return (m_DelegatedAction != null ? (IAction) m_DelegatedAction : this);
	}

	/**
	 * If a requesr is delegated to an external class, this gives back the
	 * request object
	 * 
	 * @return true if this action is delegated
	 */
	public boolean isDelegatedAction() {
		if (m_DelegatedAction != null) {
			return true;
		}

		return false;
	}

	/**
	 * This methode updates the current settings with all required menu entry
	 * related details. This methode is intended to be used for top level
	 * entries dirctly add to the main menu.
	 * 
	 * @param uiCat
	 *            Category, where the entry must be assigned to
	 * @param wszText
	 *            Text that must be visible in the menu. This can include and
	 *            mnemonic
	 * @param wszAccelerator
	 *            Accelerator key to short cut this comamnd. This formated like
	 *            Control+M"
	 */
	public void setMenuEntryDetails(final int uiCat, final String wszText,
			final String wszAccelerator) {
		Debug.TRACE(" TRACE: UDEAction.setMenuEntryDetails(" + uiCat + ":"
				+ wszText + ")\n");

		// An item placed in the menu of another category leaves it, so that it is added to the new one.
		if (m_bIsAssignedToMenu && m_iMenuCat != uiCat && -1 == m_iSubMenuCat
				&& m_MenuConverter.removeMenuItem(m_iMenuCat, this)) {
			m_bIsAssignedToMenu = false;
		}
		m_iMenuCat = uiCat;
		setText(wszText);
		// Calling this again overwrites the accelerator; menu and toolbar details share a single
		// accelerator.
		setAccelerator(convertAccelerator(wszAccelerator));
		applyPendingActions();

	}

	/**
	 * This methode updates the current settings with all required menu entry
	 * related details in dependency of the category. This methode is intended
	 * to be used for a subentry item that is assigned to a second level 'figure
	 * type' item at the main menu.
	 * 
	 * @param uiCat
	 *            Category, where the entry must be assigned to
	 * @param uiSubMenuCat
	 *            Subcategory, where the entry must be assigned to
	 * @param wszText
	 *            Text that must be visible in the menu. This can include and
	 *            mnemonic
	 * @param wszAccelerator
	 *            Accelerator key to short cut this comamnd. This formated like
	 *            Control+M"
	 */
	public void setMenuEntryDetails(final int uiCat, final int uiSubMenuCat,
			final String wszText, final String wszAccelerator) {
		Debug.TRACE(" TRACE: UDEAction.setMenuEntryDetails(" + uiCat + ":"
				+ wszText + ")\n");

		m_iMenuCat = uiCat;
		// A sub-category other than -1 makes applyPendingActions add the entry under a figure type
		// item rather than directly.
		m_iSubMenuCat = uiSubMenuCat;
		setText(wszText);
		setAccelerator(convertAccelerator(wszAccelerator));
		applyPendingActions();

	}

	/**
	 * This methode updates the current settings with all required toolbar
	 * related details in dependency of the category.
	 * 
	 * @param uiCat
	 *            Category, where the entry must be assigned to
	 * @param ToolbarButton
	 *            Icon, that must be added to the toolbar
	 * @param wszTooltipText
	 *            tooltip text of the entry
	 * @param wszAccelerator
	 *            Accelerator key to short cut this command. This formated like
	 *            Control+M"
	 */
	public void setToolbarEntryDetails(final int uiCat,
			final ImageDescriptor ToolbarButton,
			final String wszTooltipText, final String wszAccelerator) {
		Debug.TRACE(" TRACE: UDEAction.setToolbarEntryDetails(" + uiCat + ":"
				+ wszTooltipText + ")\n");

		m_iToolbarCat = uiCat;
		setImageDescriptor(ToolbarButton);
		// Any accelerator set earlier by setMenuEntryDetails is replaced here.
		setAccelerator(convertAccelerator(wszAccelerator));
		applyPendingActions();

	}

	@Override
	public void setId(final String strId) {
		super.setId(strId);
		// A delegate is looked up only once; later id changes keep the first one found.
		if (null == m_DelegatedAction) {
			m_DelegatedAction = m_ActionList.checkForDelegatedAction(strId,
					this);
			if (m_DelegatedAction != null) {
				// Copying the definition id makes key bindings of the standard command work for
				// this action as well.
				setActionDefinitionId(m_DelegatedAction.getActionDefinitionId());
			}

		}

	}

	/**
	 * Main menu entries can be removed as well. This methode removes a entry,
	 * with a given ID to be removed. If this entry is NULL, this action must be
	 * removed as well.
	 * 
	 * @param uiCat
	 *            item id of main menu item
	 * @return true if the intry was removed from the catgory
	 */
	public boolean removeMenuItem(final int uiCat) {

		if (m_iMenuCat == uiCat) {
			Debug.TRACE(" TRACE: UDEAction.removeMenuItem(" + uiCat + ")\n");

			m_iOldMenuCat = m_iMenuCat;
			m_iMenuCat = -1;
			applyPendingActions();
			return true;
		}

		return false;
	}

	/**
	 * Main menu entries can be removed as well. This methode removes a entry,
	 * with a given ID to be removed. If this entry is NULL, this action must be
	 * removed as well.
	 * 
	 * @param uiSubMenuCat
	 *            item id of the entry in sub menu of a figure type entry
	 * @return true if the intry was removed from the catgory
	 */
	public boolean removeSubMenuItem(final int uiSubMenuCat) {

		if (m_iSubMenuCat == uiSubMenuCat) {
			Debug.TRACE(" TRACE: UDEAction.removeSubMenuItem(" + uiSubMenuCat + ")\n");

			// A sub-menu match clears the main menu category so that applyPendingActions removes
			// the sub-menu item.
			m_iOldMenuCat = m_iMenuCat;
			m_iMenuCat = -1;
			applyPendingActions();
			return true;
		}

		return false;
	}
	
	

	/**
	 * Toolbar buttons can be removed as well. This methode removes a button,
	 * with a given ID to be removed. If this button category is -1, this action
	 * must be removed as well.
	 * 
	 * @param uiCat
	 *            toolbar item id
	 * @return true if the intry was removed from the catgory
	 */
	public boolean removeToolbarItem(final int uiCat) {

		if (m_iToolbarCat == uiCat) {
			Debug.TRACE(" TRACE: UDEAction.removeToolbarItem(" + uiCat
					+ ")\n");

			m_iOldToolbarCat = m_iToolbarCat;
			m_iToolbarCat = -1;
			applyPendingActions();
			return true;

		}

		return false;
	}

	/**
	 * This methode may only be used from the related action list (
	 * UDEActionList).
	 * 
	 * @param iMenuCat
	 *            item id of main menu item
	 */
	public void setMenuEntry(final int iMenuCat) {

		// Sets the category only; no menu item is added or removed until applyPendingActions runs.
		m_iMenuCat = iMenuCat;

	}

	/**
	 * This methode may only be used from the related action list (
	 * UDEActionList).
	 * 
	 * @param iToolbarCat
	 *            item id of toolbar item
	 */
	public void setToolbarEntry(final int iToolbarCat) {

		m_iToolbarCat = iToolbarCat;

	}

	/**
	 * Check if a action can be deleted or not.
	 * 
	 * @return true if the action can be deleted (removed from the UDEActionList
	 *         list)
	 */
	boolean isEmptyEntry() {
		// Only an action that is neither pending nor placed anywhere can be dropped from the list.
		if ((-1 == m_iMenuCat) && (-1 == m_iToolbarCat)
				&& (false == m_bIsAssignedToToolbar)
				&& (false == m_bIsAssignedToMenu)) {
			return true;
		}

		return false;
	}

	/**
	 * Assign the pending menu or toolbar item to the current set of items to
	 * trigger a change of the main GUI.
	 */
	public void applyPendingActions() {
		//All Actions that are delegated must be handled inside the eclipse standard mechanism.
		if (null == m_DelegatedAction) {
			Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. for non-delegated Actions\n");

			if (m_iMenuCat != -1) {
				if (false == m_bIsAssignedToMenu) {
					if (-1 == m_iSubMenuCat) {
						// The assigned flag takes the converter's result, so a failed add is tried
						// again on the next call.
						m_bIsAssignedToMenu = m_MenuConverter.addMenuItem(
								m_iMenuCat, this);
						Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. Added MenuItem("
								+ getId() + ")\n");
					} else {
						m_bIsAssignedToMenu = m_MenuConverter.addSubMenuItem(
								m_iMenuCat, m_iSubMenuCat, this);
						Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. Added SubMenuItem("
								+ getId() + ")\n");
					}
				}
			}

			if (m_iToolbarCat != -1) {
				if (false == m_bIsAssignedToToolbar) {
					m_bIsAssignedToToolbar = m_ToolBarConverter.addToolbarItem(
							m_iToolbarCat, this);
					Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. Added ToolbarItem("
							+ getId() + ")\n");
				}
			}

			// Removal uses the saved old category, because the current one has already been reset
			// to -1.
			if (m_iMenuCat == -1 && m_bIsAssignedToMenu) {
				if (-1 == m_iSubMenuCat) {
					// If removal fails, the flags stay set and removal is attempted again on the
					// next call.
					if (m_MenuConverter.removeMenuItem(m_iOldMenuCat, this)) {
						Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. Removed MenuItem("
								+ getId() + ")\n");
						m_bIsAssignedToMenu = false;
						m_iOldMenuCat = -1;
					}
				} else {
					if (m_MenuConverter.removeSubMenuItem(m_iOldMenuCat,
							m_iSubMenuCat, this)) {
						Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. Removed SubMenuItem("
								+ getId() + ")\n");
						m_bIsAssignedToMenu = false;
						m_iOldMenuCat = -1;
						m_iSubMenuCat = -1;
					}
				}
			}

			if (m_iToolbarCat == -1 && m_bIsAssignedToToolbar) {
				if (m_ToolBarConverter.removeToolbarItem(m_iOldToolbarCat, this)) {
					Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. Removed ToolbarItem("
							+ getId() + ")\n");
					m_bIsAssignedToToolbar = false;
					m_iOldToolbarCat = -1;
				}
			}

		}

		// Removes this action from its owning list; callers must not go on using it afterwards.
		if (isEmptyEntry()) {
			Debug.TRACE(" TRACE: UDEAction.applyPendingActions() .. Remove Action("
					+ getId() + ")\n");
			m_ActionList.removeAction(this);
		}

	}

	/**
	 * After all menu or toolbar settings are processed for an action, this
	 * function should be called to enable the global action mechanism of eclipse 
	 * @param actionBars the eclipse actionBars the handler is registered at
	 * @param bActivated the according flag specifies, if this function should make an activation;
	 *                   a deactivation request is ignored
	 */
	public void changeGlobalActionHandler(final IActionBars actionBars,final boolean bActivated) {
		// Only delegated actions take over the global handler for the standard command id;
		// deactivation is a no-op.
		if(m_DelegatedAction != null){// should only applies to delegated actions
			if(bActivated){
				actionBars.setGlobalActionHandler(m_DelegatedAction.getId(), this);		
			}		
		}		
	}
	
	/**
	 * This function should be used to a very simple implementation (execution of a generic function). 
	 * For function call delagation, we do not required a complex calls provided by the IAction
	 * API
	 */
	@Override
	public void run() {
		final UDEFrameWorkManangerObj FrameWorkManangerObj= getFrameworkmanangerObj();
		if(null != FrameWorkManangerObj){
			// Executed by menu id and not by descriptor, so the id must be unique within the
			// framework.
			FrameWorkManangerObj.execCommand(m_iMenuId);
		}
	}
	
	/**
	 * This function should be used to a very simple implementation (execution of a generic function). 
	 * For function call delagation, we do not required a complex calls provided by the IAction
	 * API
	 */
	@Override	
	public void runWithEvent(final Event event) {
		this.run();
	}

	
	/**
	 * @see UDEActionList.updateToolbarItems
	 */
	public void updateToolbarItem() {
		// The toolbar is marked for update only when the enabled or checked state really changed.
		if (m_iToolbarCat != -1) {
			if (updateActionItem()) {
				Debug.TRACE(" TRACE: UDEAction.updateToolbarItem("
						+ m_iToolbarCat + ")\n");

				m_ActionList.getToolbarConverter().markForUpdate(m_iToolbarCat);
			}
		}
	}

	/**
	 * @see UDEActionList.updateMenuItems
	 * @param iMenuCat
	 *            menu item id to check against
	 */
	public void updateMenuItem(final int iMenuCat) {
		if (m_iMenuCat == iMenuCat) {
			if (updateActionItem()) {
				Debug.TRACE(" TRACE: UDEAction.updateMenuItem("
						+ m_iMenuCat + ")\n");

				m_ActionList.getMenuConverter().markForUpdate(m_iMenuCat);
			}
		}
	}

	/**
	 * Displays the description of this action, if there is one, as message in
	 * the status panel
	 */
	public void setMessageStatusPanel(){
		final String StatusMessage= getDescription();
		if(null!= StatusMessage){
			if(StatusMessage.length()>0){
				Debug.TRACE(" TRACE: UDEAction.setMessageStatusPanel()\n");
				m_ActionList.getFrameworkDelegator().displayMessageString(StatusMessage);
			}
		}
	}
	
	/**
	 * Before a Action item (Menu or Toolbar) is updated, the enabled and
	 * checked states are fetched from the framework.
	 * 
	 * @return true, if any of the states has changed
	 */
	private boolean updateActionItem() {

		boolean bMustBeUpdated = false;

		// The super calls read the states this action holds right now.
		final boolean bOldIsEnabledState = super.isEnabled();
		final boolean bOldIsCheckedState = super.isChecked();
		
		final UDEFrameWorkManangerObj FrameWorkManangerObj= getFrameworkmanangerObj();
		if(null != FrameWorkManangerObj){
			final int UIState= FrameWorkManangerObj.updateUI(m_iMenuId);

			// Converts a bitmask into disable or enable state
			final boolean bNewIsEnabledState = (0 != (UIState & 1));
			final boolean bNewIsCheckedState = (0 != ((UIState >> 1) & 1));
	
			if (bNewIsEnabledState != bOldIsEnabledState) {
				bMustBeUpdated = true;
				super.setEnabled(bNewIsEnabledState);
			}
	
			if (bNewIsCheckedState != bOldIsCheckedState) {
				bMustBeUpdated = true;
				super.setChecked(bNewIsCheckedState);
			}
		}		

		// With no framework manager both states stay as they are and false is returned.
		return bMustBeUpdated;

	}

}
