package com.obreza.ude.eclipse;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.internal.provisional.action.IToolBarContributionItem;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.internal.StartupThreading;

public class UDEToolbarPersistanceState 
{
	private UDEEclipseFrameworkDelegator _FrameworkDelegator = null;
	private ArrayList<UDEToolbarState> _persistItemList = null;
	public boolean _bLayoutLocked = false;

	public UDEToolbarPersistanceState(UDEEclipseFrameworkDelegator FrameworkDelegator)
	{
		this._FrameworkDelegator = FrameworkDelegator;
	}

	// This is the blueprint for what will be saved as persistent data between invocations of the application
	// using the eclipse family of workbenches. At this point this class is only used to host the
	// toolbar item layout persistence logic. If necessary this class can be extended to capture and persist
	// other data. That isn't the case yet.


	public boolean ReadToolbarPersistanceData(XMLMemento WorkbenchPersistanceNode)
	{
		// Cleared first so a missing node or a missing "coolbarLayout" child leaves no stale list
		// from an earlier read, and RebuildToolbarLayout then does nothing.
		_persistItemList = null;

		if(WorkbenchPersistanceNode != null)
		{
			IMemento TbPesistanceData = WorkbenchPersistanceNode.getChild("coolbarLayout"); //$NON-NLS-1$
			if(TbPesistanceData != null)
			{
				// The integer returned may be null, so check for that.
				Integer lockedInt = TbPesistanceData.getInteger("locked"); //$NON-NLS-1$
				// Is the toolbar currently locked??
				_bLayoutLocked = lockedInt != null && (lockedInt.intValue() == 1);

				// Entries with no itemType or an unknown one are dropped here, so every kept state
				// has a non-null type and the Is* checks cannot hit a null.
				IMemento items[] = TbPesistanceData.getChildren("coolItem"); //$NON-NLS-1$
				_persistItemList = new ArrayList<UDEToolbarState>();
				for(int i = 0; i < items.length; i++)
				{
					UDEToolbarState TBStateItem = new UDEToolbarState(items[i]);
					if(!TBStateItem.IsWrongType())
					{
						_persistItemList.add(TBStateItem);
					}
				}
			}
		}

		// Are there things persisted?
		if(_persistItemList != null && _persistItemList.size() > 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when persisted items existed and the layout was applied; with no manager
	 * or an empty list the toolbar is left untouched.
	 */
	public boolean RebuildToolbarLayout()
	{
		boolean bRet = false;
		final CoolBarManager coolBarMgr = _FrameworkDelegator.GetMainToolbarManager();
		if(coolBarMgr != null) // Sanity.
		{
			// The lock state is applied before the items and on the startup UI path, so a locked
			// layout is in place before the items are set.
			if(_persistItemList != null && _persistItemList.size() > 0)
			{
				// Apply the persisted lock state, run through StartupThreading.
				final class UISetLockLayout implements StartupThreading.StartupRunnable 						{
					@Override
					public void runWithException()
					{
						coolBarMgr.setLockLayout(_bLayoutLocked);
					}
				}
				StartupThreading.runWithoutExceptions(new UISetLockLayout());
				
				// cleanup loop. Ensure all items actually exist. This isn't too bad because all the
				// Items are very high level and the creation overhead is probably irrelevant.
				Iterator<UDEToolbarState> layoutItemItr = _persistItemList.iterator();
				// States whose item can't be found or rebuilt are removed, so the later array
				// holds only live contribution items.
				while(layoutItemItr.hasNext())
				{
					UDEToolbarState eState = layoutItemItr.next();
					if(eState != null)
					{
						if(!eState.getItem(coolBarMgr))
						{
							layoutItemItr.remove(); // Delete the item from the list.
						}
					}
				}

				// Now compare the existing item list against the loaded layout we're about to apply.
				// see if there are any new guys, that we'll just slap on to the end of the toolbar.
				IContributionItem existingItems[] = coolBarMgr.getItems();
				// Items present on the toolbar but absent from the saved layout are appended after
				// the saved ones, keeping the saved order first.
				for(int i = 0; i < existingItems.length; i++)
				{
					IContributionItem existingItem = existingItems[i];
					if(existingItem != null)
					{
						boolean bFound = false;
						layoutItemItr = _persistItemList.iterator();
						while(layoutItemItr.hasNext() && !bFound)
						{
							IContributionItem layoutItem = layoutItemItr.next().ContribItem();
							if(layoutItem != null)
							{
								if(layoutItem.equals(existingItem))
								{
									bFound = true;
								}
							}
						}
						if(!bFound && existingItem != null)
						{
							// The new item gets added at the end of the toolbar.
							UDEToolbarState existingState = new UDEToolbarState(existingItem);
							// Separators not in the saved layout are not appended, so unsaved
							// separators are never carried over.
							if(!existingState.IsSeparator()) // no sense be adding the junky separators
							{
								_persistItemList.add(existingState);
							}
						}
					}
				}


				// now build the array of contribution Items to give to the framework.
				final IContributionItem itemsToSet[] = new IContributionItem[_persistItemList.size()];
				layoutItemItr = _persistItemList.iterator();
				int iIndex = 0;
				while(layoutItemItr.hasNext())
				{
					UDEToolbarState eState = layoutItemItr.next();
					if(eState != null)
					{
						IContributionItem item = eState.ContribItem();
						if(item != null)
						{
							itemsToSet[iIndex++] = item;
						}
					}
				}

				// And finally install the items, run through StartupThreading.
				final class UISetCoolBarsetItems implements StartupThreading.StartupRunnable 						{
					@Override
					public void runWithException()
					{
						coolBarMgr.setItems(itemsToSet);
					}
				}
				StartupThreading.runWithoutExceptions(new UISetCoolBarsetItems());
				
				bRet = true;
			}
		}

		return bRet;
	}

	/**
	 * One saved or live toolbar entry: its type string, id, optional width and height, and the
	 * resolved contribution item.
	 */
	private class UDEToolbarState 
	{
		String _strId = null;
		Integer _width = null;
		Integer _height = null;
		String _strType = null;
		IContributionItem _thisItem = null;


		/**
		 * Width and height are read only for placeholder and toolbar-contribution entries; for the
		 * rest they stay null and no size is applied.
		 */
		UDEToolbarState(IMemento item)
		{
			if(item != null)
			{
				_strType = item.getString("itemType"); //$NON-NLS-1$
				_strId = item.getString("id"); //$NON-NLS-1$
				if(_strType != null && (IsPlaceholder() || IsTBContribution()))
				{
					_width = item.getInteger("x"); //$NON-NLS-1$
					_height = item.getInteger("y"); //$NON-NLS-1$
				}
			}
		}

		/**
		 * Classifies a live item by its runtime type; anything that is not a toolbar contribution,
		 * separator or group marker counts as a placeholder.
		 */
		UDEToolbarState(IContributionItem Item)
		{
			_thisItem = Item;
			if(_thisItem != null)
			{
				_strId = _thisItem.getId();
				if(_thisItem instanceof IToolBarContributionItem)
				{
					_strType = "typeToolBarContribution"; //$NON-NLS-1$
				}
				else if(_thisItem instanceof Separator)
				{
					_strType = "typeSeparator"; //$NON-NLS-1$
				}
				else if(_thisItem instanceof GroupMarker)
				{
					_strType = "typeGroupMarker"; //$NON-NLS-1$
				}
				else
				{
					_strType = "typePlaceholder"; //$NON-NLS-1$
				}
				if(IsTBContribution())
				{
					_width = new Integer(((IToolBarContributionItem)_thisItem).getCurrentWidth());
					_height = new Integer(((IToolBarContributionItem)_thisItem).getCurrentHeight());
				}
			}
		}

		IContributionItem ContribItem()
		{
			return _thisItem;
		}

		boolean IsSeparator()
		{
			return _strType.equals("typeSeparator"); //$NON-NLS-1$
		}

		boolean IsGroupMarker()
		{
			return _strType.equals("typeGroupMarker"); //$NON-NLS-1$
		}

		boolean IsPlaceholder()
		{
			return _strType.equals("typePlaceholder"); //$NON-NLS-1$
		}

		boolean IsTBContribution()
		{
			return _strType.equals("typeToolBarContribution"); //$NON-NLS-1$
		}

		/**
		 * A null type also counts as wrong, which keeps unreadable entries out of the persisted
		 * list.
		 */
		boolean IsWrongType()
		{
			boolean bRet = false;
			if(_strType != null)
			{
				if(!IsSeparator() && !IsGroupMarker() && !IsPlaceholder() && !IsTBContribution())
				{
					bRet = true;
				}
			}
			else
			{
				bRet = true;
			}
			return bRet;
		}

		/**
		 * Resolves the state to a real item and returns false when none can be had. Group markers,
		 * placeholders and toolbar contributions are looked up by id first; separators are always
		 * created new.
		 */
		boolean getItem(CoolBarManager coolBarMgr)
		{
			_thisItem = null;
			if(IsGroupMarker() || IsPlaceholder() || IsTBContribution())
			{
				_thisItem = coolBarMgr.find(_strId);
				coolBarMgr.markDirty();
			}

			// Only separators and group markers can be recreated from saved data; a missing
			// placeholder or toolbar contribution makes the entry fail.
			if(_thisItem == null)
			{
				if(IsSeparator())
				{
					if(_strId != null)
					{
						_thisItem = new Separator(_strId);
					}
					else
					{
						_thisItem = new Separator();
					}
				}
				else if(IsGroupMarker())
				{
					_thisItem = new GroupMarker(_strId);
				}

				if(_thisItem != null)
				{
					_thisItem.setParent(coolBarMgr);
					coolBarMgr.markDirty();
				}
			}

			// Saved sizes are pushed back only onto toolbar contribution items, and only for the
			// dimensions that were stored.
			if(_thisItem != null && _thisItem instanceof IToolBarContributionItem)
			{
				if(_width != null)
				{
					((IToolBarContributionItem)_thisItem).setCurrentWidth(_width);
				}
				if(_height != null)
				{
					((IToolBarContributionItem)_thisItem).setCurrentHeight(_height);
				}
			}


			return (_thisItem != null);
		}
	}
}
