/*
 * Drives the plug-in's perspective through a workspace load and close sequence and saves its
 * layout. A caller steps changeWorkspaceState through the WORKSPACE_* states. Each step resets
 * flags, loads or stores the E4 application model and a modified flag through the framework
 * manager object, or switches perspectives, and then notifies the registered listeners.
 * createInitialLayout builds six folder slots indexed by the UDE_FRAMETYPE_* values, and
 * addLayoutPlaceHolder and applyDefaultPlaceHolder use frame type locators to route view
 * placeholders into those slots. The inner folder class shares the outer flags, so adding a
 * placeholder marks the perspective modified and may forward a settings change to the framework.
 */
package com.obreza.ude.eclipse;

import com.obreza.ude.eclipse.udeinterface.UDEFrameWorkManangerObj;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MPlaceholder;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPlaceholderFolderLayout;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.XMLMemento;
import org.eclipse.ui.internal.ViewReference;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.WorkbenchWindow;

/**
 * Keeps track of the workspace load/close states and manages the persistence
 * of the UDE perspective layout and its view folders.
 */
public class UDEPersistanceState {
	
	/**
	 * Load steps take the values 0 to 5 and close steps 6 to 9. changeWorkspaceState stores
	 * whichever value it is given, and checkForEndOfWorkspaceChanges treats only 5, 8 and 9 as
	 * idle.
	 */
	public final static int WORKSPACE_LOAD_START = 0;
	public final static int WORKSPACE_LOAD_SETTINGS = 1;
	public final static int WORKSPACE_LOAD_RESTORE_FRAME = 2;
	public final static int WORKSPACE_LOAD_RESTORE_TOOLBARS = 3;
	public final static int WORKSPACE_LOAD_RESTORE_PANELS = 4;
	public final static int WORKSPACE_LOAD_COMPLETE = 5;
	public final static int WORKSPACE_CLOSE_START = 6;
	public final static int WORKSPACE_STORE_SETTINGS = 7;
	public final static int WORKSPACE_CLOSE_COMPLETE = 8;
	public final static int WORKSPACE_CLOSE_ABORTED = 9;

	/**
	 * Root node name of the memento written by savePerspectiveModifiedFlagToWorkspace.
	 * SAVE_NODE_MODIFY_FLAG_ROOT and SAVE_NODE_E4_APPMODEL_KEY are the keys under which the
	 * framework manager stores the modified flag and the serialized app model.
	 */
	private final static String UDE_PERSISIT_ROOT_NODE ="UDEPersistance";	
	private final static String SAVE_NODE_MODIFY_FLAG_ROOT = "UDEPerspectiveModified";
	private final static String SAVE_NODE_MODIFY_FLAG = "ModifiedFlag";
	private final static String SAVE_NODE_E4_APPMODEL_KEY = "UDEEclipseE4AppModel";
	
	/**
	 * Folder ids passed to createPlaceholderFolder and to the perspective when it looks for a
	 * folder's part stack. The right folder is placed relative to the center id, so the two must
	 * stay consistent.
	 */
	private final static String UDE_VIEWSFOLDER_LEFT="ude.views.folder.left";
	private final static String UDE_VIEWSFOLDER_RIGHT="ude.views.folder.right";
	private final static String UDE_VIEWSFOLDER_TOP="ude.views.folder.top";
	private final static String UDE_VIEWSFOLDER_BOTTOM="ude.views.folder.bottom";
	private final static String UDE_VIEWSFOLDER_CENTER="ude.views.folder.center";
	private final static String UDE_FLOATING_VIEWS="ude.views.floating";
	
	/**
	 * Descriptions handed out through getDefaultViewFrameLocator, one per frame type.
	 */
	private final static String UDE_VIEWSFOLDER_LEFT_DESCR="Left Views Folder";
	private final static String UDE_VIEWSFOLDER_RIGHT_DESCR="Right Views Folder";
	private final static String UDE_VIEWSFOLDER_TOP_DESCR="Top Views Folder";
	private final static String UDE_VIEWSFOLDER_BOTTOM_DESCR="Bottom Views Folder";
	private final static String UDE_VIEWSFOLDER_CENTER_DESCR="Central Views Folder";
	private final static String UDE_FLOATING_VIEWS_DESCR="Floating View Frame";

	/**
	 * Frame types double as indices into m_FolderInstances, so they must stay dense from 0 to 5.
	 * The float slot has no folder layout and forwards all its work to the center slot.
	 */
	public final static int UDE_FRAMETYPE_FLOAT = 0;
	public final static int UDE_FRAMETYPE_FOLDER_CENTER = 1;
	public final static int UDE_FRAMETYPE_FOLDER_LEFT = 2;
	public final static int UDE_FRAMETYPE_FOLDER_RIGHT = 3;
	public final static int UDE_FRAMETYPE_FOLDER_TOP = 4;
	public final static int UDE_FRAMETYPE_FOLDER_BOTTOM = 5;
	
