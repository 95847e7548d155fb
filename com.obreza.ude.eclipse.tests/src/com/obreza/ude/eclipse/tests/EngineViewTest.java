/*
 * Opens, places and closes the engine's frames as Eclipse views, both from the engine's Window
 * menu items and from Eclipse itself, and checks that the menu follows each change. engineView and
 * folderOf are shared with other tests: the first finds an engine view by title, the second gives
 * the id of the part stack holding it. Engine views left open are closed after each test.
 */
package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The engine's frames as Eclipse views. */
class EngineViewTest {
	@AfterEach
	void closeEngineViews() {
		// Chosen only when enabled, which lets tests that closed their views end without error.
		if (Workbench.isEnabled("Window", "Close All Engine Views")) {
			Workbench.choose("Window", "Close All Engine Views");
		}
	}

	/**
	 * All engine views share one view id and differ by title, so both must match; null when none
	 * matches, which the waitUntil checks use to see a view close.
	 */
	static IViewReference engineView(IWorkbenchPage page, String title) {
		for (IViewReference reference : page.getViewReferences()) {
			if (Workbench.ENGINE_VIEW.equals(reference.getId()) && title.equals(reference.getTitle())) {
				return reference;
			}
		}
		return null;
	}

	/** The id of the folder (part stack) that shows the view. */
	static String folderOf(IWorkbenchPage page, IViewReference reference) {
		// MPart.class from the view's site services gives the e4 model part behind the view.
		MPart part = (MPart) reference.getPart(true).getSite().getService(MPart.class);
		// A view placed in a perspective sits in its part stack through a shared placeholder, so
		// the placeholder's parent is the folder; a part without one sits there directly.
		MUIElement element = (part.getCurSharedRef() != null) ? part.getCurSharedRef() : part;
		return element.getParent().getElementId();
	}

	@Test
	void anEngineCommandOpensItsViewWithTheEngineTitleInItsFolderAndTheEngineCloseRemovesIt() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		Workbench.choose("Window", "Engine Views", "Target State");
		Workbench.waitUntil("the engine view is open", () -> engineView(page, "Target State") != null);
		assertEquals("ude.views.folder.bottom", folderOf(page, engineView(page, "Target State")));
		Workbench.choose("Window", "Engine Views", "Close Target State");
		Workbench.waitUntil("the engine view is closed", () -> engineView(page, "Target State") == null);
	}

	@Test
	void closingAnEngineViewInEclipseClosesItsEngineDocument() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		Workbench.choose("Window", "Engine Views", "Target State");
		Workbench.waitUntil("the engine view is open", () -> engineView(page, "Target State") != null);
		// Hiding the view through Eclipse, not the engine menu, must close the engine's document
		// too, seen when the menu offers to open it again.
		page.hideView(engineView(page, "Target State"));
		Workbench.waitUntil("the engine offers to open the view again",
				() -> Workbench.menuItem("Window", "Engine Views", "Target State") != null);
	}

	@Test
	void theEnginesViewsPopupOffersToCloseAnOpenViewAndAfterCloseAllToOpenEachAgain() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		Workbench.choose("Window", "Engine Views", "Target State");
		Workbench.choose("Window", "Engine Views", "Breakpoint List");
		Workbench.waitUntil("the engine views are open", () -> engineView(page, "Breakpoint List") != null);
		assertEquals("ude.views.folder.right", folderOf(page, engineView(page, "Breakpoint List")));
		// While the view is open the popup offers only its Close item, not the open item.
		assertNull(Workbench.menuItem("Window", "Engine Views", "Target State"));
		assertNotNull(Workbench.menuItem("Window", "Engine Views", "Close Target State"));
		Workbench.choose("Window", "Close All Engine Views");
		Workbench.waitUntil("the engine views are closed", () -> engineView(page, "Breakpoint List") == null);
		assertNotNull(Workbench.menuItem("Window", "Engine Views", "Target State"));
		assertNotNull(Workbench.menuItem("Window", "Engine Views", "Breakpoint List"));
		assertNull(Workbench.menuItem("Window", "Engine Views", "Close Target State"));
	}
}
