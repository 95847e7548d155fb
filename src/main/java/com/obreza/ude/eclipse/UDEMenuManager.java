package com.obreza.ude.eclipse;

import java.util.Collections;

import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.menus.AbstractContributionFactory;
import org.eclipse.ui.menus.IContributionRoot;
import org.eclipse.ui.services.IServiceLocator;

/**
 * The Menu manager class which controls the MPC menu and 
 * hence its own menu category.
 * 
 * When the menu is non-shared and is the UDE main menu, the manager itself
 * is added as a top level contribution item.
 * 
 * When the menu is a shared menu, its items are contributed to the Eclipse
 * menu location through a UDEMenuContributionFactory.
 */
public class UDEMenuManager extends MenuManager
{
	private int m_iMenuCat = -1;
	private String m_strMenuName;
	private String m_strEclipseMenuLocation = null;			///< The full qualified eclipse menu path ID
	private boolean m_bForceDelayedUpdate = false;
	private int m_iNextItemInsertPosition = -1;
	private boolean m_bItemAtInsertPosition = false;
	
	private Expression m_eVisibleWhen = null;
	private Activator m_OwnPlugIn = null;
	private UDEMenuContributionFactory m_MenuContributionFactory = null;		///< Only needed for shared menus
	private boolean m_bIsNonSharedMainMenu = false;								///< defines whether this manager is the non-shared main menu
	private	int m_iLastApplySize = 0;											///< Holds the last apply size (Used for non-shared menu remove/add)

	private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;

	public UDEMenuManager(
			final int uiCat, 
			final String wszName, 
			final String wszText, 
			final String wszMenuId,
			UDEEclipseFrameworkDelegator FrameworkDelegator)
	{
		super(wszText, wszMenuId);
		Debug.TRACE(" TRACE: UDEMenuManager(" + wszName + ") First\n");
		m_iLastApplySize = 0;
		m_iMenuCat = uiCat;
		m_strMenuName = wszName;
		m_OwnPlugIn = Activator.getDefault();
		m_eVisibleWhen = new UDEMenuActivationExpression();
		m_strEclipseMenuLocation = UDEEclipseMenuConverter.convertMenuLocation(m_strMenuName);
		// Whether this is the non-shared main menu is fixed here from the converted location and
		// decides every later add or remove path.
		m_bIsNonSharedMainMenu = m_strEclipseMenuLocation.equalsIgnoreCase(UDEEclipseMenuConverter.getUdeMainMenuLocation());
		m_FrameworkDelegator = FrameworkDelegator;
	}

	public UDEMenuManager(
			UDEMenuManager OriginalManager)
	{
		super(OriginalManager.getMenuText(), OriginalManager.getId());
		Debug.TRACE(" TRACE: UDEMenuManager(" + OriginalManager.getOriginalMenuName() + ") Copied from\n");
		// The last applied size is carried over so the copy gives the same add and remove
		// decisions as the original.
		m_iLastApplySize = OriginalManager.m_iLastApplySize;
		m_iMenuCat = OriginalManager.m_iMenuCat;
		m_strMenuName = OriginalManager.m_strMenuName;
		m_OwnPlugIn = OriginalManager.m_OwnPlugIn;
		// The copy gets its own activation expression, so the evaluation is bound to the new
		// manager rather than to the original.
		m_eVisibleWhen = new UDEMenuActivationExpression();
		m_strEclipseMenuLocation = OriginalManager.m_strEclipseMenuLocation;
		m_bIsNonSharedMainMenu = OriginalManager.m_bIsNonSharedMainMenu ;
		m_FrameworkDelegator = OriginalManager.m_FrameworkDelegator;
	}
	
	/**
	 * Get the original name of the menu
	 */
	public String getOriginalMenuName()
	{
		return m_strMenuName;
	}
	
	/**
	 * Checks whether this menu has the category passed
	 */	
	public boolean isThisMenu(
			final int iMenuCat)
	{
		if (m_iMenuCat == iMenuCat)
			return true;
		return false;
	}

	/**
	 * Is this menu a non-shared main menu with content 
	 * possibly needs to be added or removed from the corresponding Perspective
	 */	
	public boolean isNonSharedMenuWithContent()
	{
		if (getSize() > 0)
		{
			if (m_bIsNonSharedMainMenu)
				return true;
		}
		return false;
	}
	
