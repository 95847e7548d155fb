/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.COM on Linux: the COM calls the project
 * makes, done on the simulated memory of win32.com.standin.Memory. VtblCall has exactly the
 * argument lists the project calls (Dispatch does the call); CoCreateInstance creates the server
 * objects registered in win32.com.standin.Registry.
 */
package org.eclipse.swt.internal.ole.win32;

import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.internal.win32.RECT;

import win32.com.standin.Dispatch;
import win32.com.standin.Memory;
import win32.com.standin.Registry;

/**
 * Imitates SWT's COM calls on Linux on simulated memory: strings, GUIDs and DISPPARAMS are read
 * and written through Memory, and vtable calls and object creation go to Dispatch and Registry
 * instead of native code.
 */
public class COM extends OS {
	public static final int S_OK = 0;
	public static final int E_NOTIMPL = 0x80004001;
	public static final int E_NOINTERFACE = 0x80004002;
	public static final int E_POINTER = 0x80004003;
	public static final int E_INVALIDARG = 0x80070057;
	public static final int REGDB_E_CLASSNOTREG = 0x80040154;

	public static final GUID IIDIUnknown = guid("{00000000-0000-0000-C000-000000000046}");
	public static final GUID IIDIDispatch = guid("{00020400-0000-0000-C000-000000000046}");
	public static final GUID IIDIConnectionPointContainer = guid("{B196B284-BAB4-101A-B69C-00AA00341D07}");

	private static GUID guid(String text) {
		GUID guid = new GUID();
		IIDFromString(text.toCharArray(), guid);
		return guid;
	}

	/**
	 * Unlike the Windows call that SWT wraps, pUnkOuter and dwClsContext are ignored here: the
	 * object comes from Registry by class id, is asked for riid through slot 0, and its creation
	 * reference is released through slot 2.
	 */
	public static final int CoCreateInstance(GUID rclsid, long pUnkOuter, int dwClsContext, GUID riid, long[] ppv) {
		Dispatch.noteUIThread();
		long unknown = Registry.create(rclsid.toString(), null);
		if (unknown == 0) {
			return REGDB_E_CLASSNOTREG;
		}
		int rc = VtblCall(0, unknown, riid, ppv);
		VtblCall(2, unknown);
		return rc;
	}

	/**
	 * An empty body in this stub, whereas SWT passes the call to Windows, which unloads libraries
	 * no longer in use.
	 */
	public static final void CoFreeUnusedLibraries() {
	}

	/** Parses "{xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}" (up to a NUL). */
	public static final int IIDFromString(char[] lpsz, GUID lpiid) {
		String text = new String(lpsz);
		int end = text.indexOf('\0');
		text = (end >= 0) ? text.substring(0, end) : text;
		if (!text.matches("\\{\\p{XDigit}{8}-\\p{XDigit}{4}-\\p{XDigit}{4}-\\p{XDigit}{4}-\\p{XDigit}{12}\\}")) {
			return E_INVALIDARG;
		}
		String hex = text.replaceAll("[{}-]", "");
		lpiid.Data1 = (int) Long.parseLong(hex.substring(0, 8), 16);
		lpiid.Data2 = (short) Integer.parseInt(hex.substring(8, 12), 16);
		lpiid.Data3 = (short) Integer.parseInt(hex.substring(12, 16), 16);
		for (int i = 0; i < 8; i++) {
			lpiid.Data4[i] = (byte) Integer.parseInt(hex.substring(16 + 2 * i, 18 + 2 * i), 16);
		}
		return S_OK;
	}

	public static final int CLSIDFromString(char[] lpsz, GUID pclsid) {
		return IIDFromString(lpsz, pclsid);
	}

	public static final boolean IsEqualGUID(GUID rguid1, GUID rguid2) {
		return rguid1.toString().equals(rguid2.toString());
	}

	/** A BSTR: the byte length in the 4 bytes before the characters, then a NUL. */
	public static final long SysAllocString(char[] sz) {
		int length = 0;
		while (length < sz.length && sz[length] != 0) {
			length++;
		}
		long block = Memory.alloc(4 + 2 * length + 2);
		Memory.writeInt(block, 2 * length);
		long[] chars = new long[length];
		for (int i = 0; i < length; i++) {
			chars[i] = sz[i];
		}
		Memory.writeValues(block + 4, chars, 2, 2 * length);
		return block + 4;
	}

	public static final void SysFreeString(long bstr) {
		if (bstr != 0) {
			Memory.free(bstr - 4);
		}
	}

	public static final int SysStringByteLen(long bstr) {
		return (bstr == 0) ? 0 : Memory.readInt(bstr - 4);
	}

	/**
	 * Length is ignored in this stub, unlike SWT, which copies that many bytes.
	 */
	public static final void MoveMemory(GUID Destination, long SourcePtr, int Length) {
		Dispatch.readGUID(SourcePtr, Destination);
	}

	/**
	 * Length is ignored here too; the fields are read at fixed offsets.
	 */
	public static final void MoveMemory(DISPPARAMS Destination, long SourcePtr, int Length) {
		long[] values = Memory.readValues(SourcePtr, 2, 8, 16);
		Destination.rgvarg = values[0];
		Destination.rgdispidNamedArgs = values[1];
		Destination.cArgs = Memory.readInt(SourcePtr + 16);
		Destination.cNamedArgs = Memory.readInt(SourcePtr + 20);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl) {
		return Dispatch.call(fnNumber, ppVtbl);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, RECT arg0) {
		return Dispatch.call(fnNumber, ppVtbl, arg0);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, char[] arg0) {
		return Dispatch.call(fnNumber, ppVtbl, arg0);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0) {
		return Dispatch.call(fnNumber, ppVtbl, arg0);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int[] arg0) {
		return Dispatch.call(fnNumber, ppVtbl, arg0);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0) {
		return Dispatch.call(fnNumber, ppVtbl, arg0);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long[] arg0) {
		return Dispatch.call(fnNumber, ppVtbl, arg0);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, int arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, int[] arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, long arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, long[] arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, int arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, int[] arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, long arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, long[] arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, int arg1, long arg2) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, int arg1, long[] arg2) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, long arg1, int[] arg2) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, int arg1, long arg2) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, int arg1, long[] arg2) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, long arg1, int arg2) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, int arg0, long arg1, int arg2, long[] arg3) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2, arg3);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, long arg0, int arg1, int arg2, long[] arg3) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1, arg2, arg3);
	}

	public static final int VtblCall(int fnNumber, long ppVtbl, GUID arg0, long[] arg1) {
		return Dispatch.call(fnNumber, ppVtbl, arg0, arg1);
	}
}
