/*
 * Works out which Eclipse action sets the UDE perspective keeps. Ids in two fixed lists stay
 * enabled, and every other set found in the action set registry or in the perspective's always-on
 * list goes on a remove list. The constructor builds these lists once from the Eclipse context.
 * They are then used to shape the initial page layout, to hide sets on a live page, and to rebuild
 * the perspective's always-on and always-off sets. savePerspectiveActionSets computes and stores
 * the rebuilt sets, and applySavedActionSetToNewPerspective applies them once and clears them, so
 * a save must come before any apply that is meant to change anything.
 */
package com.obreza.ude.eclipse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.e4.compatibility.ModeledPageLayout;
import org.eclipse.ui.internal.registry.ActionSetDescriptor;
import org.eclipse.ui.internal.registry.ActionSetRegistry;
import org.eclipse.ui.internal.registry.IActionSetDescriptor;

// class to store and reuse ActionSets per Perspectives in an App
public class UDEPerspectiveActionSetsPersister {
  /**
   * Ids of the platform editor, navigation, search and workbench action sets that stay visible;
   * the constructor joins them with the C/C++ list below into m_UDEEnabledEditorActionSetList.
   */
  private final String[] UDEEnabledEditorActionSets = { "org.eclipse.ui.edit.text.actionSet.annotationNavigation"    ,    
	        												"org.eclipse.ui.edit.text.actionSet.navigation"              ,
	        												"org.eclipse.ui.edit.text.actionSet.convertLineDelimitersTo" , //"Convert Line Delimiters To" Menu in Edit Menu
	        												"org.eclipse.ui.cheatsheets.actionSet"                       , //Cheatsheet actionSet
	                                                        "org.eclipse.ui.edit.text.actionSet.presentation"            ,
	                                                        "org.eclipse.ui.NavigateActionSet"                           ,
	                                                        "org.eclipse.ui.actionSet.keyBindings"                       ,
	                                                        "org.eclipse.ui.WorkingSetModificationActionSet"             ,
	                                                        "org.eclipse.ui.WorkingSetActionSet"                         ,
	                                                        "org.eclipse.ui.actionSet.openFiles"                         ,
	                                                        "org.eclipse.search.searchActionSet"
	                                                      };
  private final String[] UDEEnabledCDTActionSets    = { "org.eclipse.cdt.ui.CodingActionSet"                   ,
			                                                "org.eclipse.cdt.ui.SearchActionSet"                   ,
			                                                "org.eclipse.cdt.ui.NavigationActionSet"                ,
			                                                "org.eclipse.cdt.ui.OpenActionSet"                      ,
			                                                "org.eclipse.cdt.ui.buildConfigActionSet"              ,
			                                                "org.eclipse.cdt.ui.CElementCreationActionSet"       ,
			                                                "org.eclipse.cdt.ui.text.c.actionSet.presentation"   ,
			                                                "org.eclipse.cdt.make.ui.updateActionSet"               ,
			                                                "org.eclipse.cdt.make.ui.makeTargetActionSet",
			                                                "org.eclipse.cdt.managedbuilder.ui.BuildAllActionSet"
                                                      };

  private final String[] _UDEHiddenMenuItems = {"savePerspective"};

  private List< String > m_UDEEnabledEditorActionSetList = null;
  private List< String > m_UDEActionSetRemoveList = null;
  private List< IActionSetDescriptor > m_UDEActionSetRemoveDescrList = null;
  /**
   * Descriptors of registered or always-on sets whose ids are in the enabled list;
   * savePerspectiveActionSets adds them to always-off when the editor area is hidden by default.
   */
  private List< IActionSetDescriptor > m_UDEEnabledEditorActionSetDescrList = null;
  private UDEPerspective m_OwnPerspective = null; // intial own Perspective created by UDE
  /**
   * Results of savePerspectiveActionSets, held until applySavedActionSetToNewPerspective uses them
   * and sets them back to null.
   */
  private IActionSetDescriptor[] m_initialAlwaysOnActionSets = null;
  private IActionSetDescriptor[] m_initialAlwaysOffActionSets = null;
  private boolean m_bShowEditorAreaByDefault = false;

  private IEclipseContext m_E4Context = null; // the main context of the workbench window


