/*
 * Stand-in for SWT's org.eclipse.swt.ole.win32.OleClientSite on Linux: a plain composite that
 * holds the IUnknown of its server object and releases it when it is disposed.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.internal.ole.win32.IUnknown;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class OleClientSite extends Composite {
	protected IUnknown objIUnknown;

	protected OleClientSite(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		addDisposeListener(e -> releaseObjectInterfaces());
	}

	public int doVerb(int verb) {
		// Only SHOW acts here; SWT hands every verb to the object.
		if (verb == OLE.OLEIVERB_SHOW) {
			setVisible(true);
		}
		return 0;
	}

	protected void releaseObjectInterfaces() {
		if (objIUnknown != null) {
			objIUnknown.Release();
		}
		objIUnknown = null;
	}
}
