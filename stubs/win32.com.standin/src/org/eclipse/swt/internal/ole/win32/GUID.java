/*
 * Stand-in for SWT's org.eclipse.swt.internal.ole.win32.GUID: a COM GUID, 16 bytes in memory.
 */
package org.eclipse.swt.internal.ole.win32;

public class GUID {
	public int Data1;
	public short Data2;
	public short Data3;
	public byte[] Data4 = new byte[8];
	public static final int sizeof = 16;

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(String.format("{%08X-%04X-%04X-", Data1, Data2 & 0xFFFF, Data3 & 0xFFFF));
		for (int i = 0; i < 8; i++) {
			text.append(String.format(i == 2 ? "-%02X" : "%02X", Data4[i] & 0xFF));
		}
		return text.append('}').toString();
	}
}
