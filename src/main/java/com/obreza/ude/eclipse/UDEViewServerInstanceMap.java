/*
 * Groups the open view instances of one view type, identified by a command id, together with a
 * menu id and a shared title bar image. The map itself is the list of live instances, while
 * m_InstanceIndexHolder keeps one slot per instance index so that freed indices are reused by
 * later instances. Creating or removing an instance updates both lists and then notifies the
 * framework delegator that its settings changed. The title bar image is built lazily from a
 * descriptor fetched once in the constructor, and it is disposed when the last instance is
 * removed.
 */
package com.obreza.ude.eclipse;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

// Everything at one place: InstanceMap holds the ViewServerInstances of one Type
public class UDEViewServerInstanceMap extends Vector<UDEViewServerInstance>
{
	private UDEEclipseFrameworkDelegator 	  m_FrameworkDelegator	   = null;
	private int 							  m_iMenuId 			   = 0;
	private	int 						      m_uiCmdId				   = 0;
	private Image      						  m_TitleBarImage		   = null;
	private ImageDescriptor					  m_TitleBarImageDescriptor= null;
	/**
	 * Slot table indexed by instance index, where a null entry marks a free index; unlike the map
	 * itself it never shrinks, so the indices of the remaining instances stay stable.
	 */
	private Vector<UDEViewServerInstance>	  m_InstanceIndexHolder    = null;
	
	public UDEViewServerInstanceMap(final int iMenuId, final int uiCmdId, final UDEEclipseFrameworkDelegator FrameworkDelegator)
	{
		Debug.TRACE(" TRACE: UDEViewServerInstanceMap()\n");
		
		m_iMenuId     = iMenuId;
		m_uiCmdId 	  = uiCmdId;
		m_FrameworkDelegator = FrameworkDelegator;
		// The descriptor is looked up by menu id, not command id, and may be null, in which case
		// getTitleBarImage returns null.
		m_TitleBarImageDescriptor = m_FrameworkDelegator.getImageDescriptor(iMenuId);
		m_InstanceIndexHolder	  = new Vector<UDEViewServerInstance>();
	}
	
	public UDEEclipseFrameworkDelegator getEclipseFrameworkDelegator()
	{
		return m_FrameworkDelegator;
	}
	
	public boolean createNewInstance(final String wszViewId, final int uiFrameType)
	{
		Debug.TRACE(new StringBuilder(" TRACE: UDEViewServerInstanceMap.createNewInstance(")
				.append(wszViewId).append(")\n").toString());
		
		// The index is reserved before the instance exists; if createInstance fails, the slot
		// stays null and the next call reuses it.
		int iInstanceIndex = getNextFreeIndex();
		UDEViewServerInstance NewInstance = new UDEViewServerInstance(wszViewId, m_uiCmdId, iInstanceIndex, this);
		if(NewInstance.createInstance(uiFrameType))
		{
			add(NewInstance);
			
			// The slot is filled only after a successful create, which keeps the index holder in
			// step with the map's contents.
			fillIndexHolderEntry(iInstanceIndex, NewInstance);
			m_FrameworkDelegator.notifyFrameworkSettingsChanged();
			return true;
		}
		
		return false;
	}
	
	public boolean closeInstance(final int hHandle)
	{
		Debug.TRACE(" TRACE: UDEViewServerInstanceMap.closeInstance()\n");

		UDEViewServerInstance Instance = findInstance(hHandle);
		if(Instance != null)
		{
			// Only a successful close reports true; an unknown handle and a failed close both give
			// false.
			if(Instance.closeInstance())
				return true;
		}
		
		return false;
	}
	
	public boolean removeInstance(final UDEViewServerInstance ViewInstance)
	{
		Debug.TRACE(" TRACE: UDEViewServerInstanceMap.removeInstance()\n");
			
		Enumeration<UDEViewServerInstance> e = elements();
		while(e.hasMoreElements())
		{
			UDEViewServerInstance CurrentViewInstance = e.nextElement();
			// Compares by identity, so an equal but distinct instance is not removed.
			if(CurrentViewInstance == ViewInstance)
			{
				remove(ViewInstance);
				removeIndexHolderEntry(ViewInstance);
					
				// Once no instance of this type is shown, the image is released; getTitleBarImage
				// rebuilds it from the kept descriptor on its next use.
				if(size() == 0)
				{
					if(m_TitleBarImage != null)
					{
						m_TitleBarImage.dispose();
						m_TitleBarImage = null;
					}
				}

				m_FrameworkDelegator.notifyFrameworkSettingsChanged();
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isThisType(final int uiCmdId)
	{
		if(m_uiCmdId == uiCmdId)
			return true;
		
		return false;
	}
	
	public boolean isThisMenu(final int uiMenuId)
	{
		if(m_iMenuId == uiMenuId)
			return true;
		
		return false;
	}

	public void applyToNewPerspective()
	{
		Debug.TRACE(" TRACE: UDEViewServerInstanceMap.applyToNewPerspective()\n");
		
		Enumeration<UDEViewServerInstance> e = elements();
		while(e.hasMoreElements())
		{
			UDEViewServerInstance View = e.nextElement();
			View.applyToNewPerspective();
		}
	}
	
	public void activatePartsAtNewPerspective()
	{
		Debug.TRACE(" TRACE: UDEViewServerInstanceMap.activatePartsAtNewPerspective()\n");
		
		Enumeration<UDEViewServerInstance> e = elements();
		while(e.hasMoreElements())
		{
			UDEViewServerInstance View = e.nextElement();
			View.activatePartAtNewPerspective();
		}
	}
	
	private UDEViewServerInstance findInstance(final int hHandle)
	{
		Enumeration<UDEViewServerInstance> e = elements();
		while(e.hasMoreElements())
		{
			UDEViewServerInstance View = e.nextElement();
			if(View.isThisFrame(hHandle))
				return View;
		}
		
		return null;	
	}

	public Image getTitleBarImage()
	{
		// Created on first request on the delegator's display; later calls return the same image
		// until removeInstance disposes it.
		if(m_TitleBarImage == null && m_TitleBarImageDescriptor != null)
			m_TitleBarImage = m_TitleBarImageDescriptor.createImage(false, m_FrameworkDelegator.getOwnDisplay());
		
		return m_TitleBarImage;
	}

	/**
	 * Returns the lowest null slot, or appends one. Example: slots [A, null, C] give 1, while
	 * slots [A, B] grow to [A, B, null] and give 2.
	 */
	private int getNextFreeIndex()
	{
		for(int i = 0; i < m_InstanceIndexHolder.size(); i++)
		{
			if(m_InstanceIndexHolder.get(i) == null)
				return i;
		}
		
		m_InstanceIndexHolder.add(null);
		
		return m_InstanceIndexHolder.size() - 1;
	}
	
	private void fillIndexHolderEntry(final int iIndex, final UDEViewServerInstance instance)
	{
		// The bound check only matters for indices that did not come from getNextFreeIndex, which
		// always leaves the slot in range.
		if(iIndex < m_InstanceIndexHolder.size())
		{
			m_InstanceIndexHolder.set(iIndex, instance);
		}
	}
	
	private void removeIndexHolderEntry(final UDEViewServerInstance instance)
	{
		for(int i = 0; i < m_InstanceIndexHolder.size(); i++)
		{
			// Clears only the first matching slot, which then becomes free for getNextFreeIndex.
			if(instance == m_InstanceIndexHolder.get(i))
			{
				m_InstanceIndexHolder.set(i, null);
				break;
			}
		}
	}
}