	/**
	 * Is this a menu that must be added to the corresponding Perspective
	 */	
	public boolean mustMenuBeAdded()		
	{
		if (isNonSharedMenuWithContent())
		{
			// Only the change from empty to non-empty triggers an add; a menu that was already
			// applied with items is not added twice.
			if (m_iLastApplySize == 0)
				return true;
		}
		return false;
	}

	/**
	 * Is this a menu that must be removed from the corresponding Perspective
	 */	
	public boolean mustMenuBeRemoved()
	{
		// The removal case is the reverse of mustMenuBeAdded: the menu is empty now but had items
		// when it was last applied.
		if (getSize() == 0)
		{
			if (m_iLastApplySize > 0)
			{
				if (m_bIsNonSharedMainMenu)
					return true;
			}
		}
		return false;
	}

	
	/**
	 * Get the Category of the menu
	 */	
	public int getMenuCat()
	{
		return m_iMenuCat;
	}
	
	/**
	 * Add an action of the menu, either at the end or at the current insert position
	 */
	public boolean addMenuAction(
			UDEAction action)
	{
		Debug.TRACE(" TRACE:   UDEMenuManager.addMenuAction(" + action.getId() + ")\n");
		// A value of -1 means no insert position is set and the action is appended.
		if (-1 == m_iNextItemInsertPosition)
		{
			// A shared menu starts with a separator so its items form their own group at the
			// Eclipse menu location.
			if (getSize() == 0)
			{
				if (!m_bIsNonSharedMainMenu)
				{
					Debug.TRACE(" TRACE:   UDEMenuManager.addMenuAction(" + getId() + ") .. First and Add Separator only when shared menu\n");
					add(new Separator());
				}
			}

			Debug.TRACE(" TRACE:   UDEMenuManager.addMenuAction(" + getId() + ") .. First and Add (" + action.getId() + ") only when shared menu\n");
			add(new UDEMenuContributionItem(action, this));
		}
		else
		{
			UDEMenuContributionItem ContribItem = new UDEMenuContributionItem(action, this);
			Debug.TRACE(" TRACE:   UDEMenuManager.addMenuAction(" + action.getId() + ") .. Next and Insert (" + action.getId() + ") only when non-shared menu\n");
			insert(m_iNextItemInsertPosition, ContribItem);
			// The position is taken from indexOf after the insert, so consecutive actions land one
			// after another in call order behind the anchor item.
			m_iNextItemInsertPosition = indexOf(ContribItem) +1;
			// When the new item ends up last, the position drops back to -1 and later actions go
			// to the end through add().
			correctInsertIndex();
			// Only the first action inserted after insertMenuAtPosition gets a separator placed
			// behind it; the flag is cleared so later inserts extend the same group.
			if (m_bItemAtInsertPosition)
			{
				Debug.TRACE(" TRACE:   UDEMenuManager.addMenuAction(" + action.getId() + ") .. Next and Insert Seperator only when non-shared menu\n");
				insert(m_iNextItemInsertPosition, new Separator());
				m_bItemAtInsertPosition = false;
			}
		}
		return true;
	}

	/**
	 * Remove an action of the menu
	 */
	public boolean removeMenuAction(
			UDEAction action)
	{
		boolean bReturn = false;
		IContributionItem[] items = getItems();
		for (int i = 0; i < items.length; i++)
		{
			IContributionItem item = items[i];
			if (item instanceof UDEMenuContributionItem)
			{
				UDEMenuContributionItem ActionItem = (UDEMenuContributionItem) item;
				if (ActionItem.getUDEAction() == action)
				{
					Debug.TRACE(" TRACE:   UDEMenuManager.removeMenuAction(" + action.getId() + ") .. Remove(" + getId() + ")\n");
					remove(ActionItem);
					// Separator cleanup is skipped for delegated actions.
					if (!action.isDelegatedAction())
						removeObsoleteMenuSeparators();	
					bReturn = true;
					break;
				}
			}
		}
		return bReturn;
	}

	/**
	 * This method adds a general menu separator 
	 */
	public boolean addMenuSeparator()
	{
		Debug.TRACE(" TRACE:   UDEMenuManager.addMenuSeparator()\n");
		add(new Separator());
		removeObsoleteMenuSeparators();	
		return true;
	}
	