  // ------------------------C-O-N-S-T-R-U-C-T-O-R------------------------------------------
  public UDEPerspectiveActionSetsPersister( final UDEPerspective ownPerspective, 
		                                    final IEclipseContext Context ) {
	Debug.TRACE(" TRACE: UDEPerspectiveActionSetsPersister()\n" );
	
    m_bShowEditorAreaByDefault = UDEPreferencepage.ShowEditorAreaByDefault();

	m_OwnPerspective = ownPerspective;
	m_E4Context = Context;
	
    // When no context is passed, the one stored on the perspective is used. If both are missing,
    // the registry is never read, the remove lists stay empty and the later hiding steps find
    // nothing to hide.
    if( m_E4Context == null && 
    	m_OwnPerspective != null ) {
       // try to take the saved context
       m_E4Context = m_OwnPerspective.getEclipseContext();
    }

    // list of the action set ids which stay enabled
    m_UDEEnabledEditorActionSetList = new ArrayList< String >();

    for( int i=0;i<UDEEnabledEditorActionSets.length;i++ ){
           m_UDEEnabledEditorActionSetList.add( UDEEnabledEditorActionSets[i] );
    }

    for( int i=0;i<UDEEnabledCDTActionSets.length;i++ ){
         m_UDEEnabledEditorActionSetList.add( UDEEnabledCDTActionSets[i] );
    }

    m_UDEActionSetRemoveList = new ArrayList< String >();
    m_UDEActionSetRemoveDescrList = new ArrayList< IActionSetDescriptor >();
    m_UDEEnabledEditorActionSetDescrList = new ArrayList< IActionSetDescriptor >();

    // Each registered set lands in exactly one group: in both remove lists if its id is not
    // enabled, otherwise in the enabled descriptor list. Example: with registered sets
    // org.eclipse.search.searchActionSet and some other set P, the search set goes to the enabled
    // descriptors, and P's id and descriptor go to the remove lists.
    if( m_E4Context != null ) {
       final ActionSetRegistry registry  = m_E4Context.get(ActionSetRegistry.class);

       // check first the registered action sets, all not enabled ones have to be removed
       IActionSetDescriptor[] sets = registry.getActionSets();
       for( int i = 0; i < sets.length; i++ ) {
          ActionSetDescriptor actionSetDesc = (ActionSetDescriptor)sets[i];
          String id = actionSetDesc.getId();
          if( !m_UDEEnabledEditorActionSetList.contains( id ) ) {
              m_UDEActionSetRemoveList.add( id );
              m_UDEActionSetRemoveDescrList.add( actionSetDesc );
          }
          if( m_UDEEnabledEditorActionSetList.contains( id ) ) {
        	  m_UDEEnabledEditorActionSetDescrList.add( actionSetDesc );
          }
       }

       // check the always on action sets of the own perspective
       if( m_OwnPerspective != null ) {
		   // Sets that are always on for the perspective are classified as well, since they need
		   // not appear in the registry; ids already on the remove list are not added again. The
		   // conversion expects a List and gives null for anything else.
		   IActionSetDescriptor[] alwaysOnActionSets  = getActionSetDescriptorArray(m_OwnPerspective.getAlwaysOnActionSets());
		   for( int i = 0; i < alwaysOnActionSets.length; i++ ) {
	          final ActionSetDescriptor actionSetDesc = (ActionSetDescriptor)alwaysOnActionSets[i];
	          final String id = actionSetDesc.getId();
	          if( !m_UDEEnabledEditorActionSetList.contains( id ) && !m_UDEActionSetRemoveList.contains( id ) ) {
	              m_UDEActionSetRemoveList.add( id );
	              m_UDEActionSetRemoveDescrList.add( actionSetDesc );
	          }
	          // An enabled set seen in both loops is added once.
	          if( m_UDEEnabledEditorActionSetList.contains( id ) && !m_UDEEnabledEditorActionSetDescrList.contains( actionSetDesc ) ) {
	        	  m_UDEEnabledEditorActionSetDescrList.add( actionSetDesc );
	          }
		   }
       }
    }
  }

  /**
   * Hides the editor area, makes the layout not fixed and hides the unused menu items.
   */
  public boolean createInitialLayout( final IPageLayout layout ) {
	 Debug.TRACE(" TRACE: UDEPerspectiveActionSetsPersister.createInitialLayout()\n" );
	
	 // When the layout is a ModeledPageLayout, the next call overwrites this hidden editor area
	 // with the preference value.
	 layout.setEditorAreaVisible( false );
	 layout.setFixed( false );
	
	 return removeUnusedActionSetsFomInitialLayout( layout );
  }

