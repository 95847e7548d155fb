package com.obreza.ude.eclipse;

/**
 * Tells whether a dock locator value belongs to one locator family and converts between
 * container types and locator values of that family.
 * 
 * A family is given by its base value. The base 0 is the family of the older MFC dock values
 * 0..7. The base UDE_DOCK_LOCATOR_BASE (0x20000) is the family of this plug-in's own locators,
 * which carry one of the container types UDEPersistanceState.UDE_FRAMETYPE_* (0..5) above the
 * base.
 */
public class UDEFrameTypeLocatorConverter {

	public final static int MFC_DOCK_LOCATOR_BASE = 0;
	public final static int UDE_DOCK_LOCATOR_BASE = 0x20000;

	private final static int MFC_DOCK_LOCATOR_COUNT = 8;
	private final static int UDE_DOCK_LOCATOR_COUNT = UDEPersistanceState.UDE_FRAMETYPE_FOLDER_BOTTOM + 1;

	private int m_iLocatorBase = 0;
	private int m_iLocatorCount = 0;

	public UDEFrameTypeLocatorConverter(int iLocatorBase){
		Debug.TRACE(" TRACE: UDEFrameTypeLocatorConverter(" + String.format("0x%05X", iLocatorBase) + ")\n");
		m_iLocatorBase = iLocatorBase;
		// Any base other than 0 gets the plug-in's count, e.g. base 0x20000 accepts 0x20000 to
		// 0x20005.
		m_iLocatorCount = (iLocatorBase == MFC_DOCK_LOCATOR_BASE) ? MFC_DOCK_LOCATOR_COUNT : UDE_DOCK_LOCATOR_COUNT;
	}

	/**
	 * True when the value lies in this family, e.g. 0x20003 for the base 0x20000 or 7 for the
	 * base 0. Values of the other family are not valid here.
	 */
	public boolean IsValidDockLocator(int iDockLocator){
		// Values below the base fail the first test, e.g. 0x1FFFF for base 0x20000, or 3 for base
		// 0x20000.
		if (iDockLocator >= m_iLocatorBase && (iDockLocator - m_iLocatorBase) < m_iLocatorCount){
			return true;
		}
		return false;
	}

	/**
	 * The locator value of this family for a container type.
	 */
	public int getDockLocator(int iContainerType){
		// No check; the result lies in this family only for a type in 0..count-1.
		return m_iLocatorBase + iContainerType;
	}

	/**
	 * The container type carried by a locator value of this family.
	 */
	public int getContainerType(int iDockLocator){
		// Meaningful only for a value this converter accepts as valid.
		return iDockLocator - m_iLocatorBase;
	}
}