	/**
	 * This method removes any obsolete separators from the MenuManager.
	 * Possible triggers could be, for example, after removing a menu item or submenu
	 */
	public boolean removeObsoleteMenuSeparators()
	{
		Debug.TRACE(" TRACE:   UDEMenuManager.removeObsoleteMenuSeparators()\n");
		int iRemoveCount = 0;
		boolean bSeparatorWasRemoved = true;
		boolean bLastWasSeparator = false;
		// Each pass starts afresh, so a trailing separator of one pass does not count as
		// preceding the first item of the next.
		while (bSeparatorWasRemoved)
		{
			bSeparatorWasRemoved = false;			
			bLastWasSeparator = false;
			IContributionItem[] items = getItems();
			// Each pass works on a snapshot from getItems(), so a removal inside the loop does not
			// shift the array being walked; another pass runs until no adjacent pair of separators
			// is left.
			for (int i = 0; i < items.length; i++)
			{
				IContributionItem item = items[i];
				if (item instanceof Separator)
				{
					if (!bLastWasSeparator)
					{
						bLastWasSeparator = true;
					}
					else
					{
						Debug.TRACE(" TRACE:   UDEMenuManager.removeObsoleteMenuSeparators() .. Remove(------------------------)\n");
						remove(item);
						bSeparatorWasRemoved = true;
						iRemoveCount++;
					}
				}
				else
				{
					bLastWasSeparator = false;
				}
			}
		}

		// A single remaining separator is removed so an otherwise empty menu shows no lone
		// divider; a trailing separator after other items is kept.
		if (bLastWasSeparator)
		{
			IContributionItem[] items = getItems();
			if (items.length == 1)
			{
				IContributionItem item = items[0];
				if (item instanceof Separator)
				{
					Debug.TRACE(" TRACE:   UDEMenuManager.removeObsoleteMenuSeparators() .. Remove last separator(------------------------)\n");
					remove(item);
					iRemoveCount++;
				}
			}
		}
		if (iRemoveCount > 0)
			return true;
		return false;
	}
	
	/**
	 * Insert new menu position behind the menu identified by the MPC command id.
	 */
	public boolean insertMenuAtPosition(
			final int uiMenuId, 
			final boolean bAfterNextSeparator)
	{
		Debug.TRACE(" TRACE:   UDEMenuManager.insertMenuPosition(" + String.format("0x%04X", uiMenuId) + ":" + bAfterNextSeparator + ")\n");
		// An earlier unconsumed position does not carry over to this call.
		m_iNextItemInsertPosition = -1;
		m_bItemAtInsertPosition = false;
		IContributionItem[] items = getItems();
		for (int i = 0; i < items.length; i++)
		{
			IContributionItem item = items[i];
			if (item instanceof UDEMenuContributionItem)
			{
				UDEMenuContributionItem ActionItem = (UDEMenuContributionItem) item;
				IAction action = ActionItem.getAction();
				if (action instanceof UDEAction)
				{
					UDEAction OwnAction = (UDEAction) action;
					if (OwnAction.isThisAction(uiMenuId))
					{
						// The insert position is one past the matching action; correctInsertIndex
						// turns it into -1 when that action is the last item.
						m_iNextItemInsertPosition = i +1;
						correctInsertIndex();
						if (bAfterNextSeparator)
						{
							if (m_iNextItemInsertPosition != -1)
							{
								// Reads from the snapshot taken before the loop; that is valid
								// because nothing is inserted between taking the snapshot and this
								// read.
								IContributionItem insertitem = items[m_iNextItemInsertPosition];
								if (insertitem instanceof Separator)
								{
									// Stepping past a separator directly behind the anchor puts
									// the new items after that separator rather than before it.
									m_iNextItemInsertPosition++;
									correctInsertIndex();
								}
							}
						}
						// Set for every match, and the loop does not stop, so with duplicate ids
						// the last matching action decides the position. The flag stays true until
						// an insert consumes it.
						m_bItemAtInsertPosition = true;
					}
				}
			}
		}
		// Returns false when no action matches the id.
		return m_bItemAtInsertPosition;
	}
	
	/**
	 * This method adds a submenu.
	 * Parameter:
     *	uiSubMenuId = The sub menu id.
     *	wszName     = The sub menu name.
     *	wszText     = The sub menu text.
     *	wszMenuId   = The Eclipse MenuId.
	 */
	public UDESubMenuManager addSubMenu(
			int uiSubMenuId, 
			String wszName, 
			String wszText, 
			String wszMenuId)
	{
		Debug.TRACE(" TRACE: UDEMenuManager.addSubMenu(" + wszName + ")\n");
		UDESubMenuManager SubMenu = findSubMenu(uiSubMenuId);
		// An existing submenu with the same id is not replaced; the caller gets null instead of a
		// second submenu.
		if (SubMenu == null)
		{
			SubMenu = new UDESubMenuManager(this, uiSubMenuId, wszName, wszText, wszMenuId, this);
			add(SubMenu);
			return SubMenu;
		}
		return null;
	}
	
