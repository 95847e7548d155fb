package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Debug;

/**
 * The main tab of the UDE launch configuration on the Eclipse versions after Luna, where CDT's
 * main tab is CMainTab2. It has the behaviour of UDEMainTab, whose overrides (setDefaults,
 * getContext, getCProject) it inherits.
 */
public class UDEMainTab2 extends UDEMainTab
{
	/**
	 * Adds no behaviour to UDEMainTab; only the construction is traced.
	 */
	public UDEMainTab2()
	{
		super();
		Debug.TRACE(" TRACE: UDEMainTab2()\n");
	}
}
