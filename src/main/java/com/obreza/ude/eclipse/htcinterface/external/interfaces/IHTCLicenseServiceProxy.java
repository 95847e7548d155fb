/*
 * Declares a license lookup by product name and expiry date, returning an array.
 */
package com.obreza.ude.eclipse.htcinterface.external.interfaces;

import java.util.Date;

public interface IHTCLicenseServiceProxy {
    public IHTCLicenseProxy[] findLicenses(String productName, Date expDate);
}
