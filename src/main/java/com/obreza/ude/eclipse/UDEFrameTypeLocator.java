package com.obreza.ude.eclipse;

/**
 * Dock locator of one framework frame: the container type (one of the view folders
 * UDEPersistanceState.UDE_FRAMETYPE_*) encoded as locator value of this plug-in's own family
 * (base 0x20000, see UDEFrameTypeLocatorConverter).
 * 
 * The value received from the framework is kept as the previous locator; the current locator
 * follows setContainerType and is the one handed back to the framework.
 */
public class UDEFrameTypeLocator {

	private UDEFrameTypeLocatorConverter m_LocatorConverter = null;
	private int m_iPreviousDockLocator = 0;
	private int m_iDockLocator = 0;
	private boolean m_bLocationFromWorkspace = false;

	/**
	 * Locator for a frame the framework creates; iDockLocator is the frame type it passes, which
	 * is a locator value it got from this plug-in before (or any other value, which the
	 * verify methods then reject).
	 */
	public UDEFrameTypeLocator(int iDockLocator){
		Debug.TRACE(" TRACE: UDEFrameTypeLocator(" + String.format("0x%05X", iDockLocator) + ")\n");
		// The framework's value is always read in the plug-in's own family, e.g. 0x20004 gives
		// container type 4.
		m_LocatorConverter = new UDEFrameTypeLocatorConverter(UDEFrameTypeLocatorConverter.UDE_DOCK_LOCATOR_BASE);
		// The previous locator keeps the framework's value even after setContainerType changes the
		// current one.
		m_iPreviousDockLocator = iDockLocator;
		m_iDockLocator = iDockLocator;
	}

	/**
	 * Locator made by the persistance state to answer the framework; it uses the state's own
	 * converter and stands on the center folder until setContainerType is called.
	 */
	public UDEFrameTypeLocator(UDEPersistanceState PersistanceState){
		Debug.TRACE(" TRACE: UDEFrameTypeLocator()\n");
		m_LocatorConverter = PersistanceState.getFrameTypeLocatorConverter();
		m_iDockLocator = m_LocatorConverter.getDockLocator(UDEPersistanceState.UDE_FRAMETYPE_FOLDER_CENTER);
		// Both locators start equal, so the two verify methods agree until setContainerType is
		// called.
		m_iPreviousDockLocator = m_iDockLocator;
	}

	public void setContainerType(int iContainerType){
		// No range check here: a type outside the converter's range gives a value that
		// verifyCurrentDockLocator rejects.
		m_iDockLocator = m_LocatorConverter.getDockLocator(iContainerType);
	}

	/**
	 * Only meaningful while the current locator is valid, i.e. after verifyCurrentDockLocator
	 * or setContainerType.
	 */
	public int getContainerType(){
		return m_LocatorConverter.getContainerType(m_iDockLocator);
	}

	public int getDockLocator(){
		return m_iDockLocator;
	}

	/**
	 * Checks the value received at construction against the given locator family.
	 */
	public boolean verifyPreviousDockLocator(UDEFrameTypeLocatorConverter LocatorConverter){
		return LocatorConverter.IsValidDockLocator(m_iPreviousDockLocator);
	}

	/**
	 * Checks the current value against the given locator family.
	 */
	public boolean verifyCurrentDockLocator(UDEFrameTypeLocatorConverter LocatorConverter){
		return LocatorConverter.IsValidDockLocator(m_iDockLocator);
	}

	/**
	 * True when the frame's placeholder was already in the restored layout, false when it had to
	 * be placed by this locator.
	 */
	public void setLocationFromWorkspace(boolean bLocationFromWorkspace){
		m_bLocationFromWorkspace = bLocationFromWorkspace;
	}

	/**
	 * A floating frame is detached after its view was created, unless the restored layout already
	 * holds its place.
	 */
	public boolean detachViewAfterGeneration(){
		// A floating frame whose place came from the restored layout stays where the layout put
		// it.
		if (!m_bLocationFromWorkspace && getContainerType() == UDEPersistanceState.UDE_FRAMETYPE_FLOAT){
			return true;
		}
		return false;
	}
}
