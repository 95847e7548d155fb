/*
 * Stand-in for SWT's org.eclipse.swt.internal.win32.RECT.
 */
package org.eclipse.swt.internal.win32;

public class RECT {
	public int left;
	public int top;
	public int right;
	public int bottom;
}
