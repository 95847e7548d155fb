/*
 * Clears a menu manager when the items a registered contribution factory would create already fill
 * it, matched by count and id, but only when the runtime bundle reports a 3.5, 3.6 or 3.7 version.
 * CorrectContributionsWithExistingfactory walks the top-level items of the delegator's main
 * MenuManager, and CorrectContributionItem recurses depth-first into every nested
 * ContributionManager. For each manager it looks up the factories registered for that manager's
 * id, works out where each factory would insert, and lets the factory build its items into a
 * separate InternalContributionRoot for comparison. The window, its menu restrictions and the menu
 * service are captured once in the constructor and shared by every call.
 */
package com.obreza.ude.eclipse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.expressions.Expression;
import org.eclipse.core.internal.runtime.PlatformActivator;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.internal.WorkbenchWindow;
import org.eclipse.ui.internal.menus.InternalMenuService;
import org.eclipse.ui.internal.menus.MenuLocationURI;
import org.eclipse.ui.internal.menus.SlaveMenuService;
import org.eclipse.ui.internal.menus.WorkbenchMenuService;
import org.eclipse.ui.internal.util.Util;
import org.eclipse.ui.menus.AbstractContributionFactory;
import org.eclipse.ui.menus.IContributionRoot;
import org.eclipse.ui.menus.IMenuService;
import org.eclipse.ui.menus.MenuUtil;

/***************************************************************************************************
*  MenuServiceBugfixHelper:
*  <p>This class is a helper that corrects the contributions of the main MenuManager
*     for the Eclipse versions 3.5, 3.6 and 3.7</p>
*
***************************************************************************************************/
@SuppressWarnings("restriction")
public class MenuServiceBugfixHelper
{

	//////////////////////////////////////////////////////////////////////////
	///				       STATIC CONSTANTS
	//////////////////////////////////////////////////////////////////////////
	private static final String INDEX_AFTER_ADDITIONS = "after=additions"; //$NON-NLS-1$
	/**
	 * Query modifiers recognised by getInsertionIndex in a location such as "after=someId"; any
	 * other modifier leaves the index at the position of the named id.
	 */
	public static final String QUERY_BEFORE = "before"; //$NON-NLS-1$
	public static final String QUERY_AFTER = "after"; //$NON-NLS-1$
	public static final String QUERY_ENDOF = "endof"; //$NON-NLS-1$


	//////////////////////////////////////////////////////////////////////////
	///				       ATTRIBUTES
	//////////////////////////////////////////////////////////////////////////
	private UDEEclipseFrameworkDelegator _FrameworkDelegator = null;
	/**
	 * Window passed to each factory's createContributionItems; the cast requires the delegator to
	 * return the internal WorkbenchWindow type.
	 */
	private WorkbenchWindow _wbWindow;
	/**
	 * Menu restriction set of the window, handed to every InternalContributionRoot that is built.
	 */
	private Set _restrictionExpression;
	private InternalMenuService _menuService = null;
	
	
	//////////////////////////////////////////////////////////////////////////
	///				       Constructors
	//////////////////////////////////////////////////////////////////////////
	
	MenuServiceBugfixHelper(UDEEclipseFrameworkDelegator FrameworkDelegator )
	{
		// The delegator is stored first because the next three lines query it; either cast throws
		// ClassCastException if the delegator returns another implementation.
		_FrameworkDelegator = FrameworkDelegator;
		_wbWindow = (WorkbenchWindow)_FrameworkDelegator.GetOwnWorkbenchWindow();
		_restrictionExpression = _wbWindow.getMenuRestrictions();
		_menuService = (InternalMenuService)_FrameworkDelegator.GetMenuService();
	};

	//////////////////////////////////////////////////////////////////////////
	///				       public Interface
	//////////////////////////////////////////////////////////////////////////
	/**
	 * The CorrectContributionsWithExistingfactory method corrects the MenuManager hierarchy
	 * 		for the Eclipse versions 3.5, 3.6 and 3.7
	 */
	public void CorrectContributionsWithExistingfactory( )
	{	
		// Each check reads the Bundle-Version header anew; on any other version the menu tree is
		// left untouched.
		if ( is37Version() || is36Version() || is35Version() )
		{
			MenuManager MainContributionRoot = _FrameworkDelegator.GetMainMenuManager();
			//
			// --- get the Contribution root of menu items
			// ---  and check whether we have to do something
			//
			IContributionItem[] curItems = MainContributionRoot.getItems();
			// Only the top-level items are passed on here; deeper levels are reached by the
			// recursion in CorrectContributionItem.
			for ( int i=0; i<curItems.length; i++ )
			{
				CorrectContributionItem( curItems[i] );
			}		
		}
	};
	
