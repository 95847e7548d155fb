package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;

/**
 * The engine's licence key request, as its event hands it to the plug-in's delegator: without the
 * licence bridge, which another plug-in would hand in, it is refused. No key is made here.
 */
class LicenceTest {
	@Test
	void theEnginesRequestIsRefusedWithoutABridge() {
		UDEEclipseFrameworkDelegator delegator = Activator.getDefault().getFrameWorkDelegator();
		// Null is the refusal. No licence bridge is handed in while these tests run.
		assertNull(delegator.notifyNewLicenseKeyWanted("TC", "JTAG", "15.01.2024", "STANDIN-BASEKEY"));
	}
}
