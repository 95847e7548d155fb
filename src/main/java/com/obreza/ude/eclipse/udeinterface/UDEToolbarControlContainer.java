package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Diese Klasse hält einen OleFrame und ein UDEToolbarControl, die im UDE-Fenster
 * dargestellt werden.
 */
public class UDEToolbarControlContainer {
    private int m_iMenuId;
	private OleFrame     	m_frame = null;
    private UDEToolbarControl  	m_site = null;
    private String			m_ToolbarCtrlProgId= null;
    private int			m_iCtrlWidth = 0;
    private UDEEclipseFrameworkDelegator	m_FrameWorkDelegator;
    private IUDEToolbarCtrlEventsDelegator m_ToolbarCtrlEvents;
    
    
    /**
     * Konstruktor
     * @params String wszProgId This string contains the progId of the toolbar COM Control.
     * */
    public UDEToolbarControlContainer(String wszProgId, int iCtrlWidth, int uiMenuId, UDEEclipseFrameworkDelegator FrameWorkDelegator, IUDEToolbarCtrlEventsDelegator ToolbarCtrlEvents) {
    	// These resets are overwritten below except for m_frame and m_site, which stay null until
    	// createToolbarControl runs.
    	m_iMenuId = 0;
    	m_frame	= null;
    	m_site =	null;
    	m_ToolbarCtrlEvents = null;
    	Debug.TRACE(" TRACE: UDEToolbarControlContainer()\n");
    	
    	m_ToolbarCtrlProgId = wszProgId;
    	m_iCtrlWidth 	= iCtrlWidth;
    	//	Menu Id which must be known to interconnec the Managed code object
    	m_iMenuId = uiMenuId;
    	//	UDEFrameWorkManagerObj needed delegator  
    	m_FrameWorkDelegator = FrameWorkDelegator;
    	m_ToolbarCtrlEvents = ToolbarCtrlEvents;
    }
    
    public Control createToolbarControl(Composite parent) {
        Debug.TRACE(" TRACE: UDEToolbarControlContainer.createToolbarControl()\n");
        try {
        	m_frame = new OleFrame(parent, SWT.NONE);
        	m_site = new UDEToolbarControl(m_frame,m_ToolbarCtrlProgId, m_iMenuId, m_FrameWorkDelegator, m_ToolbarCtrlEvents);
        	// The control is opened and shown before the frame is sized and before connecting, so
        	// the manager receives a live, activated control.
        	m_site.doVerb(OLE.OLEIVERB_OPEN);
        	m_site.doVerb(OLE.OLEIVERB_SHOW);
        	// Height is fixed at 20 pixels; only the width is configurable, e.g. width 150 gives a
        	// 150 by 20 frame.
        	m_frame.setSize(m_iCtrlWidth,20);
        	
        	//	Connecting the COM Object to the UDEFrameWorkManangerObj
        	m_site.ConnectToolbarControl();
             
        }
		catch (SWTError e) {
            // On failure the error is only printed, and the returned frame may be null or hold no
            // control site.
            System.out.println("Fehler beim Öffnen des ActiveX-Controls: " + e.getMessage());
        }
        return m_frame;
    }
    
    /**
     * Method : Triggers the disconnection of the managed InterfaceControl(interface)
     * when the owner needs to free this object.
     *
     * */
    public void ReleaseInternalControlInterfaces() {
    	Debug.TRACE(" TRACE: UDEToolbarControlContainer.ReleaseInternalControlInterfaces()\n");
    	// Does nothing if createToolbarControl was never called or failed before the site was
    	// built.
    	if(m_site != null) {
    		m_site.ReleaseInternalControlInterfaces();
    	}
    }
    
    public int GetWidth() {
    	return m_iCtrlWidth;
    }
    

}
