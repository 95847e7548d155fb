/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.IConnectionPoint.
 */
package org.eclipse.swt.internal.ole.win32;

public class IConnectionPoint extends IUnknown {
	public IConnectionPoint(long address) {
		super(address);
	}

	public int Advise(long pUnk, int[] pdwCookie) {
		return COM.VtblCall(5, address, pUnk, pdwCookie);
	}

	public int Unadvise(int dwCookie) {
		return COM.VtblCall(6, address, dwCookie);
	}
}
