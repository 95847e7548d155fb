/*
 * Holds the HTC service container proxy passed to publishHTCProxyServiceContainer and returns it
 * from getHtcServiceProxy; it is null until published, and a later publish replaces it.
 */
package com.obreza.ude.eclipse.htcinterface;

import com.obreza.ude.eclipse.htcinterface.external.interfaces.IHTCServiceContainerProxy;
import com.obreza.ude.eclipse.htcinterface.external.interfaces.IPLSServiceContainer;

public class PLSServiceContainer implements IPLSServiceContainer
{

	private IHTCServiceContainerProxy htcProxyServiceContainer;

	@Override
	public void publishHTCProxyServiceContainer(
			IHTCServiceContainerProxy htcProxyServiceContainer)
	{
		this.htcProxyServiceContainer=htcProxyServiceContainer;
	}

	@Override
	public IHTCServiceContainerProxy getHtcServiceProxy()
	{
		return this.htcProxyServiceContainer;
	}


}
