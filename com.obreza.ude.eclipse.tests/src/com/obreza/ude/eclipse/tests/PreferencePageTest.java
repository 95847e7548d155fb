/*
 * Opens the plug-in's preference page in a dialog that does not block, reads its check boxes, and
 * changes the editor-area setting through the page's own Apply and Close button. It then checks
 * that the setting is read back on reopening and takes effect when the perspective is reset.
 * restore puts the setting back to its default and resets the perspective, so other tests see the
 * usual layout.
 */
package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.UDEPreferencepage;

/** The preference page Window > Preferences > UDE. */
class PreferencePageTest {
	/**
	 * The check box is found by comparing this text exactly with the button's text.
	 */
	static final String SHOW_EDITOR = "Show editor area in UDE perspective";
	private PreferenceDialog dialog;

	/** Opens the preferences at the UDE page, as Window > Preferences > UDE does. */
	static PreferenceDialog openPage() {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(Workbench.window().getShell(),
				"com.obreza.ude.eclipse.preferencepage", null, null);
		// With blocking off, open returns at once and the test keeps the UI thread; the event loop
		// then lets the page build its controls.
		dialog.setBlockOnOpen(false);
		dialog.open();
		Workbench.processEvents(200);
		return dialog;
	}

	static Button button(PreferenceDialog dialog, String label) {
		// Takes the first button in depth-first widget order whose text equals the label exactly;
		// a missing label fails the test with an AssertionError.
		for (Button button : Workbench.controls(dialog.getShell(), Button.class)) {
			if (label.equals(button.getText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** Resets the perspective as Window > Perspective > Reset Perspective does in it (the plug-in's handler asks nothing). */
	private static void resetPerspective() {
		Workbench.choose("Window", "Perspective", "Reset Perspective...");
		Workbench.processEvents(300);
	}

	@AfterEach
	void restore() throws Exception {
		// The dialog is null when the test failed before opening it.
		if (dialog != null) {
			dialog.close();
		}
		Activator.getDefault().getPreferenceStore().setToDefault(UDEPreferencepage.UDE_PREFCONSTANT_SHOW_EDITOR);
		resetPerspective();
		Workbench.openPerspective().showView(Workbench.WELCOME_VIEW);
	}

	@Test
	void theSettingsShowTheirDefaultsAndAChangedOneIsReadBackAndTakesEffect() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		dialog = openPage();
		List<Boolean> shown = new ArrayList<>();
		for (Button button : Workbench.controls(dialog.getShell(), Button.class)) {
			// Only buttons with the SWT.CHECK style count, collected in widget-tree order, so the
			// expected list below follows the page's layout order.
			if ((button.getStyle() & SWT.CHECK) != 0) {
				shown.add(button.getSelection());
			}
		}
		assertEquals(List.of(true, true, true, true, true, false, true, true), shown);
		// setSelection alone fires no event. The Apply and Close notification then makes the page
		// store its values as a click would.
		button(dialog, SHOW_EDITOR).setSelection(false);
		button(dialog, "Apply and Close").notifyListeners(SWT.Selection, new Event());
		dialog = openPage();
		assertFalse(button(dialog, SHOW_EDITOR).getSelection());
		dialog.close();
		// The stored setting is applied only when the layout is built again, which a reset does.
		resetPerspective();
		assertFalse(page.isEditorAreaVisible(), "the reset perspective has no editor area");
		assertNotNull(page.getPerspective(), "the reset perspective stays");
	}
}
