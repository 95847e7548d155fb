/*
 * Derives a UDE license key from a base key when an external license proxy confirms the matching
 * product feature. The constructor fetches the proxy, parses the release date and decodes the base
 * key. RequestLicenseKey then checks key validity, feature availability and maintenance coverage
 * in that order and returns null on any failure.
 */
package com.obreza.ude.eclipse.cdtinterface;

import com.obreza.ude.eclipse.Activator;
import com.obreza.ude.eclipse.htcinterface.external.interfaces.IHTBridgeServiceProviderProxy;
import com.obreza.ude.eclipse.udeinterface.UDELicenseKey;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class UDELicenseRequestHandler
{
	private String _strArchitecture = null;
	private String _strInterfaceName = null;
	private Calendar _UDEMaintenanceEndDate = null;
	private String _strBaseKey = null;
	private UDELicenseKey _BaseLicKey = null;
	private int _UDEFeatureFlags = 0;
	private IHTBridgeServiceProviderProxy _HTCLicenseProxy = null;
	private final static int STD_RLM_KEY_SERNO = 256579;
	
	public UDELicenseRequestHandler(
		String wszArchitecture,
		String wszInterfaceName,
		String wszUDEReleaseDate,
		String wszBaseKey)
	{
		_HTCLicenseProxy = Activator.getDefault().getHtBridgeServiceProviderProxy();
		// Holds the parsed release date, in CET with German locale, against which the proxy's
		// maintenance end date is compared; if parsing fails, it keeps the current time from
		// Calendar.getInstance.
		_UDEMaintenanceEndDate = Calendar.getInstance(TimeZone.getTimeZone("CET"), Locale.GERMAN);
		_strArchitecture = wszArchitecture;
		_strInterfaceName = wszInterfaceName;
		// Convert string to standard calendar date
		DateFormat dFmt = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.GERMAN);
		dFmt.setTimeZone(TimeZone.getTimeZone("CET"));
		try
		{
			_UDEMaintenanceEndDate.setTime(dFmt.parse(wszUDEReleaseDate));
		} catch (ParseException e)
		{
		}
		_strBaseKey = wszBaseKey;
		_BaseLicKey = new UDELicenseKey(_strBaseKey);
	}
	
	public String RequestLicenseKey()
	{
		if (_BaseLicKey.IsValid() && _HTCLicenseProxy != null)
		{
			// Base key contains no errors, license proxy is available
			// Test if HT-Cross contains the needed features in a valid way.
			String strUDEProduct = GenerateLicenseFeature();
			if (_HTCLicenseProxy.isLicenseValid(strUDEProduct))
			{
				// Solution with "RLM" Proxy
				// Read out HTC maintenance end date
				GregorianCalendar LicDate = _HTCLicenseProxy.getLicenseMaintenanceEndDate(strUDEProduct);
				// A maintenance end date equal to or later than the release date passes; an
				// earlier one returns null.
				if (LicDate.compareTo(_UDEMaintenanceEndDate) >= 0)
				{
					// Ok - this HT-Cross version is a maintained version
					UDELicenseKey _ResultingLicKey =
						new UDELicenseKey(
							_BaseLicKey.Processor(),
							STD_RLM_KEY_SERNO,
							_UDEFeatureFlags,
							_BaseLicKey.Version());
					return _ResultingLicKey.Key();
				} else
				{
					return null;
				}
			} else
			{
				return null;
			}
		} else
		{
			return null;
		}
	}
	
	private String GenerateLicenseFeature()
	{
		// For architecture "X" and interface "Y" this yields "UDE.X.Y", the feature name checked
		// with the proxy.
		return String.format(
			"UDE.%1$s.%2$s",
			_strArchitecture,
			_strInterfaceName);
	}
}
