package com.obreza.ude.eclipse;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;

/**
 * A submenu identified by a numeric id, holding UDEAction items and separators, and offering a
 * delayed update.
 */
public class UDESubMenuManager extends MenuManager   {
	
	 private int _iSubMenuId  = -1;         // this is the Id for this submenu
	 private String _UdeSubMenuName;   // this is the Name of this submenu
	 private boolean                _bForceDelayedUpdate = false;
	 private UDEMenuManager _OwnManager = null;

	public UDESubMenuManager(final UDEMenuManager ParentMenu,final int uiSubMenuId,final String wszName,final String wszText,final String wszMenuId, final UDEMenuManager OwnManager ) {
		super( wszText , wszMenuId);
		_iSubMenuId  = uiSubMenuId;    // this is the Id for this submenu
		_UdeSubMenuName=wszName;  // this is the Name of this submenu
		_OwnManager  = OwnManager;
	}


  
    public String GetSubMenuName()
      { return( _UdeSubMenuName);
      }

    
      
    public boolean IsThisSubMenu(int iSubMenuId )
	  { 
        	 if( _iSubMenuId == iSubMenuId ){
        		 return true;
        	 }
        	 return false;
        }



      public boolean IsMenuEmpty()
       { 
     	  if (this.getItems().length == 0) {return true;}
     	  return false;
       }

        
      public int GetSubMenuId(){ return( _iSubMenuId);}

      public UDEMenuManager getUDEMenuManager(){ return( _OwnManager);}
      
      
     
       public boolean AddAction(final UDEAction action)
        {
              this.add(new UDEMenuContributionItem(action, _OwnManager));
              return( true );
              
        }

       public boolean RemoveAction(final UDEAction action)
       {
    	         final IContributionItem[] items = this.getItems();
                 for( int i = 0; i < items.length; i++) {
                           final IContributionItem item = items[i];
                           
                           if( item instanceof UDEMenuContributionItem ) {
                        	    final UDEMenuContributionItem ActionItem = (UDEMenuContributionItem)item;
                        	    // Matched by identity, and only the first matching item is
                        	    // removed.
                        	    if( ActionItem.getUDEAction() == action ) {
                        	        this.remove(ActionItem);
                        	        // if this is not a delegated UDEActionType remove surplus UDESeparators 
                        	        if( !action.isDelegatedAction() ) {
                        	          
	                        	       RemoveObsoleteSeparators();
                        	         }
                        	       return( true );
                          	    }
                           }
                      }
               return( false );
            }

      
   //  Clear the entire menu ( from its actions and from its separators
      public  void ClearMenu()
      {
    	         final IContributionItem[] items = this.getItems();
                 for( int i = 0; i < items.length; i++) {
                           final IContributionItem item = items[i];
                           if( item instanceof UDEMenuContributionItem ){
                        	    final UDEMenuContributionItem ActionItem = (UDEMenuContributionItem)item;
                        	    final UDEAction Action = ActionItem.getUDEAction();
                        	     
                        	    if(  Action != null ) {
                        	      // Each action takes its own item out of this submenu.
                        	      Action.removeSubMenuItem(_iSubMenuId); // let the action remove its item from this submenu 
                         	    }
                      	    }
                      	    else if( item instanceof Separator ) {
                      	    	this.remove(item); // remove separator from own manager menu
                      	    }
                      }
       }
      
      
    /*
     * After a UDEAction is removed from a menu, there might be surplus "Separators" 
     * This function will remove these obsolete separators    
     */
     public boolean RemoveObsoleteSeparators()
      {
            // Reset for each pass, so a separator at the start of a pass does not count as
            // following the end of the previous pass.
            boolean   bLastWasSeparator = false;
    	    boolean bSeparatorWasRemoved = true;
    	    int iRemoveCount=0;
    	    // Passes repeat until nothing more is removed, because the item array is a snapshot
    	    // taken at the start of each pass.
    	    while( bSeparatorWasRemoved ) {
    	        bSeparatorWasRemoved=false;
    	        bLastWasSeparator=false;
    	        final IContributionItem[] items = this.getItems();
                for( int i = 0; i < items.length; i++) {
                          final IContributionItem item = items[i];
    	                  if( item instanceof Separator ) {
                                if( !bLastWasSeparator ) {
                        	    	   bLastWasSeparator=true;
                        	    }
                                else {
                        	    	   this.remove(item); // remove separator from own manager menu
                        	           bSeparatorWasRemoved=true; // at least one separator was removed 
                        	           iRemoveCount++; 
                                }
                         }
                  	     else {
                  	    	 bLastWasSeparator=false;
                         }
              }
    	    }
    	    
    	    if( bLastWasSeparator ) {	
    	    	 final IContributionItem[] items = this.getItems();
                // if menu contains only one separator, than remove that
    	         if( items.length ==1 ) {
                     final IContributionItem item = items[0];
                     if( item instanceof Separator ) {
                    	              this.remove(item); // remove separator from own manager menu
                	                  iRemoveCount++;	
                     }
                 }
    	    }
    	
    	if( iRemoveCount >0 ){ 
    		return( true ); 
    	}
    	
    	return( false ); 
     }  
        
    
       
   // mark the own manager for a delayed update
     public void MarkForUpdate()
          { _bForceDelayedUpdate=true;}
       
   // update the own manager only if it was marked for update
    public boolean DelayedUpdate()
          { 
    	     // Lets several changes share one update(true), which runs only when something was
    	     // marked.
    	     if( _bForceDelayedUpdate ) {
    	    	       update( true );
    	    	       _bForceDelayedUpdate=false;
    	    	       return( true );
    	    	      
    	     }
    	    return( false );
    	}



}
