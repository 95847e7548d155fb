package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.widgets.Composite;

/**
 * Diese Klasse stellt ActiveX UDE-EH-Toolbar-Steuerelement im Eclipse-UDE "Fenster" bereit. 
 */
public class UDEToolbarControl extends OleControlSite {
	
    /**
     * The framework manager is fetched lazily through this delegator on first connect, so the
     * delegator must be non-null before ConnectToolbarControl runs.
     */
    private UDEEclipseFrameworkDelegator	m_FrameWorkDelegator = null;
    private UDEFrameWorkManangerObj		m_FrameWorkManangerObj = null;
    private IUDEToolbarCtrlEventsDelegator  m_ToolbarCtrlEventsDelegator = null;
    private IUDEToolbarCtrlEvents  		m_ToolbarCtrlEventsSink = null;
    private int 				m_iMenuId = 0;
    private boolean 				m_bConnected = false;
	 
	
    /** 
     * Konstruktor.
     * @param parent Das UDEToolbarControl verwendet zur Darstellung den OleFrame
     * 		m_frame aus der UDEToolbarControlContainer-Klasse.
     * @param strProgID string Contains the ProgId of the Control implements in UDEToolFramework which represent the ToolBar control
     * */
    public UDEToolbarControl(Composite parent, String strProgID, int uiMenuId, UDEEclipseFrameworkDelegator FrameWorkDelegator, IUDEToolbarCtrlEventsDelegator ToolbarCtrlEvents)
    {
        super(parent, SWT.BORDER, strProgID);
        Debug.TRACE(" TRACE: UDEToolbarControl()\n");

        //	Zuweisen der Member
        m_FrameWorkDelegator = FrameWorkDelegator;
        m_iMenuId = uiMenuId;
        m_ToolbarCtrlEventsDelegator = ToolbarCtrlEvents;
        
        //	Verbinden des ActiveX-Objekts, falls der OleControlSide zustand 
        //	ein ActiveX-Steuerlement beinhaltet
        if(0 != objIUnknown.getAddress()) {
        	// The event sink is only created when the OLE site actually holds a control, so a
        	// failed ProgID leaves the sink null and no events are delivered.
        	this.m_ToolbarCtrlEventsSink = 	new IUDEToolbarCtrlEvents(objIUnknown.getAddress(), m_ToolbarCtrlEventsDelegator);
        	if(m_ToolbarCtrlEventsSink != null) {
        		m_ToolbarCtrlEventsSink.connect();
        	}
        }
    }

    
    /**
     * Connects the embedded ActiveX toolbar control to the UDEFrameWorkManangerObj
     * under this control's menu id.
     * 
     * @return true if the control is connected
     * */
    public boolean  ConnectToolbarControl() {
    	Debug.TRACE(" TRACE: UDEToolbarControl.ConnectToolbarControl()\n");
    	    
    	//	Effektive Verbindung des Internen ActiveX Toolteil-Steuelements zum UDEFrameWorkManagerObj
        if(0 != objIUnknown.getAddress() && GetFrameWorkManangerObj() != null) {
        	// m_bConnected stays false if the address is zero or no manager is available, so the
        	// release step skips disconnecting a control that was never connected.
        	m_bConnected = m_FrameWorkManangerObj.connectToolControl(m_iMenuId, this.objIUnknown.getAddress());
        }
        
    	return m_bConnected;
    }
    
    /**
     * Disconnects the event sink and the managed tool control.
     * Should be called by every buddy class when it need's to 
     * free this Object.
     *
     * */
    public void ReleaseInternalControlInterfaces() {
    	Debug.TRACE(" TRACE: UDEToolbarControl.ReleaseInternalControlInterfaces()\n");
    	
    	//	Freigeben von ActiveX-Controls
    		if(m_ToolbarCtrlEventsSink != null) {
    			// The sink is nulled after disconnect so a second release call does nothing
    			// instead of disconnecting twice.
    			m_ToolbarCtrlEventsSink.disconnect();
    			m_ToolbarCtrlEventsSink= null;
    		}
    		
    		//	Trennen des ActiveX Toolcontrols
    		if(m_bConnected) {
    			// Disconnecting by menu id requires the manager cached during connect;
    			// m_bConnected is only true once that cache is set.
    			m_FrameWorkManangerObj.disconnectToolControl(m_iMenuId);
    			m_bConnected = false;	
    		}
    }
    
    /**
     * Our interfaces are released before the base class frees the OLE object, while the control's
     * IUnknown address is still valid.
     */
    @Override
    protected void releaseObjectInterfaces() {
    	//  Clean up.
    	ReleaseInternalControlInterfaces();
    	super.releaseObjectInterfaces();
    }
    
    /**
     * Caches the manager after the first non-null lookup; a null result is retried on the next
     * call.
     */
    private UDEFrameWorkManangerObj GetFrameWorkManangerObj() {
    	if(m_FrameWorkManangerObj ==  null) {
    		m_FrameWorkManangerObj =  	m_FrameWorkDelegator.getUDEFrameWorkManangerObj();
    	}	
    	return m_FrameWorkManangerObj;
    }
 }
