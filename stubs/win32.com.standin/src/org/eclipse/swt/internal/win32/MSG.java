/*
 * Stand-in for SWT's org.eclipse.swt.internal.win32.MSG: a Windows message.
 */
package org.eclipse.swt.internal.win32;

public class MSG {
	public long hwnd;
	public int message;
	public long wParam;
	public long lParam;
	public int time;
	public int x, y;
}
