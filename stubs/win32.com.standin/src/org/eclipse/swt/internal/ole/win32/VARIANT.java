/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.VARIANT: only its size is used; the type
 * is a short at offset 0 and the value starts at offset 8.
 */
package org.eclipse.swt.internal.ole.win32;

public class VARIANT {
	public static final int sizeof = 16;
}
