/*
 * Declares a holder that accepts a published HTC service container and exposes one through its
 * getter.
 */
package com.obreza.ude.eclipse.htcinterface.external.interfaces;

public interface IPLSServiceContainer {
    public void publishHTCProxyServiceContainer(IHTCServiceContainerProxy htcServiceProxy);

    public IHTCServiceContainerProxy getHtcServiceProxy();
}
