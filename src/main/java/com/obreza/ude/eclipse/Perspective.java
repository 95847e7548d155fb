/*
 * Builds the perspective's starting page layout by passing it to the plug-in's default Activator,
 * which fills it in.
 */
package com.obreza.ude.eclipse;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective implements IPerspectiveFactory {

	//This ID is just used to define the inital perspective ....
	public static final String ID = "com.obreza.ude.eclipse.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		Debug.TRACE(" TRACE: Perspective.createInitialLayout()\n");

		final Activator OwnPlugIn= Activator.getDefault();
		// Without a default Activator instance, the layout is left unchanged.
		if (OwnPlugIn != null) {
			OwnPlugIn.createInitialLayout(layout);
		}


	}

}
