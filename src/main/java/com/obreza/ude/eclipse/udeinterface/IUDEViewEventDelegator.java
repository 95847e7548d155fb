package com.obreza.ude.eclipse.udeinterface;

/**
 * forwards events to application
 */
public interface IUDEViewEventDelegator {

	/**
	 * Notification of a short title changed
	 * @param strShortTitle new short title text
	 */
	void notifyShortTitleChanged(String strShortTitle);

	/**
	 * Notification of a title changed
	 * @param strTitle new title text
	 */
	void notifyTitleChanged(String strTitle);

	/**
	 * Notification of a tooltip text changed
	 * @param strTooltip new tooltip text
	 */
	void notifyTooltipChanged(String strTooltip);

	/**
	 * UDE frame window received or lost the focus
	 * @param bFocused true=focus received
	 */
	void notifyFocusChanged(boolean bFocused);

	/**
	 * UDE call for status panel update
	 * @param iPanelId  ID of the status panel
	 * @param iPanelWidth  panel width [pixel]
	 * @param strText  new panel text
	 */
	void notifyStatusPanelChanged(int iPanelId, int iPanelWidth, String strText);

	/**
	 * UDE call for status panel tooltip update
	 * @param iPanelId ID of the status panel
	 * @param strTooltip new tooltip text
	 */
	void notifyTooltipPanelChanged(int iPanelId, String strTooltip);

	/**
	 * UDE has changed the frame size
	 * @param iWidth frame width [pixel]
	 * @param iHeight frame height [pixel]
	 */
	void notifyResizeFrame(int iWidth, int iHeight);

	/**
	 * UDE changes tab color for view (D5T)
	 * @param iColor new color
	 */
	void notifyFrameTabColorChanged(int iColor);

	/**
	 * UDE requires changed debug views in the group strGroupName
	 * @param strGroupName name of view group
	 * (DebugVisForm, DebugUsrVisForm, TransMonitorVisForm, DebugVisFormD5T)
	 */
	void notifyVisibilityGroupChanged(String strGroupName);
}
