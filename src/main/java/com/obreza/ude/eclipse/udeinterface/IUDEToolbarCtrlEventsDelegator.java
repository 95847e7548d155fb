package com.obreza.ude.eclipse.udeinterface;

/**
 * forwarding notifications of an ToolbarCntrEvent
 */
public interface IUDEToolbarCtrlEventsDelegator {
	
	/**
	 * notification of the display of a tooltip text
	 * @param strTooltip tooltip text
	 */
	void NotifyTooltipShow(String strTooltip);
	/**
	 * notification of the tooltip hide
	 */
	void NotifyTooltipHide();

}
