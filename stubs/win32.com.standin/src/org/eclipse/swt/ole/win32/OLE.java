/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OLE: the verbs the project sends.
 */
package org.eclipse.swt.ole.win32;

public class OLE {
	public static final int OLEIVERB_SHOW = -1;
	public static final int OLEIVERB_OPEN = -2;
}
