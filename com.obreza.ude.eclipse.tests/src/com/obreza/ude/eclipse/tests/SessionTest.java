package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchListener;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The engine session in the workbench: a close of the workbench asks the engine. A listener of
 * the test, registered after the plug-in's, sees a close the engine consented to and vetoes it in
 * turn, so that the workbench stays for the other tests.
 */
class SessionTest {
	/**
	 * Vetoes every close it is asked about. The counter therefore counts the closes the plug-in's
	 * listener let through, while the workbench stays open.
	 */
	private final IWorkbenchListener closeSeen = new IWorkbenchListener() {
		@Override
		public boolean preShutdown(IWorkbench workbench, boolean forced) {
			closeRequests++;
			return false;
		}

		@Override
		public void postShutdown(IWorkbench workbench) {
		}
	};
	private int closeRequests;

	@BeforeEach
	void openPerspective() throws Exception {
		Workbench.openPerspective();
		PlatformUI.getWorkbench().addWorkbenchListener(closeSeen);
	}

	@AfterEach
	void removeListener() {
		// The workbench keeps the listener across tests, so it is removed here. A stale one would
		// keep counting and vetoing.
		PlatformUI.getWorkbench().removeWorkbenchListener(closeSeen);
		if (Workbench.isEnabled("Target", "Stop")) {
			Workbench.choose("Target", "Stop");
		}
	}

	@Test
	void aWorkbenchCloseIsVetoedWhileTheEngineRunsAndProceedsAfterItStopped() {
		Workbench.choose("Target", "Run");
		// The plug-in's listener vetoes first, so close() returns false and the test's listener is
		// never asked.
		assertFalse(PlatformUI.getWorkbench().close());
		assertFalse(Workbench.window().getShell().isDisposed());
		assertTrue(closeRequests == 0, "the engine vetoes the close while it runs");
		Workbench.choose("Target", "Stop");
		// The result is not checked: the test's listener vetoes, so the workbench stays open
		// either way.
		PlatformUI.getWorkbench().close();
		assertTrue(closeRequests == 1, "the engine lets the close proceed once stopped");
	}

	@Test
	void theEnginesExitRequestClosesTheWorkbench() {
		Workbench.choose("File", "Exit Debugger");
		// Waited for rather than asserted at once, since the close may be requested after the menu
		// event has returned.
		Workbench.waitUntil("the workbench is asked to close", () -> closeRequests == 1);
	}
}
