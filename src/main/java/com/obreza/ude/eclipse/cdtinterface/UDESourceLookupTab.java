package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Debug;

import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;

/**
 * The "Source" tab of the UDE launch configuration: the platform's source lookup tab.
 */
public class UDESourceLookupTab extends SourceLookupTab
{
	/**
	 * Adds no behaviour to SourceLookupTab; only the construction is traced.
	 */
	public UDESourceLookupTab()
	{
		super();
		Debug.TRACE(" TRACE: UDESourceLookupTab()\n");
	}
}
