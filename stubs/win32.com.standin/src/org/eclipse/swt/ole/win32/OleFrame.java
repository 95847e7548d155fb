/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleFrame on Linux: a plain composite that lays
 * out its control site. Like a Windows HWND, its handle is a 32-bit value, because the project
 * hands it through an int (lParentHandle) and compares it again when the engine closes a frame.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

import win32.com.standin.Memory;

public class OleFrame extends Composite {
	public long handle;

	public OleFrame(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		handle = Memory.alloc(1);
		addDisposeListener(e -> Memory.free(handle));
	}
}
