package com.obreza.ude.eclipse.tests;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Help asked for in the plug-in's own windows is shown by the engine. */
class HelpTest {
	private PreferenceDialog dialog;

	/**
	 * Presses the help key on the control as a user does: GTK asks for help on Shift+F1. The pointer
	 * is moved over the control first, since without a window manager the keyboard follows it.
	 */
	static void pressHelpKey(Control control) {
		Display display = control.getDisplay();
		// Focus comes first, then the pointer is moved to 2,2 inside the control, in display
		// coordinates.
		control.setFocus();
		Point at = control.toDisplay(2, 2);
		Event move = new Event();
		move.type = SWT.MouseMove;
		move.x = at.x;
		move.y = at.y;
		display.post(move);
		// The move is processed before the keys are posted, so focus follows the pointer by then.
		Workbench.processEvents(200);
		// Shift down, F1 down, F1 up, Shift up: the chord a user types for Shift+F1.
		int[][] keys = {{SWT.KeyDown, SWT.SHIFT}, {SWT.KeyDown, SWT.F1}, {SWT.KeyUp, SWT.F1}, {SWT.KeyUp, SWT.SHIFT}};
		for (int[] key : keys) {
			Event event = new Event();
			event.type = key[0];
			event.keyCode = key[1];
			display.post(event);
		}
		// Gives the posted keys time to become a help request before the caller checks the engine.
		Workbench.processEvents(300);
	}

	/** Whether the engine's Target State view shows this text. */
	static boolean targetStateShows(String text) {
		for (Label label : Workbench.controls(Workbench.window().getShell(), Label.class)) {
			// Hidden labels are skipped, so only a Target State view on screen counts.
			if (label.isVisible() && label.getText().startsWith("Target State") && label.getText().contains(text)) {
				return true;
			}
		}
		return false;
	}

	@AfterEach
	void close() {
		if (dialog != null) {
			dialog.close();
		}
		Workbench.choose("Window", "Close All Engine Views");
	}

	@Test
	void theHelpKeyInTheWelcomeViewAndOnThePreferencePageShowsTheEnginesHelpAtTheirIds() throws Exception {
		pressHelpKey(Workbench.controls(WelcomeViewTest.openWelcomeView(), Text.class).get(0));
		// The Target State view is opened after the help key, and it is expected to show the help
		// context the engine got.
		Workbench.choose("Window", "Engine Views", "Target State");
		Workbench.waitUntil("the engine shows the welcome view's help", () -> targetStateShows("Help context: 2808"));
		dialog = PreferencePageTest.openPage();
		pressHelpKey(PreferencePageTest.button(dialog, PreferencePageTest.SHOW_EDITOR));
		Workbench.waitUntil("the engine shows the preference page's help", () -> targetStateShows("Help context: 2805"));
	}
}