  // hide the unnessessary menu items in the initial layout of the own perspective
  public boolean removeUnusedActionSetsFomInitialLayout( final IPageLayout layout ) {
	  // Layouts of any other class are left untouched and return false. For a modeled layout, the
	  // editor area follows the preference even when the perspective id does not match and false
	  // is returned.
	  if( layout instanceof ModeledPageLayout ) {
	      final ModeledPageLayout layoutModel = (ModeledPageLayout)layout;
	      layoutModel.setEditorAreaVisible( m_bShowEditorAreaByDefault );
	      final IPerspectiveDescriptor perspective = layoutModel.getDescriptor();
	      if( perspective.getId().compareTo( "com.obreza.ude.eclipse.perspective" ) == 0 ) {
	    	  for( final String id : _UDEHiddenMenuItems ) {
	    		  layoutModel.addHiddenMenuItemId( id );
	    	  }
	    	  // Eclipse hides a perspective left with nothing to render (no editor area, empty
	    	  // folders) after a reset; the tag keeps it, and each reset takes the tags of this layout.
	    	  layoutModel.getModel().getTags().add( IPresentationEngine.NO_AUTO_COLLAPSE );
	    	  return true;
	      }
	  }
	  return false;
  }

  /**
   * Works on the live page of a perspective that already exists, not on a layout. Each action set
   * active on the page whose id is on the remove list is hidden through the perspective, and then
   * the hidden menu items are added to the perspective's model. Returns false, with nothing
   * changed, when the perspective or its page is null.
   */
  public boolean removeUnusedActionSets( final UDEPerspective NewOwnPerspective ) {
	  if( NewOwnPerspective != null ) {
		  final WorkbenchPage wbp = NewOwnPerspective.getWorkbenchPage();
		  if( wbp != null ) {
			  wbp.setEditorAreaVisible( m_bShowEditorAreaByDefault );

			  final IActionSetDescriptor[] activeActionSets = wbp.getActionSets();
			  for( int i = 0; i < activeActionSets.length; i++ ) {
				  final ActionSetDescriptor actionSetDesc = (ActionSetDescriptor)activeActionSets[i];
				  final String id = actionSetDesc.getId();
				  if( m_UDEActionSetRemoveList.contains( id ) ) {
					  NewOwnPerspective.hideActionSet( id );
				  }
			  }
			  
			  for( final String id : _UDEHiddenMenuItems ) {
				  wbp.addHiddenItems( NewOwnPerspective.getModelPerspective(), id );
			  }
			  return true;
		  }
	  }
	  return false;
  }

  /**
   * Does nothing without an own perspective. Otherwise both lists are first stripped of
   * remove-list ids, enabled sets are moved to the side the editor default calls for, and the
   * remove-list descriptors are appended to always-off. Example with the editor hidden by default,
   * always-on [navigation, X], always-off [] and X on the remove list: cleanup gives on
   * [navigation]; the move gives on [] and off [navigation]; completion gives off [navigation, X],
   * followed by the other enabled descriptors not already present by id.
   */
  public void savePerspectiveActionSets() {
	  Debug.TRACE(" TRACE: UDEPerspectiveActionSetsPersister.savePerspectiveActionSets()\n" );

      if( m_OwnPerspective != null ) {
	      List< IActionSetDescriptor > alwaysOnActionSets   = cleanupActionSets( m_OwnPerspective.getAlwaysOnActionSets() );  // remove the unused action sets
	      List< IActionSetDescriptor > alwaysOffActionSets  = cleanupActionSets( m_OwnPerspective.getAlwaysOffActionSets() ); // remove the unused action sets
          // move the enabled editor action sets to on or off, depending on the editor area default
	      IActionSetDescriptor[] arrayToRemove = null;
	      if( m_bShowEditorAreaByDefault ) {
            arrayToRemove  = alwaysOffActionSets.toArray( new IActionSetDescriptor[alwaysOffActionSets.size()]);
	      } else {
            arrayToRemove  = alwaysOnActionSets.toArray( new IActionSetDescriptor[alwaysOnActionSets.size()]);
	      }
	      for( int i = 0; i < arrayToRemove.length; i++ ) {
		      final ActionSetDescriptor actionSetDesc = (ActionSetDescriptor)arrayToRemove[i];
		      final String id = actionSetDesc.getId();
		      if( m_UDEEnabledEditorActionSetList.contains( id ) ) {
		    	  if( m_bShowEditorAreaByDefault ) {
		              alwaysOffActionSets.remove( actionSetDesc );
		              alwaysOnActionSets.add( actionSetDesc ); // move to on
		    	  } else {
		              alwaysOnActionSets.remove( actionSetDesc );
		              alwaysOffActionSets.add( actionSetDesc ); // move to off
		    	  }
		      }
	      }

          // Removed sets are written back as always-off, so applying the result turns them off
          // explicitly.
          completeActionSets( alwaysOffActionSets, m_UDEActionSetRemoveDescrList );
          
	      // With the editor area hidden by default, every enabled descriptor is also forced into
	      // always-off, including ones the perspective had not listed at all.
	      if( !m_bShowEditorAreaByDefault ) {
              completeActionSets( alwaysOffActionSets, m_UDEEnabledEditorActionSetDescrList );
	      }

	      m_initialAlwaysOnActionSets = alwaysOnActionSets.toArray( new IActionSetDescriptor[alwaysOnActionSets.size()]);
	      m_initialAlwaysOffActionSets = alwaysOffActionSets.toArray( new IActionSetDescriptor[alwaysOffActionSets.size()]);
      }
  }

