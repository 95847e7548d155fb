/*
 * Drives the engine's contributions to the workbench window through its menus, toolbar,
 * status-line panels and views, and checks what the engine reports back through them. Each test
 * starts from the opened perspective and ends with the engine stopped. So every test begins with
 * Run enabled, Stop disabled and a state panel reading Stopped. Many checks poll with waitUntil
 * rather than assert at once, for contributions that appear or change only after the command
 * returns.
 */
package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.e4.ui.model.application.ui.SideValue;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimBar;
import org.eclipse.e4.ui.model.application.ui.basic.MTrimmedWindow;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.model.application.ui.menu.MMenuFactory;
import org.eclipse.e4.ui.model.application.ui.menu.MToolBar;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.obreza.ude.eclipse.UDETbCtrlContributionItem;

/** The engine's menus, toolbar and status panels in the workbench window, and its commands run from them. */
class EngineUserInterfaceTest {
	@BeforeEach
	void openPerspective() throws Exception {
		Workbench.openPerspective();
	}

	@AfterEach
	void stopEngine() {
		// Stops the engine only when its Stop item is enabled, so the next test finds it stopped.
		if (Workbench.isEnabled("Target", "Stop")) {
			Workbench.choose("Target", "Stop");
		}
	}

	@Test
	void openingThePerspectiveShowsTheEngineMenuInTheMainMenuBar() {
		assertNotNull(Workbench.menuItem("Target", "Run"));
	}

	@Test
	void closingThePerspectiveRemovesTheEngineMenuAndReopeningItBringsItBack() throws Exception {
		PerspectiveTest.closePerspective();
		// Closing the perspective removes the whole Target menu, so the check is on the menu
		// itself, not on one of its items.
		Workbench.waitUntil("the engine menu is removed", () -> Workbench.menuItem("Target") == null);
		Workbench.openPerspective();
		Workbench.waitUntil("the engine menu is back", () -> Workbench.menuItem("Target", "Run") != null);
		Workbench.waitUntil("the engine toolbar is back", () -> Workbench.toolItem("Run") != null);
		// Running the engine after reopening shows the state panel is contributed again, since
		// Running appears only in a live panel.
		Workbench.choose("Target", "Run");
		Workbench.waitUntil("the engine's state panel is back", () -> Workbench.statusTexts().contains("Running"));
	}

	@Test
	void theEngineToolbarComesBackBesideAToolbarWithoutAnId() throws Exception {
		EModelService models = Workbench.window().getService(EModelService.class);
		// The top trim bar of the window holds the toolbars; the nameless one is put right after
		// the element with id additions.
		MTrimBar top = models.getTrim((MTrimmedWindow) Workbench.window().getService(MWindow.class), SideValue.TOP);
		MToolBar nameless = MMenuFactory.INSTANCE.createToolBar();
		// If additions is absent, indexOf gives -1 and the toolbar lands at index 0, so a toolbar
		// with no id is still placed among the others.
		top.getChildren().add(top.getChildren().indexOf(models.find("additions", top)) + 1, nameless);
		try {
			PerspectiveTest.closePerspective();
			Workbench.waitUntil("the engine toolbar is removed", () -> Workbench.toolItem("Run") == null);
			Workbench.openPerspective();
			Workbench.waitUntil("the engine toolbar is back", () -> Workbench.toolItem("Run") != null);
		} finally {
			// Removed in finally so the nameless toolbar does not stay in the window model for
			// later tests.
			top.getChildren().remove(nameless);
		}
	}

	@Test
	void theEnginesToolbarControlSendsItsTooltipToItsItem() {
		ToolItem item = null;
		for (ToolBar toolbar : Workbench.controls(Workbench.window().getShell(), ToolBar.class)) {
			for (ToolItem candidate : toolbar.getItems()) {
				// Keeps the last tool item whose data is the engine's contribution item; with none
				// found, item stays null and the next assertion fails.
				item = (candidate.getData() instanceof UDETbCtrlContributionItem) ? candidate : item;
			}
		}
		assertNotNull(item);
		// The tooltip is set from a mouse-enter on the first Label inside the item's control, not
		// on the tool item itself.
		Label control = Workbench.controls(item.getControl(), Label.class).get(0);
		control.notifyListeners(SWT.MouseEnter, new Event());
		// The text must read Target: Stopped, the state left by stopping the engine after each
		// test.
		assertEquals("Target: Stopped", ((UDETbCtrlContributionItem) item.getData()).getToolTipText());
	}

