/*
 * Represents one opened instance of the shared view type inside an instance map. The constructor
 * derives a secondary id from a colon-separated view id. createInstance registers a layout
 * placeholder, opens the view with that secondary id, and hands the container its image, event
 * delegate, dock locator and content. Closing, activation and perspective moves all locate the
 * view by the fixed view id plus that secondary id. Among the delegate notifications, only focus
 * activation has behaviour.
 */
package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.udeinterface.IUDEViewEventDelegator;
import com.obreza.ude.eclipse.udeinterface.UDEViewContainer;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.PartSite;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchPartReference;
import org.eclipse.ui.part.ViewPart;

public class UDEViewServerInstance implements IUDEViewEventDelegator  {
    private int m_uiCmdId = 0;
    private UDEViewContainer m_ViewContainer = null;
    private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
    private UDEViewServerInstanceMap m_MapParent;
    /**
     * Handed to CreateContent as a one-element holder.
     */
    private String[] m_strInstanceName = new String[1]; // the name the opened document reports
    private String m_strSecondaryId;
    private UDEFrameTypeLocator m_FrameTypeLocator = null;

    public UDEViewServerInstance(String wszViewId, int uiCmdId, int iInstanceIndex, UDEViewServerInstanceMap MapParent) {
        Debug.TRACE(new StringBuilder(" TRACE: UDEViewServerInstance(").append(wszViewId).append(")\n").toString());
        // Examples: "a:b:c" gives "a.b.c" and ignores the index; "a:b" with index 2 gives "a.b.2";
        // "a" with index 2 gives "a.2". Parts after the third are dropped.
        String[] strViewIdParts = wszViewId.split(":");
        if (strViewIdParts.length > 2) {
            m_strSecondaryId = String.format("%1$s.%2$s.%3$s", strViewIdParts[0],strViewIdParts[1],strViewIdParts[2]);
        } 
        else if (strViewIdParts.length > 1) {
            m_strSecondaryId = String.format("%1$s.%2$s.%3$d", strViewIdParts[0],strViewIdParts[1],iInstanceIndex);
        } else {    
            m_strSecondaryId = String.format("%1$s.%2$d", strViewIdParts[0],iInstanceIndex);
        }        
        m_uiCmdId = uiCmdId;
        m_MapParent = MapParent;
        m_FrameworkDelegator = m_MapParent.getEclipseFrameworkDelegator();
    }

    public ViewPart getViewInstance() {
        return m_ViewContainer;
    }
    
    @SuppressWarnings("restriction")
    public boolean createInstance(int uiFrameType) 
    {   
        Debug.TRACE(" TRACE: UDEViewServerInstance.createInstance()\n");
        try
        {
            WorkbenchPage  page = m_FrameworkDelegator.getOwnWorkbenchPage();
            if (page == null) {
                ;
            } else {
                m_FrameTypeLocator = new UDEFrameTypeLocator(uiFrameType);
                m_FrameworkDelegator.addLayoutPlaceHolder(m_FrameTypeLocator, "com.obreza.ude.eclipse.udeinterface.view", m_strSecondaryId);
                // The placeholder is registered before showView. The detach check runs only after
                // showView returned a container.
                m_ViewContainer = (UDEViewContainer)page.showView("com.obreza.ude.eclipse.udeinterface.view", m_strSecondaryId, IWorkbenchPage.VIEW_VISIBLE);
                if (m_ViewContainer != null) {
                    m_FrameworkDelegator.checkDetachNewGeneratedView(m_FrameTypeLocator, "com.obreza.ude.eclipse.udeinterface.view", m_strSecondaryId);
                    m_ViewContainer.SetTitleImage(m_MapParent.getTitleBarImage());
                    m_ViewContainer.SetExternalViewEventDelegator(this);
                    m_ViewContainer.SaveDockLocator(m_FrameTypeLocator.getDockLocator());
                    // On this path the result is CreateContent's own return value, not whether a
                    // container exists.
                    return m_ViewContainer.CreateContent(m_FrameworkDelegator.getUDEFrameWorkManangerObj().getSessionCtrlAddress(), m_uiCmdId, m_strInstanceName);
                }
            }
        } catch (PartInitException excExc) {
        }
        // Reached when there is no page, when showView returned null, or when it threw the
        // swallowed PartInitException. The result is true only if a container from an earlier
        // successful call is still held.
        if (m_ViewContainer != null)
            return true;
        return false;
    }

