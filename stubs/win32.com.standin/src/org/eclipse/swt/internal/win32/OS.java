/*
 * Stand-in for SWT's org.eclipse.swt.internal.win32.OS on Linux: the Win32 calls the project
 * makes, on the simulated memory of win32.com.standin.Memory (little-endian; a copy longer than
 * its Java array is clamped to the array).
 */
package org.eclipse.swt.internal.win32;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

import win32.com.standin.Dispatch;
import win32.com.standin.Memory;

public class OS {
	public static final int PTR_SIZEOF = 8;
	public static final int GMEM_ZEROINIT = 0x40;
	public static final int TB_HITTEST = 0x445;

	public static final int MSG_sizeof() {
		return 48;
	}

	/**
	 * Only records the UI display and returns 0; no OLE library is initialized as by the Win32
	 * call.
	 */
	public static final int OleInitialize(long pvReserved) {
		Dispatch.noteUIThread();
		return 0;
	}

	/**
	 * uFlags is ignored; every simulated block starts zeroed anyway.
	 */
	public static final long GlobalAlloc(int uFlags, int dwBytes) {
		return Memory.alloc(dwBytes);
	}

	public static final long GlobalFree(long hMem) {
		Memory.free(hMem);
		return 0;
	}

	public static final void MoveMemory(long Destination, long[] Source, int Length) {
		Memory.writeValues(Destination, Source, Math.min(Length, 8), Length);
	}

	public static final void MoveMemory(long Destination, int[] Source, int Length) {
		long[] values = new long[Source.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = Source[i];
		}
		Memory.writeValues(Destination, values, 4, Length);
	}

	public static final void MoveMemory(long Destination, short[] Source, int Length) {
		long[] values = new long[Source.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = Source[i];
		}
		Memory.writeValues(Destination, values, 2, Length);
	}

	public static final void MoveMemory(char[] Destination, long SourcePtr, int Length) {
		long[] values = Memory.readValues(SourcePtr, Math.min(Destination.length, Length / 2), 2, Length);
		for (int i = 0; i < values.length; i++) {
			Destination[i] = (char) values[i];
		}
	}

	public static final void MoveMemory(short[] Destination, long SourcePtr, int Length) {
		long[] values = Memory.readValues(SourcePtr, Math.min(Destination.length, Length / 2), 2, Length);
		for (int i = 0; i < values.length; i++) {
			Destination[i] = (short) values[i];
		}
	}

	public static final void MoveMemory(int[] Destination, long SourcePtr, int Length) {
		long[] values = Memory.readValues(SourcePtr, Math.min(Destination.length, Length / 4), 4, Length);
		for (int i = 0; i < values.length; i++) {
			Destination[i] = (int) values[i];
		}
	}

	public static final void MoveMemory(long[] Destination, long SourcePtr, int Length) {
		long[] values = Memory.readValues(SourcePtr, Math.min(Destination.length, Length / 8), 8, Length);
		System.arraycopy(values, 0, Destination, 0, values.length);
	}

	/**
	 * TB_HITTEST, answered from the SWT ToolBar that owns the handle: the index of the button
	 * under the point, or -1.
	 */
	public static final long SendMessage(long hWnd, int Msg, int wParam, POINT lParam) {
		// Any other message, or a call off the UI thread, returns 0 and reaches no window.
		Display display = Display.getCurrent();
		Widget widget = (display != null) ? display.findWidget(hWnd) : null;
		if (Msg == TB_HITTEST && widget instanceof ToolBar) {
			ToolBar toolbar = (ToolBar) widget;
			ToolItem item = toolbar.getItem(new Point(lParam.x, lParam.y));
			return (item != null) ? toolbar.indexOf(item) : -1;
		}
		return 0;
	}
}
