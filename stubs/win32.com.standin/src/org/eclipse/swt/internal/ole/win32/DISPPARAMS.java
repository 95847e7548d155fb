/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.DISPPARAMS: the arguments of
 * IDispatch::Invoke (rgvarg at 0, rgdispidNamedArgs at 8, cArgs at 16, cNamedArgs at 20).
 */
package org.eclipse.swt.internal.ole.win32;

public class DISPPARAMS {
	public long rgvarg;
	public long rgdispidNamedArgs;
	public int cArgs;
	public int cNamedArgs;
	public static final int sizeof = 24;
}
