/*
 * Stand-in for the Windows registry of COM classes: the server objects of this stand-in are
 * registered under their CLSID and ProgID; CoCreateInstance and OleControlSite create them here.
 */
package win32.com.standin;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.widgets.Composite;

import win32.com.standin.engine.DebugEngine;

public final class Registry {
	private static final Map<String, Function<Composite, ComServer>> CLASSES = new HashMap<>();

	static {
		DebugEngine.register();
	}

	private Registry() {
	}

	/** Registers a server class; the factory gets the control site, or null for CoCreateInstance. */
	public static void register(String clsid, String progId, Function<Composite, ComServer> factory) {
		CLASSES.put(clsid.toUpperCase(), factory);
		if (progId != null) {
			CLASSES.put(progId.toUpperCase(), factory);
		}
	}

	/** Creates the server of that CLSID or ProgID; its IUnknown with one reference, or 0. */
	public static long create(String clsidOrProgId, Composite site) {
		Function<Composite, ComServer> factory = CLASSES.get(clsidOrProgId.toUpperCase());
		if (factory == null) {
			return 0;
		}
		ComServer server = factory.apply(site);
		long[] unknown = new long[1];
		COM.VtblCall(0, server.getAddress(), COM.IIDIUnknown, unknown);
		return unknown[0];
	}
}
