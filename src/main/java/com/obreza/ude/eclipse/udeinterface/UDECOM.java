package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;

/**
 * UDECOM
 * 
 *
 */
public class UDECOM extends COM
{
	/**
	 * Defaults to true; while true, every final Release of an IUdeJavaCOMInterfaceImpl calls
	 * CoFreeUnusedLibraries for the whole process.
	 */
	private static boolean FreeUnusedLibraries = true;
	
	/**
	 * UDEFreeUnusedLibraries()
	 * 
	 * Note: If there are other libraries that would normally be free'd by an
	 * explicit call to CoFreeUnusedLibraries() elsewhere in the Eclipse
	 * framework / plugins, then calling this method here may cause cause
	 * problems in calling programs.
	 */
	public static void UDEFreeUnusedLibraries()
	{
		if (FreeUnusedLibraries == true)
		{
			CoFreeUnusedLibraries();
		}
		return;
	}
}
