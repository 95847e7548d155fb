/*
 * Stand-in for what a COM server's framework gives its objects on Windows: one reference count
 * for several interfaces, each interface at its own address (QueryInterface answers by IID),
 * connection points with Advise cookies, and events fired as IDispatch::Invoke on the advised
 * sinks with DISPPARAMS and a VARIANT array in memory (argument 0 last).
 */
package win32.com.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.COMObject;
import org.eclipse.swt.internal.ole.win32.GUID;

public class ComServer {
	private static final short VT_EMPTY = 0, VT_I4 = 3, VT_BSTR = 8, VT_BOOL = 11;

	/** The methods of one interface, from slot 3 on. */
	public interface Methods {
		long call(int slot, long[] args);
	}

	private final Map<String, COMObject> interfaces = new LinkedHashMap<>();
	private final Map<String, ConnectionPoint> points = new LinkedHashMap<>();
	private final COMObject unknown;
	private int refCount;

	protected ComServer() {
		unknown = newObject(null);
	}

	public long getAddress() {
		return unknown.getAddress();
	}

	protected long addInterface(GUID iid, Methods methods) {
		COMObject object = newObject(methods);
		interfaces.put(iid.toString(), object);
		return object.getAddress();
	}

	/** Makes this object an event source of that interface. */
	protected void addEvents(GUID iid) {
		if (points.isEmpty()) {
			addInterface(COM.IIDIConnectionPointContainer, (slot, args) -> slot == 4 ? findConnectionPoint(args[0], args[1]) : COM.E_NOTIMPL);
		}
		points.put(iid.toString(), new ConnectionPoint(iid));
	}

	private COMObject newObject(Methods methods) {
		return new COMObject(new int[0]) {
			@Override
			public long callMethod(int slot, long[] args) {
				switch (slot) {
				case 0:
					return queryInterface(args[0], args[1]);
				case 1:
					return ++refCount;
				case 2:
					return release();
				default:
					return (methods == null) ? COM.E_NOTIMPL : methods.call(slot, args);
				}
			}
		};
	}

	private int queryInterface(long riid, long ppv) {
		if (riid == 0 || ppv == 0) {
			return COM.E_INVALIDARG;
		}
		GUID iid = new GUID();
		COM.MoveMemory(iid, riid, GUID.sizeof);
		COMObject object = COM.IsEqualGUID(iid, COM.IIDIUnknown) ? unknown : interfaces.get(iid.toString());
		Memory.writeLong(ppv, (object != null) ? object.getAddress() : 0);
		if (object == null) {
			return COM.E_NOINTERFACE;
		}
		refCount++;
		return COM.S_OK;
	}

	private int release() {
		if (--refCount == 0) {
			for (ConnectionPoint point : points.values()) {
				point.object.dispose();
			}
			for (COMObject object : interfaces.values()) {
				object.dispose();
			}
			unknown.dispose();
			released();
		}
		return refCount;
	}

	/** Called when the last reference is gone. */
	protected void released() {
	}

	private int findConnectionPoint(long riid, long ppCP) {
		GUID iid = new GUID();
		COM.MoveMemory(iid, riid, GUID.sizeof);
		ConnectionPoint point = points.get(iid.toString());
		Memory.writeLong(ppCP, (point != null) ? point.object.getAddress() : 0);
		if (point == null) {
			return COM.E_NOINTERFACE;
		}
		refCount++;
		return COM.S_OK;
	}

