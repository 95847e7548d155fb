/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.IConnectionPointContainer.
 */
package org.eclipse.swt.internal.ole.win32;

public class IConnectionPointContainer extends IUnknown {
	public IConnectionPointContainer(long address) {
		super(address);
	}

	public int FindConnectionPoint(GUID riid, long[] ppCP) {
		return COM.VtblCall(4, address, riid, ppCP);
	}
}
