/*
 * Hosts a native document control inside an Eclipse view and mirrors the control's title, tooltip,
 * focus and status-panel events onto the view, passing each one on to an optional external
 * delegator. createPartControl builds a FormLayout with two bordered status labels along the top
 * right and a frame below them that holds the control site. CalculateLayout recomputes the
 * positions from the two cached label widths and runs again whenever either width changes.
 * CreateContent may only succeed after createPartControl has created the site, and dispose tears
 * down the site, then the frame, then asks the owning server instance to remove itself.
 */
package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEViewServerInstance;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

public class UDEViewContainer extends ViewPart implements IUDEViewEventDelegator
{
	/**
	 * View ID; each instance must also carry a secondary ID, which both init overloads enforce.
	 */
	public static final String ID = "com.obreza.ude.eclipse.udeinterface.view";
	
	private UDEViewContainerControlFrame m_frame = null;
	private UDEViewContainerControl m_site = null;
	// External receiver of the view events forwarded by this view
	private IUDEViewEventDelegator m_externalViewEventDelegator = null;
	private Label m_Label1 = null;
	private Label m_Label2 = null;
	private int m_iLabel1Width = 0;
	private int m_iLabel2Width = 0;
	private FormData m_Label1Data = null;
	private FormData m_Label2Data = null;
	private FormData m_ControlFrameData = null;
	private Composite m_parent = null;
	
	private static final String CONTAINER_WRONG_USE_EXCEPTION_MESSAGE = "User triggered use of UDE view container is prohibited!";
	
	public void init(IViewSite site, IMemento memento) throws PartInitException
	{
    Debug.TRACE(" TRACE: UDEViewContainer.init()\n");
    // Without a secondary ID the part refuses to initialise, so the view cannot be opened as a
    // plain singleton view and only opens when a secondary ID is supplied.
    if (site.getSecondaryId() == null)
      throw new PartInitException(CONTAINER_WRONG_USE_EXCEPTION_MESSAGE);   
		super.init (site, memento);
	}

	public void init(IViewSite site) throws PartInitException
	{
    Debug.TRACE(" TRACE: UDEViewContainer.init()\n");
    if (site.getSecondaryId() == null)
      throw new PartInitException(CONTAINER_WRONG_USE_EXCEPTION_MESSAGE);     
	  super.init(site);
	}
	
	public void createPartControl (Composite parent)
	{
    Debug.TRACE(" TRACE: UDEViewContainer.createPartControl()\n");
    
    m_parent = parent;
		try
		{		
      m_Label1Data = new FormData();
      m_Label2Data = new FormData();
      m_ControlFrameData = new FormData();
      
      // The frame's top attachment is left unset here; CalculateLayout fills it in once the label
      // widths are known.
      m_parent.setLayout(new FormLayout());
      
      m_Label1Data.top = new FormAttachment(0, 2);
      m_Label1 = new Label(parent, SWT.BORDER);
      m_Label1.setAlignment(SWT.LEFT);
      m_Label1.setVisible(false);
      
      m_Label2Data.top = new FormAttachment(0, 2);
      // Label 2 is pinned 5 pixels from the right edge; its left edge is set later from its width.
      m_Label2Data.right = new FormAttachment(100, -5);
      m_Label2 = new Label(parent, SWT.BORDER);
      m_Label2.setAlignment(SWT.LEFT);
      m_Label2.setVisible(false);
      
      m_ControlFrameData.left = new FormAttachment(0, 0);
      m_ControlFrameData.right = new FormAttachment(100, 0);
      // The frame always fills the width and reaches the bottom, so only its top edge depends on
      // the status labels.
      m_ControlFrameData.bottom = new FormAttachment(100, 0);
      
      // Create frame for controlling of drawing areas on view level
      m_frame = new UDEViewContainerControlFrame(parent, SWT.NONE);
      // Create and setup control site
      m_site = new UDEViewContainerControl(m_frame, SWT.NONE, this);
      // The control is opened and then shown before the first layout pass so it appears inside the
      // frame.
      m_site.doVerb(OLE.OLEIVERB_OPEN);
      m_site.doVerb(OLE.OLEIVERB_SHOW);
      
      CalculateLayout();
		}
	  catch (SWTError e)
	  {	  
			// If the control cannot be created, the error is only printed, and m_site may stay
			// null, which the null checks in CreateContent, SaveDockLocator and setFocus then
			// handle.
			System.out.println("Fehler beim \u00d6ffnen des ActiveX-Controls: " + e.getMessage());  
	  }			
  }
	