    /**
     * Hides the view but keeps the container reference. Returns false if no container was ever
     * created or the perspective has no matching reference.
     */
    public boolean closeInstance() {
        Debug.TRACE(" TRACE: UDEViewServerInstance.closeInstance()\n");
        if (m_ViewContainer  != null) {
            UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
            IViewReference ref = persp.getViewReference("com.obreza.ude.eclipse.udeinterface.view", m_strSecondaryId);
            if (ref != null)
            {
                m_FrameworkDelegator.getOwnWorkbenchPage().hideView(ref);
                return true;
            } 
        }
        return false;
    }

    /**
     * Removal from the owning map is delegated to that map; returns false when there is no parent
     * map.
     */
    public boolean removeInstance() {
        Debug.TRACE(" TRACE: UDEViewServerInstance.removeInstance()\n");
        if (m_MapParent != null) {
            return m_MapParent.removeInstance(this);
        }
        return false;
    }
    
    public boolean isThisFrame(int hHandle) 
    {
        if (m_ViewContainer != null) {
            return m_ViewContainer.IsThisFrame(hHandle);
        }
        return false;
    }

    @SuppressWarnings("restriction")
    public void applyToNewPerspective() {
        Debug.TRACE(" TRACE: UDEViewServerInstance.applyToNewPerspective()\n");
        WorkbenchPage  workbenchPage = m_FrameworkDelegator.getOwnWorkbenchPage(); 
        // Does something only after createInstance has produced a container and locator and a page
        // exists.
        if (workbenchPage != null && m_FrameTypeLocator != null && m_ViewContainer != null)         {                
            PartSite partSite = (PartSite) m_ViewContainer.getSite();
            MPart part = partSite.getModel();
            m_FrameworkDelegator.applyDefaultPlaceHolder(m_FrameTypeLocator, part);
        }        
    }

    @SuppressWarnings({ "deprecation", "restriction" })
    public void activatePartAtNewPerspective() {
        Debug.TRACE(" TRACE: UDEViewServerInstance.activatePartAtNewPerspective()\n");
        WorkbenchPage  workbenchPage = m_FrameworkDelegator.getOwnWorkbenchPage();
        if (workbenchPage != null && m_ViewContainer != null)
        {              
            workbenchPage.activate(m_ViewContainer);
        }        
    }
    
    /*
     *    IUDEViewEventDelegator interface implementation
     */
    public void notifyShortTitleChanged(String pszNewShortTitle) {  }
    public void notifyTitleChanged(String pszNewTitle) {   }
    public void notifyTooltipChanged(String pszNewTooltip) {   }
    /**
     * Only activation acts: it looks the view up again and brings its part to the top of the page.
     */
    public void notifyFocusChanged(boolean bActivated) {
        if (bActivated) {
            UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
            if (persp != null) {
                IViewReference ref = persp.getViewReference("com.obreza.ude.eclipse.udeinterface.view", m_strSecondaryId);
                WorkbenchPage  page = m_FrameworkDelegator.getOwnWorkbenchPage();
                if (page != null && ref != null && ref instanceof WorkbenchPartReference)
                {
                    WorkbenchPartReference wbPart = (WorkbenchPartReference)ref;
                    // getPart(false) does not restore a part that is not yet instantiated.
                    IWorkbenchPart part = wbPart.getPart(false);
                    page.bringToTop(part);
                }
            }
        }
    }
    public void notifyStatusPanelChanged(int lPanelIndex, int lPanelWidth, String pszNewPanelText) {  }
    public void notifyTooltipPanelChanged(int lPanelIndex, String pszNewTooltip) {   }
    public void notifyResizeFrame(int xSize, int ySize) {  }
    public void notifyFrameTabColorChanged(int clrRefTab) { }
    public void notifyVisibilityGroupChanged(String pszNewGroup) {   }
}
