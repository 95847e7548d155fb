/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.COMObject: a Java object that is called
 * through a COM interface pointer. Each one gets its own address in the simulated memory;
 * COM.VtblCall on that address calls methodN for vtable slot N.
 */
package org.eclipse.swt.internal.ole.win32;

import java.util.HashMap;
import java.util.Map;

import win32.com.standin.Memory;

/**
 * Gives each object an 8-byte block of simulated memory and a map entry keyed by its address, so
 * the dispatcher can find it; SWT uses argCounts to build native callbacks, while this stub
 * ignores the argument.
 */
public class COMObject {
	private static final Map<Long, COMObject> OBJECTS = new HashMap<>();
	private long address;

	public COMObject(int[] argCounts) {
		address = Memory.alloc(8);
		synchronized (OBJECTS) {
			OBJECTS.put(address, this);
		}
	}

	public long getAddress() {
		return address;
	}

	/**
	 * This stub only drops the map entry and frees the block; SWT also frees the object's native
	 * callbacks.
	 */
	public void dispose() {
		synchronized (OBJECTS) {
			OBJECTS.remove(address);
		}
		Memory.free(address);
		address = 0;
	}

	/** The object at this interface address, or null. */
	public static COMObject find(long address) {
		synchronized (OBJECTS) {
			return OBJECTS.get(address);
		}
	}

	/** Calls the method of vtable slot {@code slot}; slots without a method answer E_NOTIMPL. */
	public long callMethod(int slot, long[] args) {
		switch (slot) {
		case 0: return method0(args);
		case 1: return method1(args);
		case 2: return method2(args);
		case 3: return method3(args);
		case 4: return method4(args);
		case 5: return method5(args);
		case 6: return method6(args);
		case 7: return method7(args);
		case 8: return method8(args);
		case 9: return method9(args);
		case 10: return method10(args);
		case 11: return method11(args);
		case 12: return method12(args);
		case 13: return method13(args);
		case 14: return method14(args);
		case 15: return method15(args);
		case 16: return method16(args);
		case 17: return method17(args);
		case 18: return method18(args);
		case 19: return method19(args);
		case 20: return method20(args);
		case 21: return method21(args);
		case 22: return method22(args);
		case 23: return method23(args);
		case 24: return method24(args);
		case 25: return method25(args);
		default: return COM.E_NOTIMPL;
		}
	}

	public long method0(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method1(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method2(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method3(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method4(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method5(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method6(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method7(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method8(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method9(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method10(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method11(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method12(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method13(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method14(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method15(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method16(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method17(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method18(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method19(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method20(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method21(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method22(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method23(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method24(long[] args) {
		return COM.E_NOTIMPL;
	}

	public long method25(long[] args) {
		return COM.E_NOTIMPL;
	}
}