	@Test
	void choosingAnEngineMenuItemChangesTheEnabledStateOfAnotherAsTheEngineReports() {
		// Stop starts disabled only because the cleanup after each test stopped the engine.
		assertFalse(Workbench.isEnabled("Target", "Stop"));
		Workbench.choose("Target", "Run");
		assertTrue(Workbench.isEnabled("Target", "Stop"));
		assertFalse(Workbench.isEnabled("Target", "Run"));
	}

	@Test
	void anEngineWorkspaceItemIsDroppedFromTheMenuButOtherEngineItemsAreThere() {
		// Exit Debugger must stay in the File menu while Save Workspace must be absent, so a
		// filtered menu is told apart from a missing one.
		assertNotNull(Workbench.menuItem("File", "Exit Debugger"));
		assertNull(Workbench.menuItem("File", "Save Workspace"));
	}

	@Test
	void eclipsesCopyInAnEngineViewRunsTheEnginesCopyCommand() throws Exception {
		IWorkbenchPage page = Workbench.window().getActivePage();
		Workbench.choose("Window", "Engine Views", "Target State");
		Workbench.waitUntil("the engine view is open", () -> EngineViewTest.engineView(page, "Target State") != null);
		try {
			// The engine view must be the active part, since Eclipse's Copy command acts on the
			// active part.
			page.activate(EngineViewTest.engineView(page, "Target State").getPart(true));
			Clipboard clipboard = new Clipboard(Display.getCurrent());
			// Seeded with nothing first: if Copy never reached the engine, the text stays nothing
			// and the startsWith check fails instead of passing on stale content.
			clipboard.setContents(new Object[] {"nothing"}, new Transfer[] {TextTransfer.getInstance()});
			PerspectiveTest.runCommand(IWorkbenchCommandConstants.EDIT_COPY);
			String copied = (String) clipboard.getContents(TextTransfer.getInstance());
			// Disposed before the assertion so a failing check does not leave the clipboard open.
			clipboard.dispose();
			assertTrue(copied.startsWith("Target State"), copied);
		} finally {
			// Closes the view even when the check fails, so later tests don't find it open.
			Workbench.choose("Window", "Engine Views", "Close Target State");
		}
	}

	@Test
	void pressingAnEngineToolbarButtonRunsItsCommandAndAnotherButtonFollows() {
		ToolItem run = Workbench.toolItem("Run");
		ToolItem stop = Workbench.toolItem("Stop");
		// Waits for the stopped state first, since the tool items' enablement may lag the engine.
		Workbench.waitUntil("the toolbar shows the stopped engine", () -> run.isEnabled() && !stop.isEnabled());
		// A synthetic Selection event presses Run without moving the pointer.
		run.notifyListeners(SWT.Selection, new Event());
		Workbench.waitUntil("the stop button follows the running engine", () -> stop.isEnabled() && !run.isEnabled());
	}

	@Test
	void aDoubleClickOnTheEnginesStatePanelReachesTheEngine() {
		CLabel panel = null;
		for (CLabel label : Workbench.controls(Workbench.window().getShell(), CLabel.class)) {
			// Picks the last CLabel reading Stopped as the engine's state panel; stays null when
			// none matches.
			panel = "Stopped".equals(label.getText()) ? label : panel;
		}
		assertNotNull(panel);
		Event doubleClick = new Event();
		// Button 1 marks the double click as made with the primary button.
		doubleClick.button = 1;
		panel.notifyListeners(SWT.MouseDoubleClick, doubleClick);
		Workbench.waitUntil("the engine runs", () -> Workbench.statusTexts().contains("Running"));
	}

	@Test
	void runningAnEngineCommandChangesItsStatePanel() {
		// Stopped is there at the start only because of the cleanup after each test.
		assertTrue(Workbench.statusTexts().contains("Stopped"));
		Workbench.choose("Target", "Run");
		Workbench.waitUntil("the state panel shows the running engine", () -> Workbench.statusTexts().contains("Running"));
	}
}
