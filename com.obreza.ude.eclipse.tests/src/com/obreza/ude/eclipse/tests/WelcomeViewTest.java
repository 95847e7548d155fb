package com.obreza.ude.eclipse.tests;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The welcome view: its start page and the pages its buttons open. */
class WelcomeViewTest {
	private Composite welcome;

	/**
	 * Shows the welcome view in the perspective (it opens with the perspective; a test of the
	 * workbench close may have closed it since) and returns its content: buttons, address bar, browser.
	 */
	static Composite openWelcomeView() throws Exception {
		Workbench.openPerspective().showView(Workbench.WELCOME_VIEW);
		Workbench.processEvents(200);
		// The view's content is the parent of the first browser in the window. This holds only
		// while the welcome view has the only browser.
		return (Composite) Workbench.controls(Workbench.window().getShell(), Browser.class).get(0).getParent();
	}

	private void press(String label) {
		for (Button button : Workbench.controls(welcome, Button.class)) {
			if (label.equals(button.getText())) {
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** Waits until the address bar names the file and the browser shows the page with this title. */
	private void waitForPage(String file, String title) {
		// The first text and the first browser of the view are its address bar and its page.
		Text address = Workbench.controls(welcome, Text.class).get(0);
		Browser browser = Workbench.controls(welcome, Browser.class).get(0);
		// Matching "/" + file keeps a longer name with the same ending from passing. The title
		// check waits for the page itself to load, not only the address.
		Workbench.waitUntil("the view shows " + file, () -> address.getText().endsWith("/" + file)
				&& title.equals(browser.evaluate("return document.title;")));
	}

	/**
	 * The view shows its last page again when it is reopened, so every test leaves the start page
	 * behind.
	 */
	@AfterEach
	void showStartPage() {
		// Null if the test failed before the view was opened. Disposed if the view was closed
		// since.
		if (welcome != null && !welcome.isDisposed()) {
			press("UDE Main Features");
			waitForPage("Universal_Debug_Engine.mht", "UDE Main Features");
		}
	}

	@Test
	void theWelcomeViewShowsTheStartPageAndItsButtonsLoadThePluginsAndTheEnginesPages() throws Exception {
		welcome = openWelcomeView();
		waitForPage("Universal_Debug_Engine.mht", "UDE Main Features");
		press("UDE PlugIn Release Notes");
		waitForPage("release_notes.htm", "UDE Plug-In Release Notes");
		press("UDE Manual");
		waitForPage("manual.htm", "Debugger manual");
	}

	@Test
	void theWelcomeViewShowsItsLastPageAgainWhenItIsClosedAndShownAgain() throws Exception {
		welcome = openWelcomeView();
		press("UDE PlugIn Release Notes");
		waitForPage("release_notes.htm", "UDE Plug-In Release Notes");
		IWorkbenchPage page = Workbench.window().getActivePage();
		page.hideView(page.findView(Workbench.WELCOME_VIEW));
		// Hiding the view disposed its controls, so the content is looked up again.
		welcome = openWelcomeView();
		waitForPage("release_notes.htm", "UDE Plug-In Release Notes");
	}
}
