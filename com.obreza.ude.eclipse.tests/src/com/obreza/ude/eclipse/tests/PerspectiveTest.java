package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.Test;

class PerspectiveTest {
	@Test
	void openingThePerspectiveShowsItsLayoutWithTheWelcomeView() throws Exception {
		IWorkbenchPage page = Workbench.openPerspective();
		Workbench.waitUntil("the welcome view is shown", () -> page.findView(Workbench.WELCOME_VIEW) != null);
		assertEquals(Workbench.PERSPECTIVE, page.getPerspective().getId());
		assertNotNull(page.findView(Workbench.WELCOME_VIEW));
	}
}
