/*
 * Declares read access to one license: expiry and maintenance-start dates, each as Date and as
 * String, host ID, message, numeric code, status flags and feature names.
 */
package com.obreza.ude.eclipse.htcinterface.external.interfaces;

import java.util.Date;

public interface IHTCLicenseProxy {
    public String getExpDateString();

    public Date getExpDate();

    public boolean getLicenseExpired();

    public String getMaintenanceStartDateString();

    public Date getMaintenanceStartDate();

    public String getHostID();
    
    public String getMessage();
    
    public int getCode();

    public boolean isLicenseOkay();

    public String[] getFeatureList();

    public boolean containsThisFeature(String feature);
}