	/**
	 * Holds six slots filled by createInitialLayoutFolders. It is null before any initial layout
	 * and after a reset clears it, and a slot stays null if its folder could not be created.
	 */
	private UDEFolderInstance[] m_FolderInstances = null;
	private UDEFrameTypeLocatorConverter m_FrameLocaterConverter = null;
	private UDEEclipseFrameworkDelegator m_FrameworkDelegator = null;
	private UDEFrameWorkManangerObj m_FrameWorkManangerObj = null;
	/**
	 * Set only while an initial layout is being built. It is nulled at WORKSPACE_LOAD_COMPLETE,
	 * after which createInitialLayoutFolders does nothing.
	 */
	private IPageLayout m_initialPageLayout = null;
	/**
	 * UDE view placeholders taken from the active perspective just before a user reset. Entries
	 * are removed as they are reassigned; NewPerspectiveAvialable hides the rest and drops the
	 * list.
	 */
	private List <MPlaceholder> m_saveUDEPartDuringUserReset = null;
	private String m_editorAreaID = null;
	private boolean m_ShowEditorAreaByDefault = false;
	/**
	 * Starts as WORKSPACE_LOAD_COMPLETE, so before any load sequence the code behaves as if no
	 * load or close were running.
	 */
	private int m_PersistanceState = UDEPersistanceState.WORKSPACE_LOAD_COMPLETE;
	/**
	 * Perspective that was active at WORKSPACE_CLOSE_START. It is restored when the close ends,
	 * but only if m_PerspectiveChangedDuringLayoutChanges records that a switch happened.
	 */
	private IPerspectiveDescriptor m_LastActivePerspective = null;
	private boolean m_PerspectiveChangedDuringLayoutChanges = false;
	private UDEPerspectiveActionSetsPersister m_PerspectiveActionSetsPersister = null;
	/**
	 * Set when the layout changes outside a load or close, or when a folder takes a new
	 * placeholder. It is written to the workspace at close start and cleared only once storing
	 * succeeds.
	 */
	private boolean m_PerspectiveStateModified = false;
	/**
	 * Mirrors the last value pushed to the framework manager, while m_DelegateFrameworkSettings
	 * decides whether changes are forwarded at all.
	 */
	private boolean m_FrameworkSettingsChanged = false;
	private boolean m_DelegateFrameworkSettings= false;
	private ArrayList<UDEAbstractWorkspaceStateChangeListener> m_ChangeListener = null;
	
	public UDEPersistanceState (UDEEclipseFrameworkDelegator FrameworkDelegator){
		Debug.TRACE(" TRACE: UDEPersistanceState()\n");
		m_FrameworkDelegator = FrameworkDelegator;		
		m_FrameLocaterConverter = new UDEFrameTypeLocatorConverter(UDEFrameTypeLocatorConverter.UDE_DOCK_LOCATOR_BASE);
		// Listeners are kept without duplicates and are called in reverse order of registration.
		m_ChangeListener = new ArrayList<UDEAbstractWorkspaceStateChangeListener>();
	}	

	public UDEFrameTypeLocatorConverter getFrameTypeLocatorConverter(){
		return m_FrameLocaterConverter;
	}

	public void addStateChangeListener(UDEAbstractWorkspaceStateChangeListener Listener){
		Debug.TRACE(" TRACE: UDEPersistanceState.addStateChangeListener()\n");
		// The contains check keeps each listener in the list once, so a single remove fully
		// unregisters it.
		if (!m_ChangeListener.contains(Listener)){
			m_ChangeListener.add(Listener);
		}
	}

	public void removeStateChangeListener(UDEAbstractWorkspaceStateChangeListener Listener){
		Debug.TRACE(" TRACE: UDEPersistanceState.removeStateChangeListener()\n");
		if (m_ChangeListener.contains(Listener)){
			m_ChangeListener.remove(Listener);
		}
	}
	