  public boolean CreateContent(
    long pUnkPtrSessionCtrl, 
    int uiCmdID, 
    String[] strInstanceName)
  {
    Debug.TRACE(" TRACE: UDEViewContainer.CreateContent()\n");
    if (m_site != null)
    {
      // The frame's native handle, cast to int, is passed as the parent window in which the
      // document content is created.
      return m_site.CreateContent(pUnkPtrSessionCtrl, uiCmdID, (int) m_frame.handle, strInstanceName);
    }
    return false;
  }

  public boolean SaveDockLocator(int iDockLocator)
  {
    if (m_site != null)
      return m_site.SaveDockLocator(iDockLocator);
    return false;
  }

	public void SetTitleImage(Image image)
	{
		setTitleImage(image);
	}
	
	public void SetExternalViewEventDelegator(IUDEViewEventDelegator externalViewEventDelegator)
	{
		m_externalViewEventDelegator = externalViewEventDelegator;
	}
	
	public boolean IsThisFrame(int hHandle)
	{
		if (m_frame != null){
			// Matches a native window handle reported by the control against this view's frame, so
			// a caller can tell which view a handle belongs to.
			if(m_frame.handle == hHandle){
				return true;
			}
			return false;
		}
		return false;
	}

	public void setFocus()
	{
	  // m_site is null when createPartControl could not create the control.
	  if (m_site != null)
	    m_site.setFocus();
	}