  /**
   * Stores newPerspective as the own perspective even when it is null, then turns the saved sets
   * on and off. Each saved array is used once and set back to null, so a second call without a new
   * save returns false. A null perspective leaves the saved arrays in place for a later call.
   */
  public boolean applySavedActionSetToNewPerspective( final UDEPerspective newPerspective ) {
	  Debug.TRACE(" TRACE: UDEPerspectiveActionSetsPersister.applySavedActionSetToNewPerspective()\n" );

      boolean bActionSetChanged = false; // flag that the action array was really changed

      m_OwnPerspective = newPerspective; // set here the perspective
      if( m_OwnPerspective != null ) {
    	  if( m_initialAlwaysOnActionSets != null ) {
    		  m_OwnPerspective.turnOnActionSets( m_initialAlwaysOnActionSets );
    		  m_initialAlwaysOnActionSets = null;
    		  bActionSetChanged = true;
    	  }
    	  if( m_initialAlwaysOffActionSets != null ) {
    		  m_OwnPerspective.turnOffActionSets( m_initialAlwaysOffActionSets );
    		  m_initialAlwaysOffActionSets = null;
    		  bActionSetChanged = true;
    	  }
      }
      return bActionSetChanged;
  }

  // remove the unused action sets from the delivered action set list
  private List< IActionSetDescriptor > cleanupActionSets( final Object OriginalActionsSetsObj ) {
	  // Keeps, in their original order, the descriptors whose ids are not on the remove list, in a
	  // new list that callers may change.
	  IActionSetDescriptor[] OriginalActionsSetsArray = getActionSetDescriptorArray( OriginalActionsSetsObj );
      final ArrayList< IActionSetDescriptor > cleanedActionSetList = new ArrayList< IActionSetDescriptor >();

      for( int i = 0; i < OriginalActionsSetsArray.length;i++ ) {
	      final IActionSetDescriptor descr = OriginalActionsSetsArray[i];

	      if( !m_UDEActionSetRemoveList.contains( descr.getId() ) ) {
	    	  cleanedActionSetList.add( descr );
	      }
      }
      return cleanedActionSetList;
  }

  /**
   * Turns a List of descriptors into an array; any other object, null included, gives null. The
   * unchecked casts assume the list holds only IActionSetDescriptor elements.
   */
  @SuppressWarnings("unchecked")
  private IActionSetDescriptor[] getActionSetDescriptorArray( final Object ActionsSetsObj ) {
	  IActionSetDescriptor[] ActionSetDescrArray = null;
	  if( ActionsSetsObj instanceof ArrayList ) {
        final ArrayList< IActionSetDescriptor > ActionsSets = (ArrayList< IActionSetDescriptor> )ActionsSetsObj;
        ActionSetDescrArray = ActionsSets.toArray( new IActionSetDescriptor[ ActionsSets.size() ] );
	  }  else if( ActionsSetsObj instanceof List ) {
		  final List< IActionSetDescriptor > ActionsSets = (List< IActionSetDescriptor > )ActionsSetsObj;
		  ActionSetDescrArray = ActionsSets.toArray( new IActionSetDescriptor[ ActionsSets.size() ] );
	  }
	  return ActionSetDescrArray;
  }

  /**
   * Appends each descriptor of ArrayToBeAdded to ArrayToAdd unless one with the same id is already
   * there, comparing ids rather than objects. Because ArrayToAdd grows during the loop, a later
   * descriptor whose id was just added is skipped too.
   */
  private void completeActionSets( final List< IActionSetDescriptor > ArrayToAdd, final List< IActionSetDescriptor > ArrayToBeAdded ) {
      final Iterator< IActionSetDescriptor > iter = ArrayToBeAdded.iterator();
      while (iter.hasNext()) {
         final ActionSetDescriptor descr = (ActionSetDescriptor) iter.next();
         final String descrId = descr.getId();
         boolean bAlreadyExist = false;
         final Iterator< IActionSetDescriptor > iterSet = ArrayToAdd.iterator();
         // check if this action does already exist
         while( iterSet.hasNext() ){
	          final ActionSetDescriptor actionSetDesc = (ActionSetDescriptor)iterSet.next();
	          if( descrId.compareTo( actionSetDesc.getId() ) == 0 ) {
	        	  bAlreadyExist = true;
	        	  break;
	          }
         }
         if( !bAlreadyExist ) {
        	 ArrayToAdd.add( descr );
         }
      }
  }
}
