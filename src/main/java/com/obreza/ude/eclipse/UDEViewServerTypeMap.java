/*
 * Keeps one instance map per view type and routes frame creation, frame closing and perspective
 * changes to them. Types are looked up by command id only; the menu id is used just when a create
 * call has to make a new type entry. A type entry is added on demand by CreateFrame and dropped by
 * CloseFrame once it holds no instances.
 */
package com.obreza.ude.eclipse;

import java.util.Enumeration;
import java.util.Vector;

// Vector for different viewserver types in the eclipse framework
public class UDEViewServerTypeMap extends Vector<UDEViewServerInstanceMap>
{
	private UDEEclipseFrameworkDelegator _FrameworkDelegator = null;
	
	public UDEViewServerTypeMap(final UDEEclipseFrameworkDelegator FrameworkDelegator)
	{
		_FrameworkDelegator = FrameworkDelegator;
	}
	
	public boolean CreateFrame(final String wszViewId, final int uiFrameType,
			                   final int uiCmdID,      final int uiMenuId)
	{
		// GetType creates and adds an empty type entry if none exists, so that entry stays even
		// when the instance creation below fails.
		UDEViewServerInstanceMap MapType = GetType(uiMenuId, uiCmdID);
		if(MapType != null)
		{
			return MapType.createNewInstance(wszViewId, uiFrameType);
		}
		
		return false;
	}

	public void CloseFrame(final int uiCmdID, final int ParentHandle)
	{
		UDEViewServerInstanceMap MapType = FindType(uiCmdID);
		if(MapType != null)
		{
			if(MapType.closeInstance(ParentHandle))
			{
				// The type entry is dropped only after a successful close that leaves it empty; a
				// failed close keeps it.
				if(MapType.size() == 0)
				{
					remove(MapType);
				}
			}
		}
	}
	
	public void ApplyToNewPerspective()
	{
		Enumeration<UDEViewServerInstanceMap> e = elements();
		while(e.hasMoreElements())
		{
			UDEViewServerInstanceMap Map = e.nextElement();
			Map.applyToNewPerspective();
		}
	}
	
	public void ActivateAllViewsAtNewPerspective()
	{
		Enumeration<UDEViewServerInstanceMap> e = elements();
		while(e.hasMoreElements())
		{
			UDEViewServerInstanceMap Map = e.nextElement();
			Map.activatePartsAtNewPerspective();
		}
	}

	private UDEViewServerInstanceMap GetType(final int iMenuId, final int uiCmdId)
	{
		UDEViewServerInstanceMap MapType = FindType(uiCmdId);
		if(MapType == null)
		{
			MapType = new UDEViewServerInstanceMap(iMenuId, uiCmdId, _FrameworkDelegator);
			add(MapType);
		}
		
		return MapType;
	}
	
	private UDEViewServerInstanceMap FindType(final int uiCmdId)
	{
		Enumeration<UDEViewServerInstanceMap> e = elements();
		while(e.hasMoreElements())
		{
			UDEViewServerInstanceMap Map = e.nextElement();
			if(Map.isThisType(uiCmdId))
				return Map;
		}
		
		return null;
	}
}
