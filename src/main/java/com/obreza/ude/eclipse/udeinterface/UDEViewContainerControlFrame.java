package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Composite;

/**
 * UDEViewContainerControlFrame
 * 
 * OLE frame of a UDE view; its window handle is the parent handle of the UDE
 * document and identifies the view when UDE closes the frame.
 *
 */
public class UDEViewContainerControlFrame extends OleFrame
{
	/**
	 * Adds no behaviour to OleFrame; parent and style are passed on unchanged.
	 */
	public UDEViewContainerControlFrame(Composite parent, int style)
	{
		super(parent, style);
	}
}
