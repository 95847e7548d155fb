/*
 * Shared identifier strings for the UDE CDT interface. Every one except the base is formed by
 * appending a dotted suffix to UDE_CDTINTF_ID, so changing the base renames them all.
 */
package com.obreza.ude.eclipse.cdtinterface;

public interface UDECDTInterfaceConstants {

	public static final String UDE_CDTINTF_ID			= "com.obreza.ude.eclipse.cdtinterface";
	public static final String UDE_WORKSPACE_ID			= UDE_CDTINTF_ID + ".workspace";
	//----------------------------------------------------------------------------------------
	public static final String UDE_TARGETCONFIG_ID 		= UDE_CDTINTF_ID + ".targetconfig";
	public static final String UDE_DIAGNOSTIC_OUTPUT_ID = UDE_CDTINTF_ID + ".diagnostic";
	//----------------------------------------------------------------------------------------
	public static final String UDE_PROJECT_ID			= UDE_CDTINTF_ID + ".project";
	public static final String UDE_C_PROJECT_ID			= UDE_CDTINTF_ID + ".cproject";
	
}
