package com.obreza.ude.eclipse.tests;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.GregorianCalendar;

import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.UDEEclipseFrameworkDelegator;
import com.obreza.ude.eclipse.htcinterface.external.interfaces.IHTBridgeServiceProviderProxy;

/**
 * The engine's licence key request, as its event hands it to the plug-in's delegator: it is refused.
 * No key is made here.
 */
class LicenceTest {
	/** A bridge that holds every feature, maintained for ever: only the base key can refuse. */
	private static final IHTBridgeServiceProviderProxy BRIDGE = new IHTBridgeServiceProviderProxy() {
		@Override
		public IProject getActiveProject() {
			return null;
		}

		@Override
		public boolean isLicenseValid(String feature) {
			return true;
		}

		@Override
		public GregorianCalendar getLicenseMaintenanceEndDate(String feature) {
			return new GregorianCalendar(9999, 0, 1);
		}
	};

	@AfterEach
	void removeBridge() {
		Activator.getDefault().setHtBridgeServiceProviderProxy(null);
	}

	@Test
	void aRequestIsRefusedWithoutABridgeAndWithAMalformedBaseKey() {
		UDEEclipseFrameworkDelegator delegator = Activator.getDefault().getFrameWorkDelegator();
		assertNull(delegator.notifyNewLicenseKeyWanted("TC", "JTAG", "15.01.2024", "STANDIN-BASEKEY"), "no bridge");
		Activator.getDefault().setHtBridgeServiceProviderProxy(BRIDGE);
		assertNull(delegator.notifyNewLicenseKeyWanted("TC", "JTAG", "15.01.2024", "not a licence key"), "malformed base key");
	}
}
