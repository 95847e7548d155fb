/*
 * Wraps a native COM framework-manager object created in-process and gives the Eclipse side access
 * to its session control. createFrameWorkManangerObj must run first. It builds the platform
 * control, creates the COM object, and wraps the single returned pointer as session control,
 * workbench connector and two event sinks. It then starts the session and connects the sinks.
 * Every other method forwards to the session control and returns a fixed default (false, 0, null
 * or true) while that is null. cleanupFrameWorkManangerObj tears the parts down in reverse and
 * nulls each field, so later calls see no session.
 */
package com.obreza.ude.eclipse.udeinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.IUnknown;
import org.eclipse.swt.internal.win32.MSG;

public class UDEFrameWorkManangerObj {


/**
 * Set once by the constructor; passed to the platform control and to the framework-event sink.
 */
private UDEEclipseFrameworkDelegator         m_FrameWorkDelegator              = null;
/**
 * Null until creation succeeds and again after cleanup; each forwarding method checks it before
 * calling.
 */
private IUDESessionCtrl                      m_SessionCtrl                     = null;
private IUDEPlatformCtrl                     m_PlatformCtrl                    = null;
private IUDEFrameworkEvents                  m_FrameworkEvents                 = null;
private IUDEWorkbenchConnector               m_WorkbenchConnector              = null;

private IUDELicensesKeyRequestEvents         m_IUDELicensesKeyRequestEvents    = null;
/**
 * Holds the same object as m_FrameWorkDelegator, since the constructor assigns both from one
 * argument.
 */
private IUDELicensesKeyRequestEventsDelegator    m_LicensesKeyRequestEventsDelegator    = null;



	/**
	 * Registers this manager with the delegator immediately, so FrameWorkDelegator must not be
	 * null; no native object exists until createFrameWorkManangerObj runs.
	 */
	public UDEFrameWorkManangerObj(UDEEclipseFrameworkDelegator FrameWorkDelegator)
	{
		Debug.TRACE(" TRACE: UDEFrameWorkManangerObj()\n");
		m_FrameWorkDelegator = FrameWorkDelegator;
        m_FrameWorkDelegator.setUDEFrameWorkManangerObj(this);
        m_LicensesKeyRequestEventsDelegator=FrameWorkDelegator;
	}


	/**
	 * Returns 0 on success, otherwise the nonzero code from CoCreateInstance or from initSession,
	 * whichever failed first.
	 */
	public int createFrameWorkManangerObj(int hHandle)
	{
		Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.createFrameWorkManangerObj()\n");
		long []             ppv={0};
		// Built before the COM object so its address can go to initSession; it stays set even if
		// creation fails, and cleanup releases it.
		m_PlatformCtrl = new IUDEPlatformCtrl(m_FrameWorkDelegator);
		// CLSCTX: in-process server and in-process handler
		int iRetVal=COM.CoCreateInstance(UDEInterfaceGUIDs.CLSIDFrameWorkmananger, 0L, 3, COM.IIDIUnknown, ppv);

		if (iRetVal==0){
			// Extra wrapper over the same pointer, kept only to release it once the typed wrappers
			// below exist.
			IUnknown pUnknownSessionCtrl=new IUnknown(ppv[0]);
			m_SessionCtrl = new IUDESessionCtrl(ppv[0]);
            
            
            // All four wrappers share ppv[0]; the connector also receives this manager.
            m_WorkbenchConnector = new IUDEWorkbenchConnector(ppv[0], this);
            
            
			m_FrameworkEvents=new IUDEFrameworkEvents(ppv[0], m_FrameWorkDelegator);
			m_IUDELicensesKeyRequestEvents=new IUDELicensesKeyRequestEvents(ppv[0],m_LicensesKeyRequestEventsDelegator);

			iRetVal= m_SessionCtrl.initSession(m_PlatformCtrl.getAddress(), hHandle);
			if (iRetVal==0){
			    // Sinks are connected only after initSession returns 0; on failure they exist but
			    // stay unconnected.
			    m_FrameworkEvents.connect();
			    m_IUDELicensesKeyRequestEvents.connect();
			}
			// Runs whether or not initSession succeeded.
			pUnknownSessionCtrl.Release();
		}
		return iRetVal;
	}

