package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Debug;
import com.obreza.ude.eclipse.UDEPerspective;

import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;

/**
 * This class builds the tabs for the launch configuration dialog for
 * the UDE debug configuration.
 */
public class UDELaunchConfigurationTabGroup
		extends AbstractLaunchConfigurationTabGroup
{
	/**
	 * Creates the tabs in the UDE launch configuration dialog.
	 * Part of {@link ILaunchConfigurationTabGroup}.
	 */
	public void createTabs(ILaunchConfigurationDialog dialog, String mode)
	{
		Debug.TRACE(" TRACE: UDELaunchConfigurationTabGroup.createTabs()\n");
		
		// Tab order here is the order shown in the dialog. Only the main tab changes with the
		// platform version check.
		setTabs(new ILaunchConfigurationTab[]
		{
			UDEPerspective.isLunaVersion() ? new UDEMainTab() : new UDEMainTab2(),
			new UDELaunchConfigurationStartupTab(),
			new UDESourceLookupTab(),
			new CommonTab()
		});
	}
}
