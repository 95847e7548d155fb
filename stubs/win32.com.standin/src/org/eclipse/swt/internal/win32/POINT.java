/*
 * Stand-in for SWT's org.eclipse.swt.internal.win32.POINT.
 */
package org.eclipse.swt.internal.win32;

public class POINT {
	public int x;
	public int y;
}