	/**
	 * This method removes a submenu.
	 */
	public boolean removeSubMenu(
			final int uiSubMenuId)
	{
		Debug.TRACE(" TRACE: UDEMenuManager.removeSubMenu(" + String.format("0x%04X", uiSubMenuId) + ")\n");
		UDESubMenuManager SubMenu = findSubMenu(uiSubMenuId);
		if (SubMenu != null)
		{
			remove(SubMenu);
			return true;
		}
		return false;
	}
	
	/**
	 * This method helps to add an action to a submenu.
	 */	
	public boolean addSubMenuAction(
			final int uiSubMenuId,
			UDEAction action)
	{
		Debug.TRACE(" TRACE: UDEMenuManager.addSubMenuAction(" + String.format("0x%04X", uiSubMenuId) + ")\n");
		UDESubMenuManager SubMenu = findSubMenu(uiSubMenuId);
		if (SubMenu != null)
		{
			return SubMenu.AddAction(action);
		}
		return false;
	}
	
	/**
	 * This method helps to remove an action item from a submenu.
	 */
	public boolean removeSubMenuAction(
			final int uiSubMenuId,
			UDEAction action)
	{
		Debug.TRACE(" TRACE:   UDEMenuManager.removeSubMenuAction(" + String.format("0x%04X", uiSubMenuId) + ")\n");
		UDESubMenuManager SubMenu = findSubMenu(uiSubMenuId);
		if (SubMenu != null)
		{
			return SubMenu.RemoveAction(action);
		}
		return false;
	}
	
	/**
	 * This method clears all items of a submenu.
	 */
	public boolean clearSubMenu(
			final int uiSubMenuId)
	{
		Debug.TRACE(" TRACE:   UDEMenuManager.clearSubMenu(" + String.format("0x%04X", uiSubMenuId) + ")\n");
		UDESubMenuManager SubMenu = findSubMenu(uiSubMenuId);
		if (SubMenu != null)
		{
			SubMenu.ClearMenu();
			return true;
		}
		return false;
	}
	
	/**
	 * This method finds an specified submenu.
	 */
	public UDESubMenuManager findSubMenu(
			final int uiSubMenuId)
	{
		Debug.TRACE(" TRACE:   UDEMenuManager.findSubMenu(" + String.format("0x%04X", uiSubMenuId) + ")\n");
		IContributionItem[] items = getItems();
		for (int i = 0; i < items.length; i++)
		{
			IContributionItem item = items[i];
			if (item instanceof UDESubMenuManager)
			{
				UDESubMenuManager SubMenu = (UDESubMenuManager) item;
				if (SubMenu != null)
					if (SubMenu.IsThisSubMenu(uiSubMenuId))
						return SubMenu;
			}
		}
		return null;
	}
	
	/**
	 * Finally ask the base class to update his own menu items
	 */
	@Override
	public void update(String strProperty)
	{
		super.update(strProperty);
	}

	/**
	 * Mark menu for an delayed update
	 */
	public void markForUpdate()
	{
		m_bForceDelayedUpdate = true;
	}

	/** 
	 * Perform queued updates
	 */
	public boolean updateDelayed()
	{
		if (m_bForceDelayedUpdate)
		{
			// The flag is cleared only after the forced update, so a menu marked several times is
			// updated once per call.
			update(true /*force*/);
			m_bForceDelayedUpdate = false;
			return true;
		}	
		return false;
	}
	
	/**
	 * Call update modified
	 */
	public void updateModified()
	{
		update(false, false);
	}
	

	/**
	 * Reported as dynamic so the workbench refreshes the items each time the menu is shown, as
	 * items are added and removed at runtime.
	 */
	@Override
	public boolean isDynamic()
	{
		return true;
	}
	
	/**
	 * In case of a shared menu with content, a contribution factory for this menu
	 * is registered at the corresponding perspective
	 */
	public boolean addLocalMenuContributions(UDEPerspective udePerspective)
	{
		boolean bRetVal = false;
		if (getSize() > 0)
		{
			if (udePerspective != null)
			{
				if (!m_bIsNonSharedMainMenu)
				{
					// A new factory is created on every call while content exists;
					// removeLocalMenuContributions releases only the most recent one.
					m_MenuContributionFactory = new UDEMenuContributionFactory(m_strEclipseMenuLocation);
					Debug.TRACE(" TRACE: UDEMenuManager.addLocalMenuContributions(" 
							+ m_MenuContributionFactory.getLocation() + ") from non-shared menu\n");
					udePerspective.addUDEMenuContributionFactory(m_MenuContributionFactory);
					bRetVal = true;
				}
			}
		}
			
		return bRetVal;
	}