	/**
	 * Disposes the site before its frame, then asks the owning server instance to remove itself,
	 * but only when the delegator is a UDEViewServerInstance, and last disposes the part itself.
	 */
	public void dispose ()
  {
		if(m_site != null){
			m_site.dispose();
			m_site = null;
		}
		
		if(m_frame != null){
			m_frame.dispose();
			m_frame = null;
		}
		// Trigger instance removal in main plugin
		if(m_externalViewEventDelegator != null){
			if(m_externalViewEventDelegator instanceof UDEViewServerInstance){
				UDEViewServerInstance OwnManagementInstance = 
						(UDEViewServerInstance)m_externalViewEventDelegator;
				if(OwnManagementInstance != null){
					OwnManagementInstance.removeInstance();
				}
			}
		}
		super.dispose();
	}
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyShortTitleChanged(String pszNewShortTitle)
  {
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyShortTitleChanged(pszNewShortTitle);
  	}
  }
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyTitleChanged(String pszNewTitle)
  {
  	setPartName(pszNewTitle);
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyTitleChanged(pszNewTitle);
  	}
  }
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyTooltipChanged(String pszNewTooltip)
  {
  	setTitleToolTip(pszNewTooltip);
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyTooltipChanged(pszNewTooltip);
  	}
  }
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyFocusChanged(boolean bActivated)
  {
  	// Activation also moves SWT focus to the site; deactivation is only forwarded.
  	if(bActivated){
  		setFocus();
  	}
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyFocusChanged(bActivated);
  	}
  }
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyStatusPanelChanged(int lPanelIndex, int lPanelWidth, String pszNewPanelText)
  {
    // Earlier widths are kept so a layout pass happens only when a visible panel width actually
    // changes.
    int iOldLabel1Width = m_iLabel1Width;
    int iOldLabel2Width = m_iLabel2Width;
    Point pt;
    
    switch(lPanelIndex)
    {
      case 0:
        // Empty text sets the width to 0, which hides the label in CalculateLayout while its old
        // text stays in the label.
        if(pszNewPanelText.length() > 0)
        {
          m_Label1.setText(pszNewPanelText);
          // A positive width from the control is used as-is; otherwise the width is measured from
          // the text, e.g. text measuring 60 pixels gives 60 + 10 = 70.
          if(lPanelWidth > 0)
            m_iLabel1Width = lPanelWidth;
          else
          {
            pt = m_Label1.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
            m_iLabel1Width = pt.x + 10;
          }
        }
        else
          m_iLabel1Width = 0;
        
        break;
      case 1:
        if(pszNewPanelText.length() > 0)
        {
          m_Label2.setText(pszNewPanelText);
          if(lPanelWidth > 0)
            m_iLabel2Width = lPanelWidth;
          else
          {
            pt = m_Label2.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);
            m_iLabel2Width = pt.x + 10;
          }
        }
        else
          m_iLabel2Width = 0;
          
        break;
      // Panel indexes other than 0 and 1 change nothing locally but are still forwarded below.
      default:
        break;
    }
    
    // A text change that keeps the same width skips relayout, because the label's bounds stay the
    // same.
    if(iOldLabel1Width != m_iLabel1Width || iOldLabel2Width != m_iLabel2Width)
    {
      CalculateLayout();
    }
    
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyStatusPanelChanged(lPanelIndex,
  				lPanelWidth, pszNewPanelText);
  	}
  }
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyTooltipPanelChanged(int lPanelIndex, String pszNewTooltip)
  {
    switch (lPanelIndex)
    {
      case 0:
        m_Label1.setToolTipText(pszNewTooltip);
        break;
      case 1:
        m_Label2.setToolTipText(pszNewTooltip);
        break;
      default:
        break;
    }
    
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyTooltipPanelChanged(lPanelIndex,
  				pszNewTooltip);
  	}
  }
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyResizeFrame(int xSize, int ySize)
  {
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyResizeFrame(xSize, ySize);
  	}
  }
  
  /////////////////////////////////////////////////////////////////////////////
  
  public void notifyFrameTabColorChanged(int clrRefTab)
  {
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyFrameTabColorChanged(clrRefTab);
  	}
  }
  
  public void notifyVisibilityGroupChanged(String pszNewGroup)
  {
  	if(m_externalViewEventDelegator != null){
  		m_externalViewEventDelegator.notifyVisibilityGroupChanged(pszNewGroup);
  	}
  }

  private void CalculateLayout()
  {
    Control panelControl = null; 
    boolean bLabel1Visible = m_iLabel1Width > 0;
    boolean bLabel2Visible = m_iLabel2Width > 0;
    
    m_Label1.setVisible(bLabel1Visible);
    m_Label2.setVisible(bLabel2Visible);
    
    // Label 2 sits at the far right, e.g. width 80 gives left = 100% - 85 and right = 100% - 5, so
    // the label is 80 pixels wide.
    if(bLabel2Visible)
    {
      m_Label2Data.left = new FormAttachment(100, -m_iLabel2Width - 5);
      m_Label2.setLayoutData(m_Label2Data);
      panelControl = m_Label2;
    }
    
    if(bLabel1Visible)
    {
      if(bLabel2Visible)
      {
        // With both labels visible, label 1 is chained to the left of label 2, leaving a 5 pixel
        // gap, and label 2 stays the panel the frame hangs below.
        m_Label1Data.left = new FormAttachment(m_Label2, -m_iLabel1Width - 5, SWT.LEFT);
        m_Label1Data.right = new FormAttachment(m_Label2, -5, SWT.LEFT);
      }
      else
      {
        // Label 1 alone takes the far-right slot that label 2 would have used.
        m_Label1Data.left = new FormAttachment(100, -m_iLabel1Width - 5);
        m_Label1Data.right = new FormAttachment(100, -5);
        panelControl = m_Label1;
      }
      
      m_Label1.setLayoutData(m_Label1Data);
    }
    
    if(panelControl != null)
    {
      // SWT.DEFAULT alignment on a top attachment ties the frame's top to the panel's bottom edge,
      // 2 pixels below it.
      m_ControlFrameData.top = new FormAttachment(panelControl, 2, SWT.DEFAULT);
    }
    else
    {
      // With no visible panel the frame starts at the top of the view.
      m_ControlFrameData.top = new FormAttachment(0, 0);
    }
    
    m_frame.setLayoutData(m_ControlFrameData);
    // layout(true) discards cached sizes so the new attachments take effect.
    m_parent.layout(true);
  }
}
