package com.obreza.ude.eclipse;

/**
 * Each top down generated workspace object must provide a observable
 * IWorkspaceStateChangeListener object.
 * 
 * This base class introduces a simplified API, with one function for each
 * possible state.
 */
public class UDEAbstractWorkspaceStateChangeListener {

	/**
	 * Codes 0 to 5 are the load sequence, 6 to 9 the close sequence; any other code is ignored
	 * without error.
	 */
	public void WorkspaceStateChange(final int eNewState) {
		switch (eNewState) {
		case UDEPersistanceState.WORKSPACE_LOAD_START:
			WorkspaceStateChangeLoadStarted();
			break;

		case UDEPersistanceState.WORKSPACE_LOAD_SETTINGS:
			WorkspaceStateChangeLoadSettings();
			break;

		case UDEPersistanceState.WORKSPACE_LOAD_RESTORE_FRAME:
			WorkspaceStateChangeLoadRestoreFrame();
			break;

		case UDEPersistanceState.WORKSPACE_LOAD_RESTORE_TOOLBARS:
			WorkspaceStateChangeLoadRestoreToolbars();
			break;

		case UDEPersistanceState.WORKSPACE_LOAD_RESTORE_PANELS:
			WorkspaceStateChangeLoadRestorePanels();
			break;

		case UDEPersistanceState.WORKSPACE_LOAD_COMPLETE:
			WorkspaceStateChangeLoadComplete();
			break;

		case UDEPersistanceState.WORKSPACE_CLOSE_START:
			WorkspaceStateChangeCloseStarted();
			break;

		case UDEPersistanceState.WORKSPACE_STORE_SETTINGS:
			WorkspaceStateChangeCloseStoreSettings();
			break;

		case UDEPersistanceState.WORKSPACE_CLOSE_COMPLETE:
			WorkspaceStateChangeCloseComplete();
			break;

		// After an abort no later close step is dispatched, and the workspace stays open.
		case UDEPersistanceState.WORKSPACE_CLOSE_ABORTED:
			WorkspaceStateChangeCloseAborted();
			break;

		default:
			break;
		}
	}

	/**
	 * The workspace is at the very beginning of a restore procedure
	 */
	public void WorkspaceStateChangeLoadStarted() {
	}

	/**
	 * The settings of the workspace are loaded, so now all the overall settings
	 * are loaded
	 */
	public void WorkspaceStateChangeLoadSettings() {
	}

	/**
	 * The workbench settings are loaded, so now the internal structure of the
	 * workbench is restored
	 */
	public void WorkspaceStateChangeLoadRestoreFrame() {
	}

	/**
	 * The next step is restore the toolbar image buttons
	 */
	public void WorkspaceStateChangeLoadRestoreToolbars() {
	}

	/**
	 * The panel content should be restored now, this is independent of the
	 * visibility of the windows in the panels
	 */
	public void WorkspaceStateChangeLoadRestorePanels() {
	}

	/**
	 * The whole load procedure is complete, all caches are prepared per default
	 * externally
	 */
	public void WorkspaceStateChangeLoadComplete() {
	}

	/**
	 * The workspace is in shutdown mode
	 */
	public void WorkspaceStateChangeCloseStarted() {
	}

	/**
	 * The settings of the workspace must be stored now
	 */
	public void WorkspaceStateChangeCloseStoreSettings() {
	}

	/**
	 * The workspace is ready for shutdown, all resources can be freed
	 */
	public void WorkspaceStateChangeCloseComplete() {
	}

	/**
	 * The shutdown was aborted
	 */
	public void WorkspaceStateChangeCloseAborted() {
	}

}