	/**
	 * Removes the contributions and the contribution factory of a shared menu
	 * from the corresponding perspective
	 */
	public void removeLocalMenuContributions(UDEPerspective udePerspective)
	{
		if (udePerspective != null)
		{
			if (!m_bIsNonSharedMainMenu)
			{
				Debug.TRACE("   TRACE:   UDEMenuManager.removeLocalMenuContributions(" 
						+ getId() + ":" + m_strEclipseMenuLocation + ") from shared menu\n");
				udePerspective.removeMenuContributionsOfManager(this);
			}
		}
		
		if (udePerspective != null && m_MenuContributionFactory != null)
		{
			Debug.TRACE("   TRACE:   UDEMenuManager.removeLocalMenuContributions(" 
					+ m_MenuContributionFactory.getLocation() + ") from non-shared menu\n");
			udePerspective.removeUDEMenuContributionFactory(m_MenuContributionFactory);
			m_MenuContributionFactory = null;
		}
	}
	
	/**
	 * Handle menu visibility for the Perspective items
	 */
	public void enableLocalMenuContributions()
	{
		if (getSize() > 0)
		{
			if (!m_bIsNonSharedMainMenu)
			{
				Debug.TRACE(" TRACE: UDEMenuManager.enableLocalMenuContributions() from shared menu\n" );
				IContributionItem[] items = getItems();
				for (int i = 0; i < items.length; i++)
				{
					IContributionItem item = items[i];				
					if (item instanceof UDEMenuContributionItem)
					{
						UDEMenuContributionItem udeContributionItem = (UDEMenuContributionItem)item;
						// Item visibility follows each item's own DoNotHideOwnFramework answer.
						boolean bEnable = udeContributionItem.DoNotHideOwnFramework();
						Debug.TRACE(" TRACE: UDEMenuManager.enableLocalMenuContributions(" + udeContributionItem.getId() + ")\n" );
						item.setVisible(bEnable);
					}
				}
			}
		}
	}

	/**
	 * Add the non-shared main menu with content as a top level contribution item
	 * and remember the size applied.
	 */
	public boolean addTopLevelMenuContributionItem(
			IContributionRoot additions)
	{
		boolean bRetVal = false;
		if (m_bIsNonSharedMainMenu)
		{
			// The applied size is recorded even when it is zero; mustMenuBeAdded and
			// mustMenuBeRemoved compare the current size against this value.
			m_iLastApplySize = getSize();
			if (getSize() > 0)
			{
				Debug.TRACE(" TRACE:   UDEMenuManager.addTopLevelMenuContributionItem(" + getId() + ")\n");
				additions.addContributionItem(this, m_eVisibleWhen);
				bRetVal = true;
			}
		}
		return bRetVal;
	}
	
	/**
	 * Remove the non-shared menu from the top level
	 */
	public void removeTopLevelMenuContributionItem()
	{
		if (m_bIsNonSharedMainMenu)
		{
			UDEPerspective udePerspective = m_FrameworkDelegator.getOwnPerspective();
			if (udePerspective != null)
			{
				Debug.TRACE(" TRACE:   UDEMenuManager.removeTopLevelMenuContributionItem(" + getId() + ")\n");
				udePerspective.removeMenuContributionsOfManager(this);
			}
		}
	}
	
	/**
	 * Check whether this menu exists as a top level contribution item
	 */
	public boolean existTopLevelMenuContributionItem()
	{
		if (getSize() > 0)
			if (m_bIsNonSharedMainMenu)
				return true;
		return false;
	}
	
	/**
	 * Get own instance
	 */
	public UDEMenuManager getOwnInstance()
	{
		return this;
	}
	
	/**
	 * Correct the next insert position due to changes of the menu
	 */
	private void correctInsertIndex()
	{
		// The value -1 is left as it is; any index past the last item also becomes -1, meaning
		// append.
		if (m_iNextItemInsertPosition != -1)
		{
			IContributionItem[] items = getItems();
			if (m_iNextItemInsertPosition >= items.length)
				m_iNextItemInsertPosition = -1;
			Debug.TRACE(" TRACE: UDEMenuManager.correctInsertIndex(" + m_iNextItemInsertPosition + ":" + items.length + ")\n");
		}
	}

