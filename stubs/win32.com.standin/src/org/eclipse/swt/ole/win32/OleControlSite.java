/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleControlSite on Linux: creates the server object
 * registered in win32.com.standin.Registry under the ProgID or "{CLSID}"; the server draws into
 * this composite. An unknown one throws SWTError, as SWT does.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.internal.ole.win32.IUnknown;
import org.eclipse.swt.widgets.Composite;

import win32.com.standin.Dispatch;
import win32.com.standin.Registry;

public class OleControlSite extends OleClientSite {
	public OleControlSite(Composite parent, int style, String progId) {
		super(parent, style);
		Dispatch.noteUIThread();
		long unknown = Registry.create(progId, this);
		if (unknown == 0) {
			dispose();
			throw new SWTError(SWT.ERROR_INVALID_ARGUMENT, "Class ID not found in registry: " + progId);
		}
		objIUnknown = new IUnknown(unknown);
	}
}
