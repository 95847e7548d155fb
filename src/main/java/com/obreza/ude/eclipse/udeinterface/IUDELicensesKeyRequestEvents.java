/*
 * Handles the one event that expects an answer: it overrides the return-value callback of
 * UDEEventSink and supplies a license key string. Four string arguments go to the delegator, and
 * the string it returns is written into ediReturnInfo[0]. The handled dispatch id is 1, not 0.
 */
package com.obreza.ude.eclipse.udeinterface;

public class IUDELicensesKeyRequestEvents extends UDEEventSink {

	private static final int LICENSECONN_EVENT_LICENSEKEY_WANTED = 1;

	private IUDELicensesKeyRequestEventsDelegator  _LicensesKeyRequestEventsDelegator = null;
	
	public IUDELicensesKeyRequestEvents (long iUnknown, IUDELicensesKeyRequestEventsDelegator LicensesKeyRequestEventsDelegator ) {
		super(iUnknown, UDEInterfaceGUIDs.IID__IUDELicensesKeyRequestEvents);
		_LicensesKeyRequestEventsDelegator = LicensesKeyRequestEventsDelegator;
	}
	
	@Override
	void CallEventFunctionsReturnVal(int dispIdMember, UDEVariant[] ediEventInfo, UDEVariant[] ediReturnInfo) {
		try {
		switch (dispIdMember) {
		case LICENSECONN_EVENT_LICENSEKEY_WANTED:
			// ediEventInfo for Callback
			// 0 - Product
			// 1 - Company
			// 2 - ClientName
			// 3 - ClientNumber
			String stringRetVal = _LicensesKeyRequestEventsDelegator.notifyNewLicenseKeyWanted(ediEventInfo[0].getString(),ediEventInfo[1].getString(),ediEventInfo[2].getString(),ediEventInfo[3].getString());
			// If the delegator or an argument read throws, this line is skipped and the return
			// slot stays unset.
			ediReturnInfo[0].SetString(stringRetVal);
			break;
		default:
			break;
		}
		}catch (Exception e) {} 

	}
}
