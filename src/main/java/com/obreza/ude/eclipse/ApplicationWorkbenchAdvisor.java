package com.obreza.ude.eclipse;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * The application workbench advisor is used to establish initial workbench
 * layout.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	// the id of the initial perspective
	private static final String PERSPECTIVE_ID = "com.obreza.ude.eclipse.perspective";

	/**
	 * Each new workbench window gets its own window advisor.
	 */
	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
			IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	/**
	 * This id must match Perspective.ID, or the initial window opens without this perspective.
	 */
	@Override
	public String getInitialWindowPerspectiveId() {
		return ApplicationWorkbenchAdvisor.PERSPECTIVE_ID;
	}
}
