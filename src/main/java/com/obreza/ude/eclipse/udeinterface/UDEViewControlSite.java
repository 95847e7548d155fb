package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.widgets.Composite;

/**
 * UDEViewControlSite
 * 
 * OLE control site of a UDE view; it holds the ActiveX control that is
 * created from the given ProgID.
 *
 */
public class UDEViewControlSite extends OleControlSite
{
	/**
	 * OleControlSite creates the control and throws for a ProgID that is not registered.
	 */
	public UDEViewControlSite(Composite parent, int style, String progId)
	{
		super(parent, style, progId);
	}
}
