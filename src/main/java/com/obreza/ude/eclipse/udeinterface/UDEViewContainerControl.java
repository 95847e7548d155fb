/*
 * Wraps an ActiveX control site whose object is wrapped as a document host, and connects an event
 * sink that forwards the host's events to the given delegator. CreateContent opens a document for
 * a session pointer and stores that pointer, and its being non-zero marks an open document, which
 * DeleteContent later closes. Host calls count as successful only when they return 0.
 * releaseObjectInterfaces closes the document, disconnects events and releases the host before the
 * base site releases its own interfaces.
 */
package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;

import org.eclipse.swt.widgets.Composite;

public class UDEViewContainerControl extends UDEViewControlSite
{
	private IUDEViewEventDelegator m_ViewEventDelegator = null;
	private IUDEDocumentHost m_UDEDocumentHost = null;
	private IUDEDocumentHostEvents m_DocumentHostEvents = null;
	
	private long m_iUnkPtrSessionCtrl = 0;
	
	public UDEViewContainerControl(Composite parent, int style, IUDEViewEventDelegator ViewEventDelegator)
	{
	  super(parent, style, "UDESTK.DocumentHost.2021");
	  
		Debug.TRACE(" TRACE: UDEViewContainerControl()\n");
		
		m_ViewEventDelegator = ViewEventDelegator;
		
		// Create new IUDEDocumentHost wrapper instance
    m_iUnkPtrSessionCtrl = 0;
    
    // A zero object address leaves the host and event wrappers null, so CreateContent and
    // SaveDockLocator then return false and DeleteContent does nothing.
    if(0 != objIUnknown.getAddress())
    {
      m_UDEDocumentHost = new IUDEDocumentHost(objIUnknown.getAddress());
      m_DocumentHostEvents = new IUDEDocumentHostEvents(objIUnknown.getAddress(), m_ViewEventDelegator);
  	  if(m_DocumentHostEvents != null)
  		  m_DocumentHostEvents.connect();
    }
	}
	
  public boolean CreateContent(
    long pUnkPtrSessionCtrl, 
    int uiCmdID, 
    int lParentHandle, 
    String[] strInstanceName)
  {
    Debug.TRACE(" TRACE: UDEViewContainerControl.CreateContent()\n");
    int rc;
    
    if(m_UDEDocumentHost != null)
    {
  		rc = m_UDEDocumentHost.OpenUDEDocument(
  		  pUnkPtrSessionCtrl, 
  		  uiCmdID, 
  		  lParentHandle, 
  		  strInstanceName);
      if(rc == 0)
      {
        // Remembered so DeleteContent can close the same session's document later.
        m_iUnkPtrSessionCtrl = pUnkPtrSessionCtrl;
        return true;
      }
    }
    return false;
  }
  
	public boolean SaveDockLocator(int iDockLocator)
	{
    int rc;
    
		if(m_UDEDocumentHost != null)
		{
  		rc = m_UDEDocumentHost.PutDockStyleLocator(iDockLocator);
  		if(rc == 0)
  		  return true;
  		  
		}
    return false;
	}

  private boolean DeleteContent()
  {
    Debug.TRACE(" TRACE: UDEViewContainerControl.DeleteContent()\n"); 
    int rc;
    
    // Closing happens only when a document was opened successfully; on failure the pointer is kept
    // and false is returned.
    if(m_UDEDocumentHost != null && m_iUnkPtrSessionCtrl != 0)
    {
      rc = m_UDEDocumentHost.CloseUDEDocument(m_iUnkPtrSessionCtrl);
      if(rc == 0)
      {
        m_iUnkPtrSessionCtrl = 0;
        return true;
      }
    }
    return false;
  }

	protected void releaseObjectInterfaces()
	{
	  // The document is closed while the host and event wrappers still exist, since closing goes
	  // through the host interface.
	  DeleteContent();
		
	  if(m_DocumentHostEvents != null)
	  {
	    m_DocumentHostEvents.disconnect();
	    m_DocumentHostEvents = null;
	  }

		if(m_UDEDocumentHost != null)
		{
			m_UDEDocumentHost.Release();
			m_UDEDocumentHost = null;
		}

		// Base-class release runs last, after the wrappers built on its object are gone.
		super.releaseObjectInterfaces();
	}
}
