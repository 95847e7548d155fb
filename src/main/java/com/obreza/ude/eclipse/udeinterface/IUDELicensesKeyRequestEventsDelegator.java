/*
 * Callback that supplies a license-key string when the event sink requests one.
 */
package com.obreza.ude.eclipse.udeinterface;

public interface IUDELicensesKeyRequestEventsDelegator {

	String notifyNewLicenseKeyWanted (String Product, String Company, String ClientName, String ClientNumber); 
}
