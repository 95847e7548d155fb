package com.obreza.ude.eclipse;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.action.IStatusLineManager;

/**
 * Holds the UDE panels in insertion order, and keeps each one registered in both this list and the
 * Eclipse status line manager.
 */
public class UDEStatusbarManager extends  Vector<UDEStatusbarItem> {
	 private UDEEclipseFrameworkDelegator  m_FrameworkDelegator = null;
   private IStatusLineManager m_StatusLineManager = null;
   private boolean  m_bPerspectiveIsActive=false;

					
	 public UDEStatusbarManager(UDEEclipseFrameworkDelegator FrameworkDelegator) {
         Debug.TRACE(" TRACE: UDEStatusbarManager\n");
         m_FrameworkDelegator = FrameworkDelegator;
     }



    /**
     * Add the status panel item to the manager
     * 
     * @param uiCmdId
     * @param lInitialWidth
     * @param wszPanelTooltipText
     * @return true, if item was inserted        
     */
    public boolean addItem(int uiCmdId,int lInitialWidth, String wszPanelTooltipText )
	  {
	         //always succeed for command zero
		       if( uiCmdId == 0 ){ return( true );}

           UDEStatusbarItem Item = findItem(uiCmdId);
           // Adding the same id again leaves the first item and its width and tooltip as they
           // were, and still returns true.
           if(  null == Item ) {

		     // create new item 
			   Item = new UDEStatusbarItem(uiCmdId,lInitialWidth,wszPanelTooltipText,m_FrameworkDelegator);
			   
			   // add the item to the eclipse status line manager
               this.getStatusLineManager().add(Item);
	           // finally add this to the UDEStatusbarManager
	           this.add(Item);
	      }

           // Item is never null here, so addItem returns true for every id.
           if(  null != Item ) {
				return true; 
		   }
		   return false;
      }


/**
 * 	Removes a status panel item from the manager
 * 
 * @param uiCmdId	The public command id identifying the status bar panel
 * @return true, if item was removed
 */
    public boolean removeItem(int uiCmdId)
	  {
	         //always succeed for command zero
		       if( uiCmdId == 0 ){ return( true );}

           UDEStatusbarItem Item = findItem(uiCmdId);
           if(  null != Item ) {
	           // remove item from eclipse status line manager
               this.getStatusLineManager().remove(Item);
	           // remove this from the UDEStatusbarManager
		       this.removeElement(Item);
		       return( true );
	      }
           return( false );
    }


   /**
    * Updates text and width
    * 
    * @param uiCmdId
    * @param lPanelWidth
    * @param pszNewPanelText
    * @return true , if item was updated
     */
    public boolean updateItem(int uiCmdId, int lPanelWidth, String pszNewPanelText)
	  {
	        // if command is zero , the default status panel is updated
		    if( uiCmdId == 0 ){
		       // Id 0 shows its text through the standard status line message and ignores the
		       // width.
		       getStatusLineManager().setMessage(pszNewPanelText);
		       return true;
		       
		    }
	        // find existing item and update the data
	        UDEStatusbarItem Item = findItem(uiCmdId);
            if(  null != Item ) {
        	     // The new width only applies from the next fill; an item that is already filled
        	     // keeps the width it computed at the text change.
        	     Item.UpdateItem(lPanelWidth, pszNewPanelText);
        	     return( true );
             }
            return false;
    }



	 /**
	  * Update the tooltip text
     * @param uiCmdId
     * @param pszNewTooltip
     * @return true  if item was found
     */
    public boolean updateTooltip(int uiCmdId, String pszNewTooltip)
	  {
        //always succeed for command zero
	    if( uiCmdId == 0 ){ return( true );}
        UDEStatusbarItem Item = findItem(uiCmdId);
        if(  null != Item ) {
        	 Item.UpdateTooltip(pszNewTooltip);
        	 return( true );
        }
      return( false );
    }




    /**
     * UDE Perspective has been activated or unactivated
     * 
     * @param bActivated
     */
	 public void updateUDEPageActivated( boolean bActivated) 
	   { 
	     //make invisible / visible
		 if( m_bPerspectiveIsActive != bActivated ) {
         Enumeration<UDEStatusbarItem> e = this.elements();
			   while(e.hasMoreElements()) {
			         final UDEStatusbarItem item = e.nextElement();
					  // Shows items with empty text as well, which setText would otherwise keep
					  // hidden.
					  item.setVisible(  bActivated );
               }
		     // notify the eclipse status line manager  
			  getStatusLineManager().update(true);
			 
			  m_bPerspectiveIsActive=bActivated;
		 }
	 
	 }

		 
	 
	 
	 
	 private UDEStatusbarItem findItem(int uiCmdId)
	  {
			 final Enumeration<UDEStatusbarItem> e = this.elements();
			 while(e.hasMoreElements()) {
			         final UDEStatusbarItem item = e.nextElement();
	                 // Linear search by command id; with duplicates the first match wins.
	                 if(item.IsThisItem(uiCmdId)){return item;}
           }
           return null;
	 }

	 
	 
	 /**
	  * Fetched lazily, so the delegator's status line must exist by the first add, remove or
	  * update.
	  */
	 private IStatusLineManager getStatusLineManager() {
	     if( m_StatusLineManager == null ) {
	       m_StatusLineManager = m_FrameworkDelegator.getStatusLineManager(); 
		 }
		 return m_StatusLineManager;
	 }
}