	/**
	 * Each step checks and then nulls its field, so a repeated call, or one after a failed
	 * creation, skips the parts already gone. Sinks are disconnected before the session ends, and
	 * the platform control is released last.
	 */
	public void cleanupFrameWorkManangerObj()
	{
		Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.cleanupFrameWorkManangerObj()\n");
		if (m_IUDELicensesKeyRequestEvents!=null){
		    m_IUDELicensesKeyRequestEvents.disconnect();
		    m_IUDELicensesKeyRequestEvents=null;
		}
		if (m_FrameworkEvents!=null){
		    m_FrameworkEvents.disconnect();
		    m_FrameworkEvents=null;
		}
		if (m_WorkbenchConnector!=null){
		    m_WorkbenchConnector.Release();
		    m_WorkbenchConnector=null;
		}
		if (m_SessionCtrl!=null){
		    // cleanupSession runs before Release, while the wrapper still holds the session.
		    m_SessionCtrl.cleanupSession();
			m_SessionCtrl.Release();
			m_SessionCtrl=null;
		}
		if (m_PlatformCtrl!=null){
			m_PlatformCtrl.Release();
			m_PlatformCtrl=null;
		}
	}


	/**
	 * True only when a session exists and its execCommand returns 0.
	 */
	public boolean execCommand(int uiMenuId){
		Debug.TRACE("\n-> Step Over ******************************************************************************************\n");
		Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.execCommand("+uiMenuId+")\n");


		boolean bRetVal=false;
		if (m_SessionCtrl!=null){
			int rc= m_SessionCtrl.execCommand(uiMenuId);
			bRetVal=(rc==0);
		}
		return bRetVal;
	}

   /**
    * Returns the value the session writes into iRetVal[0]; 0 when there is no session or the call
    * reports a nonzero code.
    */
   public int  updateUI(int uiMenuId){
		int [] iRetVal=new int[1];
		iRetVal[0]=0;
		if (m_SessionCtrl!=null){
			int rc=m_SessionCtrl.updateUI( uiMenuId,iRetVal);
			if (rc!=0){
				iRetVal[0]=0;
			}
		}
		return iRetVal[0];
   }

   /**
    * strInnerXML is the out slot handed to the session; false when there is no session or the code
    * is nonzero.
    */
   public boolean  loadPersistanceNode(String strNodeName, String [] strInnerXML) {
  	   boolean bRetVal=false;
	   if (m_SessionCtrl!=null){
		   int rc= m_SessionCtrl.loadPersistanceNode(strNodeName, strInnerXML);
	      bRetVal=(rc==0);
	   }
	   return bRetVal;
   }

   public boolean  storePersistanceNode(String strNodeName, String  strInnerXML) {
   	   boolean bRetVal=false;
	   if (m_SessionCtrl!=null){
		   int rc= m_SessionCtrl.storePersistanceNode(strNodeName, strInnerXML);
	      bRetVal=(rc==0);
	   }
	   return bRetVal;
   }

   /**
    * Asks the session whether the workbench may close, by sending a close message through
    * MouseEvent with command 0. Returns true with no session, the session's answer in bRetVal[0]
    * otherwise, and false when the call fails.
    */
   public boolean  signalizeWorkbenchShutdown(boolean  forced){
	   	Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.signalizeWorkbenchShutdown()\n");
	   	boolean [] bRetVal=new boolean[1];
		bRetVal[0]=true;

		if(m_SessionCtrl!=null){
			MSG Msg=new MSG();
			// WM_SYSCOMMAND / SC_CLOSE
			Msg.message  =	274;
			Msg.wParam   = 61536L;
			// 1 marks a forced shutdown, 0 a normal one.
			Msg.lParam   = (forced)?1:0;

			int rc= m_SessionCtrl.MouseEvent(0,Msg,bRetVal);
			if (rc!=0){
				bRetVal[0]=false;
			}
		}
		return bRetVal[0];
   }

   /**
    * Forwards a double-click at a screen point with the same defaults: true with no session, false
    * on a failed call.
    */
   public boolean DblClickEvent(int uiCmd, Point screenPoint) {
		boolean [] bRetVal=new boolean[1];
		bRetVal[0]=true;
		if (m_SessionCtrl!=null){
			MSG Msg=new MSG();
			// WM_LBUTTONDBLCLK
			Msg.message  =	515;
			Msg.wParam   = 0;
            Msg.x= screenPoint.x;
            Msg.y= screenPoint.y;

			int rc= m_SessionCtrl.MouseEvent(uiCmd, Msg, bRetVal);
			if (rc!=0){
				bRetVal[0]=false;
			}
		}
        return bRetVal[0];
   }
   
