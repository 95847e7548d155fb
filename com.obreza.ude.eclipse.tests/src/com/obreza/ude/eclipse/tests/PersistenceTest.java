/*
 * Loads and closes engine workspaces through the plug-in's workbench connector and checks what the
 * perspective keeps from them. A view shown while a workspace was loaded comes back when it is
 * loaded again, and Customize Perspective is enabled once one has loaded. Workspace paths are
 * unique temporary names whose file is deleted before loading.
 */
package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.Test;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.cdtinterface.CDTWorkbenchConnector;

/** The perspective's layout is stored with the engine's workspace and restored from it. */
class PersistenceTest {
	@Test
	void aLayoutChangeIsBackAfterTheEngineWorkspaceIsClosedAndOpenedAgain() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		CDTWorkbenchConnector connector = Activator.getDefault().getFrameWorkDelegator().getWorkbenchConnector();
		String workspace = File.createTempFile("layout", ".wsx").getPath();
		// Only the unique name is used; the file is removed before the connector loads the path.
		new File(workspace).delete();
		assertTrue(connector.loadWorkspace(workspace, null, null));
		Workbench.processEvents(300);
		// Shown while the workspace is loaded, so closing it stores a layout with the Problems
		// view.
		page.showView(IPageLayout.ID_PROBLEM_VIEW);
		assertTrue(connector.closeWorkspace());
		Workbench.processEvents(300);
		// Hidden after the close, so only the stored layout can bring it back.
		page.hideView(page.findView(IPageLayout.ID_PROBLEM_VIEW));
		assertNull(page.findView(IPageLayout.ID_PROBLEM_VIEW));
		try {
			assertTrue(connector.loadWorkspace(workspace, null, null));
			Workbench.waitUntil("the stored layout is applied", () -> page.findView(IPageLayout.ID_PROBLEM_VIEW) != null);
			assertNotNull(page.findView(IPageLayout.ID_PROBLEM_VIEW));
		} finally {
			// Closed in finally so a failed check doesn't leave the workspace loaded for other
			// tests.
			connector.closeWorkspace();
			Workbench.processEvents(300);
		}
	}

	@Test
	void customizePerspectiveIsEnabledInThePerspectiveOnceAnEngineWorkspaceHasLoaded() throws Exception {
		Workbench.openPerspective();
		CDTWorkbenchConnector connector = Activator.getDefault().getFrameWorkDelegator().getWorkbenchConnector();
		String workspace = File.createTempFile("customize", ".wsx").getPath();
		new File(workspace).delete();
		assertTrue(connector.loadWorkspace(workspace, null, null));
		try {
			Workbench.processEvents(300);
			// The processing above lets the loaded workspace reach the menu before its enabled
			// state is read.
			assertTrue(Workbench.isEnabled("Window", "Perspective", "Customize Perspective..."));
		} finally {
			connector.closeWorkspace();
			Workbench.processEvents(300);
		}
	}
}