	//////////////////////////////////////////////////////////////////////////
	///				       private operations
	//////////////////////////////////////////////////////////////////////////
	
	public void CorrectContributionItem( IContributionItem item )
	{
		// Plain items are ignored; only managers, which hold child items and carry a menu id, are
		// examined.
		if ( item instanceof ContributionManager )
		{
			ContributionManager mgr = (ContributionManager)item;			
			IContributionItem[] items = mgr.getItems();
			//
			// --- first correct all sub managers
			//
			for ( int i=0; i<items.length; i++ )
			{
				// Child managers are handled first, so the tree is processed depth-first before
				// this manager's own factories are checked.
				if ( items[i] instanceof ContributionManager )
				{
					CorrectContributionItem(items[i]);
				}
			}

			String	id = item.getId();
			// The manager id is turned into a menu URI to find the factories contributing to this
			// menu.
			List contribs = GetFactory( id );

			Iterator cacheIter = contribs.iterator();
			while (cacheIter.hasNext()) 
			{
				AbstractContributionFactory factory = (AbstractContributionFactory) cacheIter
					.next();

					// An index of -1 means the location names an id not present in this manager or
					// has a query without a value, so the factory is skipped.
					int idx = getInsertionIndex(mgr, factory.getLocation());
					if( idx != -1 )
					{
						InternalContributionRoot ciList = new InternalContributionRoot(
							_menuService, _restrictionExpression, mgr, factory);
						// The factory writes its items into ciList only; nothing is added to mgr
						// at this step.
						factory.createContributionItems(_wbWindow, ciList);
					
					// A match first needs the factory's top-level item count to equal the
					// manager's current item count, for example 3 created items against 3 existing
					// ones.
					if( ciList.getItems().size() == mgr.getItems().length )
					{
						int iEqualCnt = 0;
						Iterator i = ciList.getItems().iterator();
						while (i.hasNext()) 
						{
							IContributionItem contribItem = (IContributionItem) i.next();
							// Counts created items whose id the manager can find; find matches by
							// id, not by item identity.
							if( mgr.find(contribItem.getId()) != null )
								iEqualCnt++;
						}
						//
						// --- we now assume, that the contributions still are contained
						//

						if( iEqualCnt == mgr.getItems().length && idx < iEqualCnt )
						{
							// Example: the manager holds 3 items, all 3 created ids are found and
							// idx is 2; since 2 < 3 the manager is emptied, while idx 3 would
							// leave it as is.
							mgr.removeAll();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Check whether this is Eclipse 3.7 Version.
	 * 
	 * @return <code>true</code> if 3.7 this is the 3.7 version
	 */
	private static boolean is37Version() 
	{
		// Reads Bundle-Version of the bundle hosting PlatformActivator; a missing header yields
		// false.
		String version = (String) PlatformActivator.getContext().getBundle().getHeaders().get("Bundle-Version"); 
		if( version != null && version.startsWith("3.7") ) //$NON-NLS-1$
		{
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Same header check as is37Version, with the prefix "3.6".
	 */
	private static boolean is36Version() 
	{
		String version = (String) PlatformActivator.getContext().getBundle().getHeaders().get("Bundle-Version");
		if( version != null && version.startsWith("3.6") ) //$NON-NLS-1$
		{
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Same header check as is37Version, with the prefix "3.5".
	 */
	private static boolean is35Version() 
	{
		String version = (String) PlatformActivator.getContext().getBundle().getHeaders().get("Bundle-Version");
		if( version != null && version.startsWith("3.5") ) //$NON-NLS-1$
		{
			return true;
		}
		else
			return false;
	}	
	
	
	/**
	 * Dispatches on the concrete menu service type, casting to reach getAdditionsForURI; for any
	 * other type the result stays null.
	 */
	private List GetFactory( String strMenuUri )
	{
		//
		// --- here we have to dispatch between the Master and slave
		//
		List factoryList = null;
		MenuLocationURI uri = new MenuLocationURI(MenuUtil.menuUri(strMenuUri));
		IMenuService ms = _FrameworkDelegator.GetMenuService();
		if( ms instanceof WorkbenchMenuService )
			factoryList = ((WorkbenchMenuService)ms).getAdditionsForURI(uri);
		else
			if( ms instanceof SlaveMenuService )
				factoryList = ((SlaveMenuService)ms).getAdditionsForURI(uri);
		
		return factoryList;
	}
	
	private int getInsertionIndex(ContributionManager mgr, String location)
	{
		// The query is the part after "?" in a location such as "menu:file?after=save".
		MenuLocationURI uri = new MenuLocationURI(location);
		String query = uri.getQuery();
		//
		// An empty query implies After=additions
		//
		int additionsIndex = -1;
		// Example: items [open, additions, exit] give index 1, so the slot is 2; with no
		// "additions" item the slot is 3, the end of the list.
		if (query.length() == 0 || query.equals(INDEX_AFTER_ADDITIONS))
		{
			additionsIndex = mgr.indexOf("additions"); ////$NON-NLS-1$
			if (additionsIndex == -1)
			{
				additionsIndex = mgr.getItems().length;
			}
			else
			{
				additionsIndex++;
			}
			return additionsIndex;
		}

		// Splits "before=save" into modifier and id; a query with no value after "=" returns -1.
		String[] queryParts = Util.split(query, '=');
		// must be 'before', 'after' or 'endof'
		if (queryParts.length <= 1 || queryParts[1].length() <= 0)
		{
			return additionsIndex;
		}

		String modifier = queryParts[0];
		String id = queryParts[1];

		// An absent id keeps -1 whatever the modifier, and "before" keeps the id's own index as
		// the slot.
		additionsIndex = mgr.indexOf(id);

		// this index corresponds to the AFTER sibling, i.e. the insert slot is
		// index + 1.
		if ( additionsIndex == -1 || QUERY_BEFORE.equals(modifier))
		{

		}
		else if (QUERY_AFTER.equals(modifier))
		{
			// Example: "after=save" with save at index 4 gives slot 5.
			additionsIndex++;
		}
		else if (QUERY_ENDOF.equals(modifier))
		{
			// this is used to indicate that the index refers to the
			// index of the GroupMarker for the menu we intend to fill

			IContributionItem[] items = mgr.getItems();

			// For endof the scan starts just past the id and stops at the next group marker, or at
			// items.length if none follows; an id at 1 and a marker at 4 give 4.
			for (additionsIndex = additionsIndex + 1; additionsIndex < items.length; additionsIndex++)
			{
				if (items[additionsIndex].isGroupMarker())
				{
					break;
				}
			}
		}
		return additionsIndex;
	}

	
/***************************************************************************************************
*  InternalContributionRoot
*  <p>This class collects the contribution items created by a contribution factory</p>
***************************************************************************************************/
class InternalContributionRoot implements IContributionRoot 
{
	/**
	 * Top-level items in creation order; getItems returns this list itself, not a copy.
	 */
	private List<IContributionItem> topLevelItems = new ArrayList<IContributionItem>();
	/**
	 * Every registered item, both top-level ones and children passed to
	 * registerVisibilityForChild.
	 */
	private List<IContributionItem> itemsToExpressions = new ArrayList<IContributionItem>();
	Set restriction;
	@SuppressWarnings("unused")
	private ContributionManager mgr;

	
	/**
	 * Only the restriction set and the manager are kept from the arguments.
	 */
	public InternalContributionRoot(InternalMenuService menuService, Set restriction, ContributionManager mgr,
			AbstractContributionFactory factory) 
	{
		this.restriction = restriction;
		this.mgr = mgr;
	}

	/**
	 * Null items are rejected; the visibleWhen expression is not stored, only the item is recorded
	 * in both lists.
	 */
	public void addContributionItem(IContributionItem item, Expression visibleWhen) 
	{
		if (item == null)
		{
			throw new IllegalArgumentException();
		}

		topLevelItems.add(item);
		itemsToExpressions.add(item);
	}

	public List<IContributionItem> getItems() 
	{
		return topLevelItems;
	}

	/**
	 * Child items go only to itemsToExpressions, so they never count toward getItems.
	 */
	public void registerVisibilityForChild(IContributionItem item, Expression visibleWhen) 
	{
		if (item == null)
		{
			throw new IllegalArgumentException();
		}
		itemsToExpressions.add(item);
	}
	
	public ContributionManager getManager() 
	{
		return mgr;
	}
	
	
}


}
