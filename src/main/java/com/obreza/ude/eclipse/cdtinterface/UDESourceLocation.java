package com.obreza.ude.eclipse.cdtinterface;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A source line as UDE describes it, "' { <module path> } .<line>';<module name>;...", taken apart
 * into the module path, the line and the module name. UDE uses this form for breakpoints and for
 * instruction pointer locations.
 *
 * The breakpoint converter that extends this class is an inner class of UDEBreakpointConnector, so
 * no member here may take the name of a member of that class (m_AsynchLaunchObject,
 * m_BreakpointManager, getDebuggerConnector(), ...): the inherited one would hide it.
 */
public class UDESourceLocation
{
	/** Module path, line and (optional) module name of a UDE location description */
	private static final Pattern UDE_LOCATION_DESCR = Pattern.compile("^'\\s*\\{\\s*(.*?)\\s*\\}\\s*\\.(\\d+)'(?:;([^;]*))?");

	/** -1 while the line is unknown */
	protected int                               m_iLineNumber                   = -1;
	protected String                            m_strSourceModulePath           = null;
	protected String                            m_strSourceModuleName           = null;
	/** The description UDE gave for this location */
	protected String                            m_strUDELocationDescr           = null;
	protected UDELaunchConfigurationSettings    m_LaunchConfigurationSettings   = null;

	public UDESourceLocation(UDEAsynchLaunchObject AsynchLaunchObj)
	{
		// Only the settings are kept, not the launch object.
		m_LaunchConfigurationSettings = AsynchLaunchObj.getLaunchConfigurationSettings();
	}

	/**
	 * Keeps the UDE description and takes path, line and module name from it. A description of
	 * another form leaves the location invalid.
	 */
	public void setNewDescription(String strUDELocationDescr)
	{
		// Everything is reset first, so a description that does not match keeps nothing of the
		// previous location.
		m_strUDELocationDescr = strUDELocationDescr;
		m_strSourceModulePath = null;
		m_iLineNumber = -1;
		m_strSourceModuleName = null;

		Matcher LocationDescr = matchLocationDescr(strUDELocationDescr);
		if (LocationDescr != null)
		{
			m_strSourceModulePath = LocationDescr.group(1);
			// A line with more digits than an int holds makes parseInt throw out of this method.
			m_iLineNumber = Integer.parseInt(LocationDescr.group(2));
			m_strSourceModuleName = LocationDescr.group(3);
		}
	}

	/**
	 * Sets the module path from a CDT source handle: the handle itself if that file exists, else
	 * the best matching source of the C project.
	 * @return true if a module path was found
	 */
	public boolean validateSourcePath(String strSourceHandle)
	{
		if (strSourceHandle == null)
			return false;

		// A handle that names an existing file is taken unchanged; anything else is searched in
		// the C project and may give null.
		if (new File(strSourceHandle).isFile())
			m_strSourceModulePath = strSourceHandle;
		else
			m_strSourceModulePath = m_LaunchConfigurationSettings.findSourcePathOfModule(strSourceHandle);

		return (m_strSourceModulePath != null);
	}

	/**
	 * True for the same UDE description (case is ignored), or for a description of the same module
	 * path and line, since UDE may send the other fields of a location changed.
	 */
	public boolean isThisLocation(String strUDELocationDescr)
	{
		if ((m_strUDELocationDescr != null) && m_strUDELocationDescr.equalsIgnoreCase(strUDELocationDescr))
			return true;

		Matcher LocationDescr = matchLocationDescr(strUDELocationDescr);
		// The module name and the rest of the description do not take part; the path is compared
		// ignoring case.
		return (LocationDescr != null) && isValid()
			&& LocationDescr.group(1).equalsIgnoreCase(m_strSourceModulePath)
			&& (Integer.parseInt(LocationDescr.group(2)) == m_iLineNumber);
	}

	/**
	 * True when module path and line are known.
	 */
	public boolean isValid()
	{
		return (m_strSourceModulePath != null) && (m_iLineNumber != -1);
	}

	private static Matcher matchLocationDescr(String strUDELocationDescr)
	{
		if (strUDELocationDescr == null)
			return null;

		Matcher LocationDescr = UDE_LOCATION_DESCR.matcher(strUDELocationDescr);
		return LocationDescr.find() ? LocationDescr : null;
	}
}