   /**
    * Same path as DblClickEvent but with a right-button-up message at screenPoint.
    */
   public boolean openLocalMenuEvent(int uiCmd, Point screenPoint) {
		boolean [] bRetVal=new boolean[1];
		bRetVal[0]=true;
		if (m_SessionCtrl!=null){
			MSG Msg=new MSG();
			// WM_RBUTTONUP
			Msg.message  =	517;
			Msg.wParam   = 0;
            Msg.x= screenPoint.x;
            Msg.y= screenPoint.y;

			int rc= m_SessionCtrl.MouseEvent(uiCmd, Msg, bRetVal);
			if (rc!=0){
				bRetVal[0]=false;
			}
		}
        return bRetVal[0];
   }
   
   /**
    * True only when a session exists and accepts pDispatchPtr for uiCmd with code 0.
    */
   public boolean connectToolControl(int uiCmd, long pDispatchPtr){
	   Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.connectToolControl()\n");
	   if (m_SessionCtrl!=null){
		      int rc= m_SessionCtrl.connectToolControl(uiCmd, pDispatchPtr);
		      if (rc==0){
		     	 return true;
		      }
	   }
	   return false;
   }
   
   
   public boolean disconnectToolControl(int uiCmd){
	   Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.disconnectToolControl()\n");
	   if (m_SessionCtrl!=null){
		      int rc= m_SessionCtrl.disconnectToolControl(uiCmd);
		      if (rc==0){
		     	 return true;
		      }
	   }
	   return false;
   }

	/**
	 * Null when there is no session or the call fails; the two path getters below follow the same
	 * pattern.
	 */
	public String getHelpFilePath()
	{
		String []strHelpFilePath=new  String[1];
		if (m_SessionCtrl!=null){
			 int rc= m_SessionCtrl.getHelpFilePath(strHelpFilePath);
		     if (rc==0){
		    	 return strHelpFilePath[0];
		     }
		}
		return null;
	}
	
	public String getUDEManualPath()
	{
		String []strManualPath=new  String[1];
		if (m_SessionCtrl!=null){
			 int rc= m_SessionCtrl.getUdeManualPath(strManualPath);
		     if (rc==0){
		    	 return strManualPath[0];
		     }
		}
		return null;
	}
	
	public String getReleaseNotesPath()
	{
		String []strReleaseNotesPath=new  String[1];
		if (m_SessionCtrl!=null){
			 int rc= m_SessionCtrl.getReleaseNotesPath(strReleaseNotesPath);
		     if (rc==0){
		    	 return strReleaseNotesPath[0];
		     }
		}
		return null;
	}

	/**
	 * 0 stands for both no session and a failed call.
	 */
	public int getMainWindowHandle()
	{
		if (m_SessionCtrl!=null){
			int []iWindowHandle=new int[1];
            
			 int rc= m_SessionCtrl.getMainWindowHandle(iWindowHandle);
		     if (rc==0){
		    	 return iWindowHandle[0];
		     }
		}
		return 0;
	}
    
    /**
     * False without a session; otherwise true only on code 0.
     */
    public boolean  showPlattformHelpId(int lParentHandle,int lHelpContext){
        if (m_SessionCtrl==null){
            return false;
        }
        
        int rc= m_SessionCtrl.showPlattformHelpId(lParentHandle,lHelpContext);
        if (rc==0){
       	  return true;
        }
        return false;
    }    
    
	
	/**
	 * The result code is ignored; without a session nothing happens.
	 */
	public void putMainWindowHandle(int lMainWindowHandle)
	{
		if (m_SessionCtrl!=null){
			 m_SessionCtrl.putMainWindowHandle(lMainWindowHandle);
		}
	}
    
    public void putWorkspaceModified(boolean bModified)
    {
    	Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.putWorkspaceModified()\n");
        if (m_SessionCtrl!=null){
             m_SessionCtrl.putWorkspaceModified(bModified);
        }
    }
    
    /**
     * Returns false both for an unmodified workspace and for a missing session or failed call, so
     * callers cannot tell these apart.
     */
    public boolean getWorkspaceModified()
    {
    	Debug.TRACE(" TRACE: UDEFrameWorkManangerObj.getWorkspaceModified()\n");
    	boolean [] bRetVal=new boolean[1];
    	bRetVal[0]=false;
		if (m_SessionCtrl!=null){
		     int rc= m_SessionCtrl.getWorkspaceModified(bRetVal);
		     if (rc==0){
		    	 return bRetVal[0];
		     }
		}
		return false;
    }
	
    /**
     * Native address of the session wrapper, or 0 when none exists.
     */
    public long getSessionCtrlAddress()
    {
    	if (m_SessionCtrl!=null){
    		return m_SessionCtrl.getAddress();
    	}
    	return 0;
    }
    
    /**
     * Null before createFrameWorkManangerObj succeeds and after cleanup.
     */
    public IUDEWorkbenchConnector getWorkbenchConnector() {
        return m_WorkbenchConnector;
    }

}
