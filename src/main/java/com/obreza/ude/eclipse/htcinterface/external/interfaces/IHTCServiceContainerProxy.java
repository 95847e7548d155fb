/*
 * Declares a container that hands out the license lookup service.
 */
package com.obreza.ude.eclipse.htcinterface.external.interfaces;

public interface IHTCServiceContainerProxy {
    public IHTCLicenseServiceProxy getHTCLicenseProxyService();
}
