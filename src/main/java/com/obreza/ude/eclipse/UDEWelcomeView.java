/*
 * Eclipse view that hosts the welcome control and carries its last shown page across workbench
 * sessions. On restore, init reads the page path from a named child of the memento and hands it to
 * the framework delegator. createPartControl builds the control, retries that hand-off and gives
 * the delegator to the control. saveState writes the control's state under the same child name, so
 * init and saveState must keep that name in step.
 */
package com.obreza.ude.eclipse;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

public class UDEWelcomeView extends ViewPart
{

	// Unique identity of the view
	public static final String ID = "com.obreza.ude.eclipse.welcomeview"; //$NON-NLS-1$
	
	// the welcome view persist state
	private static final String PersitNodeChild = "ude_welcomeview";
	
	// the last page which is displayed in the view
	private String _lastPagePath = null;

	private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;

	/**
	 * Created in createPartControl; setFocus, saveState and dispose call it without a null check,
	 * so they rely on createPartControl having run.
	 */
	UDEWelcomeControl instance = null;
	
	public void createPartControl(Composite frame)
	{
		instance = new UDEWelcomeControl(frame);
		
		SetLastDisplayPage();
		
		instance.setUDEFrameWorkDelegator(m_FrameworkDelegator);
		
		Activator.getHelpInstance().setHelp(frame, UDEPlugInHelpSystem.GetUDEHelpKey("welcome_view"));	
	}
	
	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException
	{
		super.init(site, memento);
		
		if (memento != null)
		{
			IMemento persistChild = memento.getChild(PersitNodeChild);
			if (persistChild != null)
			{
				_lastPagePath = UDEWelcomeControl.restoreState(persistChild);
			}
			
			// The delegator may not be available yet during init; in that case the path is kept,
			// and the call in createPartControl delivers it.
			SetLastDisplayPage();
		}
	}
	
	@Override
	public void saveState(IMemento memento)
	{
		super.saveState(memento);
		
		IMemento persistChild = memento.createChild(PersitNodeChild);
		
		if (persistChild != null)
		{
			instance.saveState(persistChild);
		}
	}
	
	public void setFocus()
	{
		instance.focus();
	}
	
	@Override
	public void dispose()
	{
		instance.dispose();
		instance = null;
		
		super.dispose();
	}
	

	/**
	 * Fetches the delegator from the plug-in activator once and caches it; returns false while
	 * neither the cache nor the activator can supply it.
	 */
	private boolean LoadFrameworkDelegator()
	{
		if(m_FrameworkDelegator == null)
		{
			Activator CurrentPlugIn = Activator.getDefault();
			if(CurrentPlugIn != null)
				m_FrameworkDelegator = CurrentPlugIn.getFrameWorkDelegator();
		}
		if(m_FrameworkDelegator != null)
			return true;
		
		return false;
	}
	
	private void SetLastDisplayPage()
	{
		if((LoadFrameworkDelegator() == true) && (_lastPagePath != null))
		{
			m_FrameworkDelegator.setLastIntroPagePath(_lastPagePath);
			// Cleared after delivery so the restored page is passed to the delegator once, and not
			// again from createPartControl.
			_lastPagePath = null;
		}
	}
}