	/**
	 * Stores the new state before acting on it, so checkForEndOfWorkspaceChanges already reflects
	 * the new state during the step and inside listener callbacks. Listeners run only after the
	 * step's own work is done.
	 */
	public void changeWorkspaceState(int eNewState){
		m_PersistanceState = eNewState;
		switch(eNewState){
			case WORKSPACE_LOAD_START:
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_LOAD_START)\n");
				// A new load cancels pending asynchronous work and clears all change flags. The
				// editor area preference is read here; it later sets the center folder ratio and
				// decides whether the editor area is shown.
				m_FrameworkDelegator.getOwnPlugIn().abortAsynchRequestInProgess();
				m_PerspectiveStateModified = false;
				m_FrameworkSettingsChanged = false;
				m_DelegateFrameworkSettings = false;
				m_ShowEditorAreaByDefault = UDEPreferencepage.ShowEditorAreaByDefault(); 
				m_FrameworkDelegator.openCloseDefaultPages(UDEEclipseFrameworkDelegator.UDE_WORKSPACE_OPENED);
				break;
			case WORKSPACE_LOAD_SETTINGS:{
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_LOAD_SETTINGS)\n");
				// The saved app model is restored first and the perspective is reset afterwards.
				// When no saved model exists, the editor area is made visible only if the
				// preference asks for it.
				final boolean bCustomPerspectiveAvailable = loadSavedPerspectiveState();
				getOwnWorkbenchPage().resetPerspective();
				if (!bCustomPerspectiveAvailable){
					final WorkbenchPage wbpage = getOwnWorkbenchPage();
					if (m_ShowEditorAreaByDefault && wbpage !=null){
						wbpage.setEditorAreaVisible(m_ShowEditorAreaByDefault);
					}
				}
				break;
			}
			case WORKSPACE_LOAD_RESTORE_FRAME:
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_LOAD_RESTORE_FRAME)\n");
				break;
			case WORKSPACE_LOAD_RESTORE_TOOLBARS:
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_LOAD_RESTORE_TOOLBARS)\n");
				break;
			case WORKSPACE_LOAD_RESTORE_PANELS:
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_LOAD_RESTORE_PANELS)\n");
				break;
			case WORKSPACE_LOAD_COMPLETE:{
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_LOAD_COMPLETE)\n");
				// Reset the modified flags after loading
				m_PerspectiveStateModified = false;
				m_DelegateFrameworkSettings= true;
				// Dropping the page layout ends the initial layout phase. The folder slots built
				// from it remain in use for later placeholder routing.
				m_initialPageLayout = null;
				// A null workspace path means no workspace is open. In that case the default pages
				// for a closed workspace are shown instead of creating the default debugger
				// connector.
				final String workspacePath = m_FrameworkDelegator.getWorkspacePath();
				if (workspacePath == null){
					m_FrameworkDelegator.openCloseDefaultPages(UDEEclipseFrameworkDelegator.UDE_WORKSPACE_CLOSED);
				}else{
					m_FrameworkDelegator.getWorkbenchConnector().createDefaultDebuggerConnector();
				}
				// This runs after forwarding has been turned on, so the framework manager is told
				// that the freshly loaded workspace is unmodified.
				setFrameworkSettingsChangedFlag(false);
				// Enable the change view tracking
				enableLayoutChangeTracking(true);
				break;
			}
			case WORKSPACE_CLOSE_START:{
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_CLOSE_START)\n");
				// We desactivate the layout tracking during workspace closing changes
				enableLayoutChangeTracking(false);
				// Switch to the own UDE perspective if another one is active
				m_PerspectiveChangedDuringLayoutChanges = false;
				m_DelegateFrameworkSettings= false;
				final WorkbenchPage wbp = getOwnWorkbenchPage();
				// Perspectives are compared by id string. When another perspective is active, the
				// UDE perspective is activated for the close and the switch is recorded, so that
				// the close end can switch back.
				m_LastActivePerspective = wbp.getPerspective();
				if (!m_LastActivePerspective.getId().equals("com.obreza.ude.eclipse.perspective")){
					final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
					if (persp != null){
						wbp.setPerspective(persp.getDesc());
						m_PerspectiveChangedDuringLayoutChanges = true;
					}
				}
				// Writes the modified flag only when it is set; see
				// savePerspectiveModifiedFlagToWorkspace.
				savePerspectiveModifiedFlagToWorkspace();
				break;
			}
			case WORKSPACE_STORE_SETTINGS:{
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_STORE_SETTINGS)\n");
				// The changed flag is cleared whether or not storing the app model succeeded.
				savePerspectiveState();
				m_FrameworkSettingsChanged = false;
				break;
			}
			case WORKSPACE_CLOSE_COMPLETE:
			case WORKSPACE_CLOSE_ABORTED:{
				Debug.TRACE(" TRACE: UDEPersistanceState.changeWorkspaceState(WORKSPACE_CLOSE_COMPLETE | WORKSPACE_CLOSE_ABORTED)\n");
				// Both close outcomes remove the custom perspective and switch back to the
				// perspective recorded at close start, if one was replaced.
				final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
				if (persp != null){
					persp.removeOwnCustomPerspective();
				}
				if ( m_PerspectiveChangedDuringLayoutChanges && m_LastActivePerspective !=null){
					final WorkbenchPage wbp = m_FrameworkDelegator.getOwnWorkbenchPage();
					wbp.setPerspective(m_LastActivePerspective);
					m_LastActivePerspective = null;
				}
				m_PerspectiveChangedDuringLayoutChanges = false;
				if (eNewState == WORKSPACE_CLOSE_ABORTED){
					// The workspace stays loaded: tracking and forwarding go on as after its load.
					m_DelegateFrameworkSettings= true;
					enableLayoutChangeTracking(true);
				}
				break;
			}
		}
		// Copying the listeners into an array lets a callback add or remove listeners without
		// disturbing this loop. The loop runs from the last registered listener to the first.
		final UDEAbstractWorkspaceStateChangeListener[] ChangeListenerArray = m_ChangeListener.toArray(new UDEAbstractWorkspaceStateChangeListener[m_ChangeListener.size()]);
		for (int i= ChangeListenerArray.length-1; i >=0;i--){
			ChangeListenerArray[i].WorkspaceStateChange(eNewState);
		}
	}

	public void notifyFrameworkSettingsChanged(){
		Debug.TRACE(" TRACE: UDEPersistanceState.notifyFrameworkSettingsChanged()\n");
		// Only the first change after loading completes is forwarded. Forwarding is on between
		// WORKSPACE_LOAD_COMPLETE and WORKSPACE_CLOSE_START, and again after an aborted close.
		if (m_DelegateFrameworkSettings && !m_FrameworkSettingsChanged){
			setFrameworkSettingsChangedFlag(true);
		}
	}
	
	/**
	 * The local flag changes only when a framework manager object is available, so it never holds
	 * a value the manager was not told.
	 */
	public void setFrameworkSettingsChangedFlag(boolean bFrameworkSettingsChanged){
		final UDEFrameWorkManangerObj FrameWorkManangerObj = this.getUDEFrameWorkManangerObj();
		if (FrameWorkManangerObj != null){
			FrameWorkManangerObj.putWorkspaceModified(bFrameworkSettingsChanged);
			m_FrameworkSettingsChanged = bFrameworkSettingsChanged;
		}
	}
	
	/**
	 * With bUDEWspLoadReset the old slots are dropped first. If layout is null they then stay
	 * null, because createInitialLayoutFolders needs a layout.
	 */
	public void createInitialLayout(IPageLayout layout, boolean bUDEWspLoadReset) {
		Debug.TRACE(" TRACE: UDEPersistanceState.createInitialLayout()\n");
		if (bUDEWspLoadReset){
			// Reset the old views if from file reading
			clearInitialLayoutFolders();
		}
		m_initialPageLayout = layout;
		createInitialLayoutFolders();
	}
		
	public boolean checkForEndOfWorkspaceChanges(){
		// True when no workspace load or close is in progress: after a load or a close ended.
		if (WORKSPACE_LOAD_COMPLETE ==m_PersistanceState || WORKSPACE_CLOSE_COMPLETE ==m_PersistanceState || WORKSPACE_CLOSE_ABORTED ==m_PersistanceState){
			return true;
		}
		return false;
	}
	
	/**
	 * Acts only when no load or close is running. It saves the UDE placeholders of the active
	 * perspective so that NewPerspectiveAvialable can reassign them after the reset.
	 */
	public void resetStartedPerspective() {
		Debug.TRACE(" TRACE: UDEPersistanceState.resetStartedPerspective()\n");
		if (checkForEndOfWorkspaceChanges()){
			final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
			if (persp != null){
				m_saveUDEPartDuringUserReset = persp.extractUDEViewsFromActivePerspective();
			}
		}
	}	
	
	/**
	 * For a user reset, the saved UDE views are reapplied, leftovers are hidden, all views are
	 * activated, and then the editor area or the default pages and the saved action sets are
	 * applied. Any other new perspective, arriving outside a load or close, only marks the layout
	 * as modified.
	 */
	public void NewPerspectiveAvialable(boolean bFromUserReset) {
		Debug.TRACE(" TRACE: UDEPersistanceState.NewPerspectiveAvialable()\n");
		final WorkbenchPage wbpage = getOwnWorkbenchPage();
		if (wbpage !=null){
			if (bFromUserReset){
				// The perspective has just been reset by the user
				final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
				if (persp != null && m_saveUDEPartDuringUserReset != null){
					// Any placeholder that applyDefaultPlaceHolder reassigns has already been
					// taken out of the saved list. The loop below hides only the ones left behind,
					// and then the list is dropped.
					m_FrameworkDelegator.applyViewsToNewPerspective();
					// just for cleaning purpose 
					for(MPlaceholder ph : m_saveUDEPartDuringUserReset){
						// force set visible invisible for removing it from the opened perspective layout
						ph.setToBeRendered(false);
					}
					m_saveUDEPartDuringUserReset.clear();
					m_saveUDEPartDuringUserReset = null;
					m_FrameworkDelegator.activateAllViewsAtNewPerspective();
				}
				m_ShowEditorAreaByDefault = UDEPreferencepage.ShowEditorAreaByDefault();
				if (m_ShowEditorAreaByDefault && wbpage !=null){
					wbpage.setEditorAreaVisible(m_ShowEditorAreaByDefault);
				}else{
					// Without the editor area the reset perspective is empty: show the welcome view,
					// as after a closed workspace.
					m_FrameworkDelegator.openCloseDefaultPages(UDEEclipseFrameworkDelegator.UDE_WORKSPACE_CLOSED);
				}
				applySavedActionSetToNewPerspective();
			}else{
				if (checkForEndOfWorkspaceChanges()){
					m_PerspectiveStateModified = true;
				}
			}
		}
	}
	
	/**
	 * Does nothing when the own perspective is not available.
	 */
	public void enableLayoutChangeTracking(boolean bEnable){
		Debug.TRACE(" TRACE: UDEPersistanceState.enableLayoutChangeTracking()\n");
		final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
		if (persp != null){
			if (bEnable){
				persp.installLayoutChangeNotificationAdapter();
			}else{
				persp.removeLayoutChangeNotificationAdapter();
			}
		}
	}
	
	/**
	 * Action sets are reapplied only if a persister exists. The window refreshes them only when
	 * the persister reports that it applied something.
	 */
	private void applySavedActionSetToNewPerspective(){
		Debug.TRACE(" TRACE: UDEPersistanceState.applySavedActionSetToNewPerspective()\n");
		if (m_PerspectiveActionSetsPersister != null){
			if (m_PerspectiveActionSetsPersister.applySavedActionSetToNewPerspective(this.getUDEPerspective())){
				final WorkbenchWindow window= (WorkbenchWindow)getOwnWorkbenchWindow();
				if (window !=null){
					window.updateActionSets();
				}
			}
		}
	}
	
	/**
	 * Each folder is split off the editor area as it stands after the folders created before it,
	 * so the creation order shapes the final layout. The right folder is placed relative to the
	 * center folder and must therefore come after it.
	 */
	private void createInitialLayoutFolders(){
		Debug.TRACE(" TRACE: UDEPersistanceState.createInitialLayoutFolders()\n");
		if (m_initialPageLayout != null){
			m_FolderInstances = new UDEFolderInstance[6];
			// Get the existing Editor Area
			m_editorAreaID =m_initialPageLayout.getEditorArea(); 
			// Add first the floating folder
			addFolderInstancesMember(UDE_FRAMETYPE_FLOAT, null);
			// Add now the primary views areas
			addFolderInstancesMemberInitalLayout( UDE_FRAMETYPE_FOLDER_TOP,    IPageLayout.TOP, (float)0.2,m_editorAreaID );
			// The ratio is the share given to the upper or left of the two parts. The top folder
			// got 0.2 of the height, while 0.75 here leaves three quarters to the editor area
			// above the bottom folder.
			addFolderInstancesMemberInitalLayout( UDE_FRAMETYPE_FOLDER_BOTTOM, IPageLayout.BOTTOM, (float)0.75, m_editorAreaID );
			addFolderInstancesMemberInitalLayout( UDE_FRAMETYPE_FOLDER_LEFT,   IPageLayout.LEFT, (float)0.2,m_editorAreaID);
			// The editor area is the left part of this split. It keeps half of its width when
			// shown by default and a fifth otherwise, and the right folder then takes the right
			// quarter of the center folder.
			addFolderInstancesMemberInitalLayout( UDE_FRAMETYPE_FOLDER_CENTER, IPageLayout.RIGHT, m_ShowEditorAreaByDefault?((float)0.50):((float)0.2), m_editorAreaID );
			// At last the right views area
			addFolderInstancesMemberInitalLayout( UDE_FRAMETYPE_FOLDER_RIGHT,  IPageLayout.RIGHT, (float)0.75,UDE_VIEWSFOLDER_CENTER );
		}
	}

	/**
	 * Converts a locator checked by the MFC_DOCK_LOCATOR_BASE converter into one in the current
	 * base. For an accepted value, 0 maps to center, 1 to left, 2, 5 and 6 to right, 3 and 4 to
	 * bottom, and 7 to float. Accepted values outside 0 to 7 keep whatever container the new
	 * locator starts with, and rejected values go to the center folder. For example, 4 becomes a
	 * bottom-folder locator.
	 */
	public int convertViewFrameLocator(int uiOldFrameLocator){
		final UDEFrameTypeLocatorConverter MFCLocatorConverter = new UDEFrameTypeLocatorConverter(UDEFrameTypeLocatorConverter.MFC_DOCK_LOCATOR_BASE);
		final UDEFrameTypeLocator TypeLocator = new UDEFrameTypeLocator(this);	
		if (MFCLocatorConverter.IsValidDockLocator(uiOldFrameLocator)){
			// Has MFC locator type -> convert it
			switch (uiOldFrameLocator){
				case 0:{
					TypeLocator.setContainerType(UDE_FRAMETYPE_FOLDER_CENTER);
					break;
				}
				case 1:{
					TypeLocator.setContainerType(UDE_FRAMETYPE_FOLDER_LEFT);
					break;
				}
				case 2:{
					TypeLocator.setContainerType(UDE_FRAMETYPE_FOLDER_RIGHT);
					break;
				}
				case 3:
				case 4:{
					TypeLocator.setContainerType(UDE_FRAMETYPE_FOLDER_BOTTOM);
					break;
				}
				case 5:
				case 6:{
					TypeLocator.setContainerType(UDE_FRAMETYPE_FOLDER_RIGHT);
					break;
				}
				case 7:{
					TypeLocator.setContainerType(UDE_FRAMETYPE_FLOAT);
					break;
				}
			}
		}
		else{
			TypeLocator.setContainerType(UDE_FRAMETYPE_FOLDER_CENTER);
		}
		// -------- Create the new locator value --------------	
		return TypeLocator.getDockLocator();
	}
	
	/**
	 * Returns six once the folders exist and 0 otherwise. Callers pass indices below this count to
	 * getDefaultViewFrameLocator.
	 */
	public int getDefaultViewTypeCount(){
		if (m_FolderInstances != null){
			return m_FolderInstances.length;
		}
		return 0;
	}
	
	/**
	 * The index is used directly as a frame type, and its description is written into
	 * pstrDescription[0], so the caller must pass an array with at least one element. Returns 0
	 * when no folders exist or the index is too large.
	 */
	public int getDefaultViewFrameLocator(int lIndex, String[] pstrDescription){
		if (m_FolderInstances != null && lIndex < m_FolderInstances.length){
			final UDEFrameTypeLocator TypeLocator = new UDEFrameTypeLocator(this);
			TypeLocator.setContainerType(lIndex);
			pstrDescription[0] =m_FolderInstances[lIndex].getDescription();
			return TypeLocator.getDockLocator();
		}
		return 0;
	}
	
	/**
	 * Returns true when the view is already in the layout or a folder took it. The locator's
	 * location-from-workspace flag is set to true when the stored locator still holds and to false
	 * when it must be updated.
	 */
	public boolean addLayoutPlaceHolder(final UDEFrameTypeLocator TypeLocator, final String ViewId, final String secondaryId){
		// The persistance locator value is not the one from the MFC Converter
		if (!TypeLocator.verifyPreviousDockLocator(m_FrameLocaterConverter)){
			// Add it to the Center folder
			TypeLocator.setContainerType(UDEPersistanceState.UDE_FRAMETYPE_FOLDER_CENTER);
		}
		// Now check if this TypeLocator is already present inside the perspective Layout
		if (findExistingPlaceholder(ViewId,secondaryId)){
			// This public TypeLocator is already in the layout
			TypeLocator.setLocationFromWorkspace(true); // do not update 
			return true;
		}
		// Now we add the TypeLocator to the associated Folder
		TypeLocator.setLocationFromWorkspace(false); // Must update with new locator
		// A container index at or beyond the slot count, or having no slots at all, returns false
		// without placing the view.
		final int iContainer = TypeLocator.getContainerType();
		if ((m_FolderInstances != null) && (iContainer< m_FolderInstances.length)){
			m_FolderInstances[iContainer].addPlaceHolder(ViewId,secondaryId);
			return true;
		}
		return false;
	}
	
	/**
	 * Works from the part's current shared placeholder. Unlike addLayoutPlaceHolder, it checks the
	 * locator with verifyCurrentDockLocator and always marks the location as needing an update.
	 */
	public boolean applyDefaultPlaceHolder(final UDEFrameTypeLocator TypeLocator, final MPart part){
		// now check and convert if needed the locator
		final MPlaceholder ph = part.getCurSharedRef();
		boolean bElementFound = false;
		if (m_saveUDEPartDuringUserReset != null){
			bElementFound =m_saveUDEPartDuringUserReset.contains(ph);
		}
		// Check if its a main type of locator or add it to the folder by default
		if (!TypeLocator.verifyCurrentDockLocator(m_FrameLocaterConverter)){
			// Add it to the Center folder
			TypeLocator.setContainerType(UDEPersistanceState.UDE_FRAMETYPE_FOLDER_CENTER);
		}
		TypeLocator.setLocationFromWorkspace(false);
		// Now we add this View Placeholder to the associated Frame
		final int iContainer = TypeLocator.getContainerType();
		if ((m_FolderInstances != null) && (iContainer< m_FolderInstances.length)){
			m_FolderInstances[iContainer].assignViewPlaceHolderToPartStack(ph);
			// Removing the reassigned placeholder keeps it from being hidden when
			// NewPerspectiveAvialable cleans up the saved list.
			if (bElementFound){
				m_saveUDEPartDuringUserReset.remove(ph);
			}
			return true;
		}
		return false;
	}
	
    /**
     * Acts only when the locator asks for detaching, and then detaches the part at the location
     * and size of its pane control's parent. Returns false when no detach was requested or no
     * matching ViewReference exists.
     */
    public boolean checkDetachNewGeneratedView(UDEFrameTypeLocator TypeLocator , String ViewId, String secondaryId){
    	boolean bRetStat = false;
    	if (TypeLocator.detachViewAfterGeneration()){
        	final UDEPerspective persp = getUDEPerspective();
    		final IViewReference ref = persp.getViewReference(ViewId, secondaryId);
    		if (ref != null && ref instanceof ViewReference){
    			final Control control = ((ViewReference)ref).getPane().getControl();
    			final Rectangle bounds =control.getParent().getBounds(); 
    			final Point pt = control.getParent().getLocation();
    			final MPart part = ((ViewReference)ref).getModel();
    			persp.getModelService().detach(part, pt.x,pt.y,bounds.width,bounds.height);
    			bRetStat = true;
    		}
    		
    	}
    	return bRetStat;
    }
	
	/**
	 * Creates a placeholder folder in the initial page layout and fills the slot with it. If the
	 * layout returns no folder, the slot stays as it was.
	 */
	private void addFolderInstancesMemberInitalLayout(int iMember , int relationship, float ratio, String refId){
		if (m_FolderInstances !=null){
			final String strFolderId = getFolderMemberId(iMember);
			final IPlaceholderFolderLayout FolderLayout= m_initialPageLayout.createPlaceholderFolder(strFolderId, relationship, ratio, refId);
			if (FolderLayout != null){
				m_FolderInstances[iMember] = new UDEFolderInstance(getFolderMemberId(iMember),getFolderMemberDescription(iMember),FolderLayout);
			}
		}
	}
	
	/**
	 * Used for the float slot with a null layout, which makes that folder instance forward its
	 * work to the center slot.
	 */
	private void addFolderInstancesMember(int iMember , IPlaceholderFolderLayout FolderLayout){
		if (m_FolderInstances !=null){
			m_FolderInstances[iMember] = new UDEFolderInstance(getFolderMemberId(iMember),getFolderMemberDescription(iMember),FolderLayout);
		}
	}
	
	private void clearInitialLayoutFolders(){
		m_FolderInstances = null;
	}
	
	/**
	 * An unknown frame type gives null, both here and in getFolderMemberDescription.
	 */
	private String getFolderMemberId(int iMember){
		String strRetVal = null;
		switch(iMember){
			case UDE_FRAMETYPE_FLOAT:{
				strRetVal=UDE_FLOATING_VIEWS;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_CENTER:{
				strRetVal=UDE_VIEWSFOLDER_CENTER;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_LEFT:{
				strRetVal=UDE_VIEWSFOLDER_LEFT;				
				break;
			}
			case UDE_FRAMETYPE_FOLDER_RIGHT:{
				strRetVal=UDE_VIEWSFOLDER_RIGHT;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_TOP:{
				strRetVal=UDE_VIEWSFOLDER_TOP;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_BOTTOM:{
				strRetVal=UDE_VIEWSFOLDER_BOTTOM;
				break;
			}
		}
		return strRetVal;
	}
	
	private String getFolderMemberDescription(int iMember){
		String strRetVal = null;
		switch(iMember){
			case UDE_FRAMETYPE_FLOAT:{
				strRetVal=UDE_FLOATING_VIEWS_DESCR;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_CENTER:{
				strRetVal=UDE_VIEWSFOLDER_CENTER_DESCR;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_LEFT:{
				strRetVal=UDE_VIEWSFOLDER_LEFT_DESCR;				
				break;
			}
			case UDE_FRAMETYPE_FOLDER_RIGHT:{
				strRetVal=UDE_VIEWSFOLDER_RIGHT_DESCR;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_TOP:{
				strRetVal=UDE_VIEWSFOLDER_TOP_DESCR;
				break;
			}
			case UDE_FRAMETYPE_FOLDER_BOTTOM:{
				strRetVal=UDE_VIEWSFOLDER_BOTTOM_DESCR;
				break;
			}
		}
		return strRetVal;
	}
	
	/**
	 * Writes only a set flag. The flag is cleared only when storing succeeds, so an IOException or
	 * a failed store leaves it set and returns false.
	 */
	private boolean savePerspectiveModifiedFlagToWorkspace(){
		boolean bRetStat = false;
		if (m_PerspectiveStateModified){
			final XMLMemento memento = XMLMemento.createWriteRoot(UDE_PERSISIT_ROOT_NODE);
			if ( memento !=null){
				// Store the modified flag in the memento
				memento.putBoolean(SAVE_NODE_MODIFY_FLAG, m_PerspectiveStateModified);			
				
				// Serialize the memento without the XML header and store it as persistence node
				try{
					final StringWriter write = new StringWriter();
					memento.save(write);
					String strInner = write.toString();
					// The serialized memento starts with an XML declaration, followed by the
					// platform's line separator, which is cut off here.
					final String strHeaderEnd = "?>" + System.lineSeparator();
					int iFindIndex = strInner.indexOf(strHeaderEnd);
					if (-1 != iFindIndex){
						strInner = strInner.substring(iFindIndex + strHeaderEnd.length());
					}
					final UDEFrameWorkManangerObj FrameWorkManangerObj =this.getUDEFrameWorkManangerObj();
					if (FrameWorkManangerObj != null){
						bRetStat = FrameWorkManangerObj.storePersistanceNode(SAVE_NODE_MODIFY_FLAG_ROOT,strInner);
					}
				} catch (IOException e) {
					// Ignore exception
				}
				if (bRetStat){
					m_PerspectiveStateModified = false;
				}
			}
		}
		return bRetStat;
	}
	
	/**
	 * Serializes the perspective's app model and stores it under the app model key. Returns false
	 * when any step yields nothing.
	 */
	private boolean savePerspectiveState(){
		Debug.TRACE(" TRACE: UDEPersistanceState.savePerspectiveState()\n");
		
		boolean bRetSat = false;		
		final UDEPerspective udepersp = this.getUDEPerspective();
		if (udepersp !=null){
			final UDEResourceHandler udePersistenceHandler = new UDEResourceHandler(udepersp) ;
			if (udePersistenceHandler != null){
				final String strPersistenceStateBuffer =udePersistenceHandler.saveCurrentAppModelToBuffer(); 
				if (strPersistenceStateBuffer != null){
					final UDEFrameWorkManangerObj FrameWorkManangerObj =this.getUDEFrameWorkManangerObj();
					if (FrameWorkManangerObj != null){
						bRetSat = FrameWorkManangerObj.storePersistanceNode(SAVE_NODE_E4_APPMODEL_KEY,strPersistenceStateBuffer);
					}
				}
			}
		}		
		return bRetSat;
	}
		
	/**
	 * The stored buffer comes back in a one-element out array and is handed to the resource
	 * handler to rebuild the saved perspective. Returns true only if both loading and rebuilding
	 * succeed.
	 */
	private boolean loadSavedPerspectiveState(){
		Debug.TRACE(" TRACE: UDEPersistanceState.loadSavedPerspectiveState()\n");
		boolean bPersistRead = false;
		final UDEFrameWorkManangerObj FrameWorkManangerObj =this.getUDEFrameWorkManangerObj();
		if (FrameWorkManangerObj != null){
			final String[] strInnerXML = new String[1];
			if (FrameWorkManangerObj.loadPersistanceNode(SAVE_NODE_E4_APPMODEL_KEY,strInnerXML)){
				final UDEPerspective udepersp = this.getUDEPerspective();
				if (udepersp !=null){
					final UDEResourceHandler udePersistenceHandler = new UDEResourceHandler(udepersp) ;
					if (udePersistenceHandler != null){
						bPersistRead = udePersistenceHandler.createSavedPerspectiveFromBuffer(strInnerXML[0]);
					}
				}
			}
		}
		return bPersistRead;
	}
	
	/**
	 * Fetched lazily and cached once non-null. While the delegator returns null, each call asks
	 * again.
	 */
	private UDEFrameWorkManangerObj getUDEFrameWorkManangerObj(){
		if (m_FrameWorkManangerObj == null){
			m_FrameWorkManangerObj =m_FrameworkDelegator.getUDEFrameWorkManangerObj();
		}
		return m_FrameWorkManangerObj;
	}
	
	private WorkbenchPage getOwnWorkbenchPage(){
		return m_FrameworkDelegator.getOwnWorkbenchPage();
	}
	
	private IWorkbenchWindow getOwnWorkbenchWindow(){
		return m_FrameworkDelegator.getOwnWorkbenchWindow();
	}
	
	private UDEPerspective getUDEPerspective(){
		return m_FrameworkDelegator.getOwnPerspective();
	}
	
	/**
	 * Looks the id up in the perspective first and then in detached windows. For example, view
	 * "a.b" with secondary id "2" gives "a.b:2", and without a secondary id just "a.b". If the
	 * found placeholder's part carries a different id, it is given this id before true is
	 * returned.
	 */
	private boolean findExistingPlaceholder(String ViewId, String secondaryId) {
		final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
		if (persp != null){
			final String partId = (secondaryId != null) ? (ViewId + ':' + secondaryId) : ViewId;
			MPlaceholder findPlaceHolder= persp.findPlaceholder(partId);
			if (findPlaceHolder == null){
				findPlaceHolder= persp.findPlaceholderOfDetachedWindows(partId);
			}
			if (findPlaceHolder != null){
				// Make sure that placeholder has always the correct part Id
				final MUIElement ele = findPlaceHolder.getRef();
				if (ele instanceof MPart){
					if (!(ele.getElementId().equals(partId))){
						ele.setElementId(partId);
					}
				}
				return true;
			}
		}
		return false;
	}
	
	private static String createPlaceHolderId(String ViewId, String secondaryId) {
		// The same id as findExistingPlaceholder looks up: just ViewId when secondaryId is null.
		return (secondaryId != null) ? String.format("%1$s:%2$s", ViewId, secondaryId) : ViewId;
	}
	
	/**
	 * One folder slot: a folder id with its description and, until its first successful add, the
	 * initial folder layout. A null layout at construction makes it the floating slot, which
	 * forwards to the center slot.
	 */
	private class UDEFolderInstance{
		// Member variable
		private String m_FolderId = null;
		private String m_FolderDescription = null;
		private IPlaceholderFolderLayout m_FolderLayout = null;
		private boolean m_bFloatingFrameFolder = false;
		
		// --- Constructor
		UDEFolderInstance(String FolderId, String FolderDescription, IPlaceholderFolderLayout FolderLayout){
			Debug.TRACE(" TRACE: UDEFolderInstance()\n");
			m_FolderId =FolderId;
			m_FolderDescription = FolderDescription;
			m_FolderLayout = FolderLayout;
			m_bFloatingFrameFolder = (m_FolderLayout == null);
		}
		
		// --- Member functions --------
		String getDescription(){
			return m_FolderDescription;
		}
		
		/**
		 * First asks the perspective to create the placeholder in this folder's part stack, and
		 * falls back to the initial folder layout. On success the layout is dropped, so later
		 * additions go through the perspective only; the perspective is also marked modified and a
		 * settings change is forwarded. The floating state is fixed at construction, so dropping
		 * the layout never turns a folder into a floating one.
		 */
		void addPlaceHolder(String ViewId , String secondaryId){
			 final String strPlaceHolderId = createPlaceHolderId(ViewId,secondaryId);
			 if (m_bFloatingFrameFolder){
				 m_FolderInstances[UDEPersistanceState.UDE_FRAMETYPE_FOLDER_CENTER].addPlaceHolder(ViewId,secondaryId);
			 }else{
				 boolean bContainerFound = false;
				 final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
				 if (persp != null){
					bContainerFound =persp.createPlaceHolderForViewId(m_FolderId,strPlaceHolderId);
				 }
				 if (!bContainerFound && m_FolderLayout !=null){
					 m_FolderLayout.addPlaceholder(strPlaceHolderId);
					 bContainerFound = true;
				 }
				 if (bContainerFound){
					 m_PerspectiveStateModified = true;
					 m_FolderLayout = null;
					 notifyFrameworkSettingsChanged();
				 }
			 }
		}
		
		/**
		 * Moves an existing placeholder into this folder's part stack through the perspective,
		 * while the floating slot hands it to the center slot. Returns false when the perspective
		 * is unavailable.
		 */
		public boolean assignViewPlaceHolderToPartStack(final MPlaceholder ph){
			boolean bRetStat = false;
			if (m_bFloatingFrameFolder){
				bRetStat = m_FolderInstances[UDEPersistanceState.UDE_FRAMETYPE_FOLDER_CENTER].assignViewPlaceHolderToPartStack(ph);
			}else{
				final UDEPerspective persp = m_FrameworkDelegator.getOwnPerspective();
				if (persp != null){
					bRetStat =persp.assignViewPlaceHolderToPartStack(m_FolderId, ph);
				}
			}
			return bRetStat;
		}
	}
}
