package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.function.BooleanSupplier;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;

/** What the tests share: the workbench window, the plug-in's perspective, waiting on the UI thread. */
final class Workbench {
	static final String PERSPECTIVE = "com.obreza.ude.eclipse.perspective";
	static final String WELCOME_VIEW = "com.obreza.ude.eclipse.welcomeview";

	private Workbench() {
	}

	static IWorkbenchWindow window() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return (window != null) ? window : PlatformUI.getWorkbench().getWorkbenchWindows()[0];
	}

	/** Opens the plug-in's perspective as Window > Perspective > Open Perspective does. */
	static IWorkbenchPage openPerspective() throws WorkbenchException {
		IWorkbenchPage page = PlatformUI.getWorkbench().showPerspective(PERSPECTIVE, window());
		waitUntil("the perspective is active", () -> PERSPECTIVE.equals(page.getPerspective().getId()));
		return page;
	}

	/** Runs the event loop until the condition holds, at most 10 seconds. */
	static void waitUntil(String what, BooleanSupplier condition) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting until " + what);
			}
			if (!display.readAndDispatch()) {
				display.timerExec(20, () -> { });
				display.sleep();
			}
		}
	}
}
