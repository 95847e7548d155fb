/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.IDispatch (slots 3-6 are its own; none
 * of them is called through this wrapper).
 */
package org.eclipse.swt.internal.ole.win32;

/**
 * SWT's IDispatch also wraps GetIDsOfNames and Invoke; this stub wraps neither.
 */
public class IDispatch extends IUnknown {
	public IDispatch(long address) {
		super(address);
	}
}
