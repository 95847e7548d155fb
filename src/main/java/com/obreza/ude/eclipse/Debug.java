package com.obreza.ude.eclipse;

/**
 * This class should be used for all debug related stuff. Dependent on flags,
 * debug informations for different aspects can be generated. To find out what
 * flags are used, one can search for the m_bTRACE.
 * 
 * Nevertheless, all debug switches should be disabled for the next release
 * build (to a void performance impact).
 */
public class Debug {

	/**
	 * As a compile-time constant false, code guarded by this flag is dropped by the compiler.
	 */
	public static final boolean	m_bTRACE= false;

	/**
	 * This function is used for all trace outputs. Currently no output is
	 * generated.
	 * 
	 * @param strString
	 *            the String to be traced
	 */
	public static void TRACE(final String strString) {
	}

}