	/**
	 * Fires the event to every advised sink; arguments are String (VT_BSTR), Integer (VT_I4) or
	 * Boolean (VT_BOOL). With {@code wantResult} the sinks get a result VARIANT, and the first
	 * sink's BSTR result is returned (null for an empty one).
	 */
	protected String fire(GUID iid, int dispId, boolean wantResult, Object... args) {
		ConnectionPoint point = points.get(iid.toString());
		String result = null;
		if (point == null) {
			return null;
		}
		for (Long sink : point.sinks.values().toArray(new Long[0])) {
			long variants = Memory.alloc(16 * Math.max(args.length, 1));
			for (int i = 0; i < args.length; i++) {
				writeVariant(variants + 16L * (args.length - 1 - i), args[i]);
			}
			long dispParams = Memory.alloc(24);
			Memory.writeLong(dispParams, variants);
			Memory.writeInt(dispParams + 16, args.length);
			long varResult = wantResult ? Memory.alloc(16) : 0;
			Dispatch.call(6, sink, dispId, 0L, 0, 1, dispParams, varResult, 0L, 0L);
			for (int i = 0; i < args.length; i++) {
				clearVariant(variants + 16L * i);
			}
			if (varResult != 0) {
				String value = (Memory.readValues(varResult, 1, 2, 2)[0] == VT_BSTR) ? bstr(Memory.readLong(varResult + 8)) : null;
				result = (result == null && value != null && !value.isEmpty()) ? value : result;
				clearVariant(varResult);
				Memory.free(varResult);
			}
			Memory.free(dispParams);
			Memory.free(variants);
		}
		return result;
	}

	private static void writeVariant(long variant, Object value) {
		if (value instanceof String) {
			Memory.writeValues(variant, new long[] {VT_BSTR}, 2, 2);
			Memory.writeLong(variant + 8, newBSTR((String) value));
		} else if (value instanceof Boolean) {
			Memory.writeValues(variant, new long[] {VT_BOOL, 0, 0, 0, (Boolean) value ? -1 : 0}, 2, 10);
		} else {
			Memory.writeValues(variant, new long[] {VT_I4}, 2, 2);
			Memory.writeInt(variant + 8, (Integer) value);
		}
	}

	private static void clearVariant(long variant) {
		if (Memory.readValues(variant, 1, 2, 2)[0] == VT_BSTR) {
			COM.SysFreeString(Memory.readLong(variant + 8));
		}
		Memory.writeValues(variant, new long[] {VT_EMPTY}, 2, 2);
	}

	/** The string of a BSTR ("" for 0); the BSTR stays the caller's. */
	public static String bstr(long bstr) {
		int bytes = COM.SysStringByteLen(bstr);
		char[] chars = new char[bytes / 2];
		COM.MoveMemory(chars, bstr, bytes);
		return new String(chars);
	}

	/** A new BSTR holding the string; the receiver frees it. */
	public static long newBSTR(String text) {
		return COM.SysAllocString((text + "\0").toCharArray());
	}

	private final class ConnectionPoint {
		private final Map<Integer, Long> sinks = new LinkedHashMap<>();
		private final COMObject object;
		private final GUID iid;
		private int nextCookie = 1;

		ConnectionPoint(GUID iid) {
			this.iid = iid;
			// Slots 0-2 reach the server's shared QueryInterface and count, so asking this object
			// for IConnectionPoint fails, unlike COM, where QueryInterface must answer for the
			// interface it is called on.
			this.object = newObject((slot, args) -> {
				switch (slot) {
				case 5:
					return advise(args[0], args[1]);
				case 6:
					return unadvise((int) args[0]);
				// GetConnectionInterface and GetConnectionPointContainer (slots 3 and 4) give
				// E_NOTIMPL here, unlike a COM connection point, which implements them.
				default:
					return COM.E_NOTIMPL;
				}
			});
		}

		private int advise(long pUnk, long pdwCookie) {
			long[] sink = new long[1];
			if (pUnk == 0 || COM.VtblCall(0, pUnk, iid, sink) != COM.S_OK) {
				return COM.E_NOINTERFACE;
			}
			int cookie = nextCookie++;
			sinks.put(cookie, sink[0]);
			Memory.writeInt(pdwCookie, cookie);
			return COM.S_OK;
		}

		private int unadvise(int cookie) {
			Long sink = sinks.remove(cookie);
			if (sink == null) {
				return COM.E_INVALIDARG;
			}
			COM.VtblCall(2, sink);
			return COM.S_OK;
		}
	}
}
