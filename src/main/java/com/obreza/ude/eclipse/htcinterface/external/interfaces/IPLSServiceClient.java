/*
 * Declares a callback that is handed a PLS service container to work with.
 */
package com.obreza.ude.eclipse.htcinterface.external.interfaces;

public interface IPLSServiceClient {

    public void handlePLSService(IPLSServiceContainer proxy);

}
