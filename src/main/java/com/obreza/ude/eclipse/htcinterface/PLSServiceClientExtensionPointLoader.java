/*
 * Collects every plsServiceClient element contributed to the PLS client extension point and wraps
 * each in a PLSServiceClientProxy numbered in discovery order; loadPLSClients rejects an empty
 * result, so a normal return always holds at least one client.
 */
package com.obreza.ude.eclipse.htcinterface;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

public class PLSServiceClientExtensionPointLoader extends ExtensionLoader {

	public static final String EXT_POINT_ID_PLS_CLIENT = "com.obreza.ude.eclipse.htc.pls.service.client";
	public static final String EXT_POINT_ID_PLS_CLIENT_CONFIG_ID = "plsServiceClient";

	public PLSServiceClientExtensionPointLoader() {
	}

	public static List<PLSServiceClientProxy> loadPLSClients()
			throws PLSServiceException {
		List<PLSServiceClientProxy> result = load(EXT_POINT_ID_PLS_CLIENT,
				EXT_POINT_ID_PLS_CLIENT_CONFIG_ID);
		
		
		// No registered client raises an unchecked IllegalStateException, while a missing registry
		// or extension point surfaces earlier as PLSServiceException from loadExtensions.
		if(result.size() <=0)
		{
			throw new IllegalStateException("No PLS Client is registred");
		}
		
		return result;
	}



	private static List<PLSServiceClientProxy> load(String extensionPointID,
			String extensionPointConfigID) throws PLSServiceException {
		List<PLSServiceClientProxy> result = new ArrayList<PLSServiceClientProxy>();
		for (IExtension iExtension : loadExtensions(extensionPointID)) {
			for (IConfigurationElement iConfigurationElement : loadConfigurations(
					iExtension, extensionPointConfigID)) {
				// The ordinal is the list size before the add, so proxies are numbered 0, 1, 2
				// across all extensions rather than restarting per extension.
				result.add(new PLSServiceClientProxy(iConfigurationElement, result.size()));
			}
		}
		return result;
	}
}
