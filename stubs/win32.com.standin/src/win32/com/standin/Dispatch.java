/*
 * Stand-in for the COM call mechanism: COM.VtblCall(slot, interface pointer, ...) reaches the
 * COMObject at that address. Java arrays, GUIDs and RECTs are copied into the simulated memory
 * for the call and the arrays are copied back after it; every call runs on the SWT UI thread, as
 * a single-threaded COM apartment delivers it.
 */
package win32.com.standin;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.COMObject;
import org.eclipse.swt.internal.ole.win32.GUID;
import org.eclipse.swt.internal.win32.RECT;
import org.eclipse.swt.widgets.Display;

public final class Dispatch {
	private static Display uiDisplay;

	private Dispatch() {
	}

	/** Remembers the UI thread's display when called on it. */
	public static void noteUIThread() {
		Display display = Display.getCurrent();
		if (display != null) {
			uiDisplay = display;
		}
	}

	/** Runs the code on the UI thread. */
	public static void onUIThread(Runnable code) {
		noteUIThread();
		Display display = uiDisplay;
		// With no display noted, or a disposed one, code runs on the calling thread; a non-UI
		// caller otherwise blocks in syncExec.
		if (Display.getCurrent() == null && display != null && !display.isDisposed()) {
			display.syncExec(code);
		} else {
			code.run();
		}
	}

	public static int call(int slot, long address, Object... args) {
		COMObject target = COMObject.find(address);
		// An address with no COMObject gives E_POINTER, where a call through an unknown pointer on
		// Windows has no defined result.
		if (target == null) {
			return COM.E_POINTER;
		}
		long[] values = new long[args.length];
		for (int i = 0; i < args.length; i++) {
			values[i] = toMemory(args[i]);
		}
		long[] result = new long[1];
		try {
			onUIThread(() -> result[0] = target.callMethod(slot, values));
		} finally {
			for (int i = 0; i < args.length; i++) {
				fromMemory(args[i], values[i]);
			}
		}
		return (int) result[0];
	}

	private static long toMemory(Object arg) {
		if (arg instanceof Integer) {
			return (Integer) arg;
		}
		if (arg instanceof Long) {
			return (Long) arg;
		}
		if (arg == null) {
			return 0;
		}
		long address;
		if (arg instanceof int[]) {
			int[] array = (int[]) arg;
			address = Memory.alloc(array.length * 4);
			long[] copy = new long[array.length];
			for (int i = 0; i < array.length; i++) {
				copy[i] = array[i];
			}
			Memory.writeValues(address, copy, 4, array.length * 4);
		} else if (arg instanceof long[]) {
			long[] array = (long[]) arg;
			address = Memory.alloc(array.length * 8);
			Memory.writeValues(address, array, 8, array.length * 8);
		} else if (arg instanceof char[]) {
			char[] array = (char[]) arg;
			address = Memory.alloc(array.length * 2);
			long[] copy = new long[array.length];
			for (int i = 0; i < array.length; i++) {
				copy[i] = array[i];
			}
			Memory.writeValues(address, copy, 2, array.length * 2);
		} else if (arg instanceof GUID) {
			address = Memory.alloc(GUID.sizeof);
			writeGUID(address, (GUID) arg);
		} else if (arg instanceof RECT) {
			RECT rect = (RECT) arg;
			address = Memory.alloc(16);
			Memory.writeValues(address, new long[] {rect.left, rect.top, rect.right, rect.bottom}, 4, 16);
		} else {
			throw new IllegalArgumentException("no COM form for " + arg.getClass());
		}
		return address;
	}

	private static void fromMemory(Object arg, long address) {
		if (arg instanceof int[]) {
			int[] array = (int[]) arg;
			long[] values = Memory.readValues(address, array.length, 4, array.length * 4);
			for (int i = 0; i < array.length; i++) {
				array[i] = (int) values[i];
			}
		} else if (arg instanceof long[]) {
			long[] array = (long[]) arg;
			System.arraycopy(Memory.readValues(address, array.length, 8, array.length * 8), 0, array, 0, array.length);
		}
		// Only blocks made by toMemory are freed; char[], GUID and RECT copies are dropped without
		// being read back.
		if (arg != null && !(arg instanceof Integer) && !(arg instanceof Long)) {
			Memory.free(address);
		}
	}

	public static void writeGUID(long address, GUID guid) {
		byte[] bytes = new byte[GUID.sizeof];
		for (int i = 0; i < 4; i++) {
			bytes[i] = (byte) (guid.Data1 >>> (8 * i));
		}
		bytes[4] = (byte) guid.Data2;
		bytes[5] = (byte) (guid.Data2 >>> 8);
		bytes[6] = (byte) guid.Data3;
		bytes[7] = (byte) (guid.Data3 >>> 8);
		System.arraycopy(guid.Data4, 0, bytes, 8, 8);
		Memory.write(address, bytes, GUID.sizeof);
	}

	public static void readGUID(long address, GUID guid) {
		byte[] bytes = Memory.read(address, GUID.sizeof);
		guid.Data1 = (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
		guid.Data2 = (short) ((bytes[4] & 0xFF) | (bytes[5] & 0xFF) << 8);
		guid.Data3 = (short) ((bytes[6] & 0xFF) | (bytes[7] & 0xFF) << 8);
		System.arraycopy(bytes, 8, guid.Data4, 0, 8);
	}
}
