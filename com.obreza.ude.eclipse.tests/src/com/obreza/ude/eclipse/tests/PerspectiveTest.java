/*
 * Runs the plug-in's perspective through the workbench's own commands and menus, then checks the
 * resulting page: opening it, a second instance in another window, a reset, a close while the
 * engine runs, and an empty engine workspace without an editor area. Every step acts on the shared
 * window through the Workbench helpers and then runs the SWT event loop, so the UI has settled
 * before anything is asserted. restore stops the engine and closes the engine views after each
 * test, so the next test starts with the engine stopped.
 */
package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.UDEPreferencepage;
import com.obreza.ude.eclipse.cdtinterface.CDTWorkbenchConnector;

/** The plug-in's perspective: its layout, reset and close as Eclipse's perspective commands run them. */
class PerspectiveTest {
	/**
	 * Runs after every test and acts only on menu items that are enabled. isEnabled fails the test
	 * if either item is missing from the main menu.
	 */
	@AfterEach
	void restore() {
		if (Workbench.isEnabled("Target", "Stop")) {
			Workbench.choose("Target", "Stop");
		}
		if (Workbench.isEnabled("Window", "Close All Engine Views")) {
			Workbench.choose("Window", "Close All Engine Views");
		}
	}

	/** Closes the plug-in's perspective (the engine is stopped, so it consents). */
	static void closePerspective() {
		IPerspectiveDescriptor perspective = PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(Workbench.PERSPECTIVE);
		// Passing false twice neither saves open parts nor closes the page if this was its last
		// perspective, so the page stays for openPerspective to reuse.
		Workbench.window().getActivePage().closePerspective(perspective, false, false);
		Workbench.processEvents(300);
	}

	/**
	 * The command goes through the window's handler service. A handler the plug-in activated for
	 * this id therefore runs instead of the workbench's own one.
	 */
	static void runCommand(String commandId) throws Exception {
		Workbench.window().getService(IHandlerService.class).executeCommand(commandId, null);
		Workbench.processEvents(300);
	}

	@Test
	void openingThePerspectiveShowsItsLayoutWithTheWelcomeView() throws Exception {
		// Closing first makes the next open build the perspective anew, so the welcome view must
		// come from its initial layout.
		closePerspective();
		IWorkbenchPage page = Workbench.openPerspective();
		Workbench.waitUntil("the welcome view is shown", () -> page.findView(Workbench.WELCOME_VIEW) != null);
		assertEquals(Workbench.PERSPECTIVE, page.getPerspective().getId());
	}

	@Test
	void aSecondInstanceInAnotherWindowIsClosedAndTheFirstShown() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		IWorkbenchWindow second = PlatformUI.getWorkbench().openWorkbenchWindow("org.eclipse.ui.resourcePerspective", null);
		try {
			Workbench.processEvents(300);
			PlatformUI.getWorkbench().showPerspective(Workbench.PERSPECTIVE, second);
			// Any of three cases counts as closed: the window has no page, the page has no
			// perspective, or it has another perspective.
			Workbench.waitUntil("the second instance is closed", () -> second.getActivePage() == null
					|| second.getActivePage().getPerspective() == null
					|| !Workbench.PERSPECTIVE.equals(second.getActivePage().getPerspective().getId()));
			assertEquals(Workbench.PERSPECTIVE, page.getPerspective().getId());
		} finally {
			second.close();
			Workbench.processEvents(300);
		}
		// The engine's menu items must survive in the first window after the second window has
		// closed.
		assertNotNull(Workbench.menuItem("Window", "Engine Views", "Target State"), "the engine's items stay in the first window");
	}

	@Test
	void resetPerspectiveKeepsAnOpenEngineView() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		Workbench.choose("Window", "Engine Views", "Target State");
		// The reset only means something once the engine view is really open.
		Workbench.waitUntil("the engine view is open", () -> EngineViewTest.engineView(page, "Target State") != null);
		runCommand("org.eclipse.ui.window.resetPerspective");
		assertNotNull(EngineViewTest.engineView(page, "Target State"));
	}

	@Test
	void closePerspectiveWhileTheEngineVetoesLeavesThePerspectiveOpen() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		// While the engine runs, the plug-in's close handler asks the engine, which vetoes, so the
		// perspective must remain active.
		Workbench.choose("Target", "Run");
		runCommand("org.eclipse.ui.window.closePerspective");
		assertEquals(Workbench.PERSPECTIVE, page.getPerspective().getId());
	}

	@Test
	void anEngineWorkspaceWithNothingStoredAndNoEditorAreaKeepsThePerspectiveToSwitchBackTo() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		Activator.getDefault().getPreferenceStore().setValue(UDEPreferencepage.UDE_PREFCONSTANT_SHOW_EDITOR, false);
		CDTWorkbenchConnector connector = Activator.getDefault().getFrameWorkDelegator().getWorkbenchConnector();
		// createTempFile makes a unique file and deleting it leaves only the path, so the
		// workspace is loaded from a file that does not exist.
		String workspace = File.createTempFile("empty", ".wsx").getPath();
		new File(workspace).delete();
		try {
			assertTrue(connector.loadWorkspace(workspace, null, null));
			Workbench.processEvents(300);
			// Eclipse throws when the perspective that is switched back to was hidden as empty.
			page.setPerspective(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId("org.eclipse.ui.resourcePerspective"));
			Workbench.openPerspective();
			assertFalse(page.isEditorAreaVisible());
			// A view with no place in the layout is shown, not put into the hidden editor area.
			IViewPart explorer = page.showView(IPageLayout.ID_PROJECT_EXPLORER);
			Workbench.processEvents(300);
			assertTrue(((Control) explorer.getSite().getService(MPart.class).getWidget()).isVisible());
		} finally {
			// Restores the preference and closes the engine workspace even when an assertion
			// failed, so later tests see the default layout.
			Activator.getDefault().getPreferenceStore().setToDefault(UDEPreferencepage.UDE_PREFCONSTANT_SHOW_EDITOR);
			connector.closeWorkspace();
			Workbench.processEvents(300);
		}
	}
}
