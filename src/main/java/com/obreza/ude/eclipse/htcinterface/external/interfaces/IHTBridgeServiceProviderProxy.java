package com.obreza.ude.eclipse.htcinterface.external.interfaces;

import java.util.GregorianCalendar;

import org.eclipse.core.resources.IProject;

/**
 * Services of the bridge plug-in, handed in through Activator.setHtBridgeServiceProviderProxy: the
 * project the bridge has made active and the state of its licences.
 */
public interface IHTBridgeServiceProviderProxy {
    /**
     * Returns the active project, or null if there is none.
     */
    public IProject getActiveProject();

    /**
     * Returns whether a valid licence holds the feature (e.g. "UDE.TC.JTAG").
     */
    public boolean isLicenseValid(String feature);

    /**
     * Returns the end of the maintenance period of the licence that holds the feature.
     */
    public GregorianCalendar getLicenseMaintenanceEndDate(String feature);
}