	/**
	 * Trace current menu
	 */
	private void traceCurrentMenu(String strString)
	{	
		IContributionItem[] itemsDebugAfter = getItems();
		Debug.TRACE(" TRACE:     = " + m_strMenuName + " " + strString + " " + 
				String.join("", Collections.nCopies(Math.max(129 - strString.length() -m_strMenuName.length(), 0), "=")) + "\n");
		if (itemsDebugAfter.length > 0)
		{
			for (int i = 0; i < itemsDebugAfter.length; i++)
			{
				IContributionItem itemDebugAfter = itemsDebugAfter[i];			
				Debug.TRACE(" TRACE:     = " + m_strMenuName + "  (" + (itemDebugAfter.getId() == null?"------------------------":itemDebugAfter.getId()) + ")\n");
			}					
		}
		else
			Debug.TRACE(" TRACE:     = " + m_strMenuName + "  (null)\n");
		Debug.TRACE(" TRACE:     = " + m_strMenuName + " " + String.join("", Collections.nCopies(Math.max(130 -m_strMenuName.length(), 0), "=")) + "\n");
	}
	
	//
	//	 The Activation Expression Class
	//
	class UDEMenuActivationExpression extends Expression
	{
		@Override
		public EvaluationResult evaluate(IEvaluationContext context) throws CoreException
		{	
			// Without an own perspective the menu is never active; if the own framework is not hidden it is always active
			if (null == m_OwnPlugIn.getOwnPerspective()) {return EvaluationResult.FALSE;}
			if (m_OwnPlugIn.getFrameWorkDelegator().isDoNotHideOwnFramework()) {return EvaluationResult.TRUE;}
			
			EvaluationResult result = EvaluationResult.FALSE;
			// Only a String value is compared with the own perspective; any other or missing value
			// gives FALSE.
			Object obj = context.getVariable("activeWorkbenchWindow.activePerspective");
			
			if (obj instanceof String)
			{
				String strActivePerspective = (String)obj;
				if (m_FrameworkDelegator.isOwnPerspective(strActivePerspective)){
					result = EvaluationResult.TRUE;}
			}
			return result;
		}
		
		public void updateOwner()
		{
			UDEMenuManager.this.update(true);
		}
		
		public UDEMenuManager getOwnMenuManager()
		{
			return UDEMenuManager.this.getOwnInstance();
		}
	}

	//*************************************************************//
	//
	//	The UDEMenuContributionFactory class
	//
	//*************************************************************//
	class UDEMenuContributionFactory extends AbstractContributionFactory
	{
		private boolean bIsUdeMainMenu = false;

		public UDEMenuContributionFactory(
				String strLocation)
		{
			// The location string decides where Eclipse places the contributed items.
			super(strLocation, "");
			// For the main menu location the manager itself is contributed as one item instead of
			// its separate items.
			bIsUdeMainMenu = getLocation().equalsIgnoreCase(UDEEclipseMenuConverter.getUdeMainMenuLocation());
		}
		@Override
		public void createContributionItems(IServiceLocator serviceLocator, IContributionRoot additions)
		{
			Debug.TRACE(" TRACE: UDEMenuContributionFactory.createContributionItems()\n");
			if (!bIsUdeMainMenu)
			{
				IContributionItem[] items = UDEMenuManager.this.getItems();
				
				for (int i = 0; i < items.length; i++)
				{
					IContributionItem item = items[i];				
					if (item instanceof UDEMenuContributionItem)
					{
						Debug.TRACE(" TRACE:   UDEMenuContributionItem.addMenuContributionItem(" + item.toString() + ") Add to ActionItem\n");
						UDEMenuContributionItem udeMenuContributionItem = (UDEMenuContributionItem)item;
						// Action items add themselves so they can wrap the action; separators and
						// submenus go in directly. Every item shares the same activation
						// expression.
						udeMenuContributionItem.addMenuContributionItem(additions, m_eVisibleWhen);
					}
					else
					{
						Debug.TRACE(" TRACE:   IContributionRoot.addContributionItem(" + item.toString() + ") Add to Additions\n");
						additions.addContributionItem(item, m_eVisibleWhen);
					}
				}
			}
			else
			{
				Debug.TRACE(" TRACE:   IContributionRoot.addContributionItem(" + m_strMenuName + ") Add to SpecialAdditions\n");
				// The whole manager goes in as a single item, and it shows its current children
				// each time the menu opens.
				additions.addContributionItem(UDEMenuManager.this, m_eVisibleWhen);				
			}
		}
	}
}
