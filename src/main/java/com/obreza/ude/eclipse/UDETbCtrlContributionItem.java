/*
 * Hosts a JFace toolbar contribution whose SWT control and width come from a
 * UDEToolbarControlContainer, which is built in the constructor with this item as its events
 * delegator. The container's tooltip show and hide notifications update the stored tooltip text.
 * SetMessageStatusPanel passes the stored description to the framework delegator as the status
 * message. The item counts as visible only when the inherited flag is set and the delegator's
 * isDoNotHideOwnFramework returns true.
 */
package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.udeinterface.IUDEToolbarCtrlEventsDelegator;
import com.obreza.ude.eclipse.udeinterface.UDEToolbarControlContainer;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UDETbCtrlContributionItem extends ControlContribution implements IUDEToolbarCtrlEventsDelegator {
	

	private int m_iMenuId                   = 0; 
	private String  m_strMessageString      = null; 
	private String  m_strTooltipString        = null; 
	private UDEEclipseFrameworkDelegator  m_FrameWorkDelegator;
	
	private UDEToolbarControlContainer m_ToolbarControlContainer = null;
	
	

	 public UDETbCtrlContributionItem(int uiMenuId, int iWidth,  String wszName, String wszProgId , UDEEclipseFrameworkDelegator FrameWorkDelegator) {
	        super(wszName);
	        m_FrameWorkDelegator = FrameWorkDelegator;
	    
	        // Passing this lets the container call NotifyTooltipShow and NotifyTooltipHide back on
	        // this item; it takes uiMenuId directly because m_iMenuId is assigned only afterwards.
	        m_ToolbarControlContainer = new UDEToolbarControlContainer(wszProgId, iWidth,uiMenuId,m_FrameWorkDelegator,this );
	          
	         m_iMenuId = uiMenuId;
        }

	  // show the description as status bar message text
      public void SetMessageStatusPanel(){
         // Passes null when setDescription has not been called yet.
         m_FrameWorkDelegator.displayMessageString(m_strMessageString );
      }
      
      public boolean IsThisItem(int iMenuId){
    	     if( m_iMenuId == iMenuId ) {
    	    	 return( true );
    	     }
    	     return( false );
      }
      

      public void setDescription(String strDescr){  m_strMessageString = strDescr;}
      public void setToolTipText(String strTooltipString){ m_strTooltipString = strTooltipString;}
      public String getDescription( ){ return m_strMessageString;}
      public String getToolTipText( ){ return m_strTooltipString;}
    
      
      public void ReleaseInternalControlInterfaces() 
	    { 
    	      m_ToolbarControlContainer.ReleaseInternalControlInterfaces();
	    }
     

      @Override
      protected Control createControl(Composite parent) {
           return m_ToolbarControlContainer.createToolbarControl(parent);
      }

      @Override
      protected int computeWidth(Control control) {
          // Uses the container's width rather than measuring the control that createControl
          // returned.
          return m_ToolbarControlContainer.GetWidth();
      }
      

      
      @Override
  	public void NotifyTooltipShow(  String wszTooltipText){
    	   m_strTooltipString= wszTooltipText;
       }
      
      @Override
 	  public void NotifyTooltipHide(){
    	   // getToolTipText returns null from here until the next show notification or
    	   // setToolTipText call.
    	   m_strTooltipString=null;
       }
      
      // visible only if the own framework is not to be hidden
      @Override
      public boolean isVisible() {
    	     if(  super.isVisible() ) {
    	    	   return m_FrameWorkDelegator.isDoNotHideOwnFramework();
    	     }
    	     return false;
      }	   
      
   
}
