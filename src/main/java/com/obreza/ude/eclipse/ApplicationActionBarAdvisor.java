package com.obreza.ude.eclipse;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * An action bar advisor is responsible for creating, adding, and disposing of
 * the actions added to a workbench window. Each window will be populated with
 * new actions.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * One advisor is made per workbench window, so makeActions runs once for every window that
	 * opens.
	 */
	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	@Override
	protected void makeActions(final IWorkbenchWindow window) {
		// Lets the plug-in look up the data of its own perspective for this window
		Activator CurrentPlugIn = Activator.getDefault();
		// getDefault can be null before the plug-in is started or after it has stopped, and the
		// lookup is then skipped.
		if (CurrentPlugIn != null) {
			CurrentPlugIn.findOwnPerspectiveData(window);
		}

	}

	@Override
	protected void fillMenuBar(IMenuManager menuBar) {
	}
}
