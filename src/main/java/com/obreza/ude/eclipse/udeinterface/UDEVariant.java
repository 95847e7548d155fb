package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.ole.win32.VARIANT;
import org.eclipse.swt.internal.win32.OS;

/**
 * UDEVariant
 * 
 * A VARIANT value of the UDE interfaces (VT_EMPTY, VT_I4, VT_BOOL or VT_BSTR)
 * that is read from and written to a VARIANT in memory.
 *
 */
public class UDEVariant
{
	private static final short VT_EMPTY = 0;
	private static final short VT_I4 = 3;
	private static final short VT_BSTR = 8;
	private static final short VT_BOOL = 11;

	private short m_Type = VT_EMPTY;	// VARIANT type of the value
	private int m_iValue = 0;			// VT_I4 value
	private boolean m_bValue = false;	// VT_BOOL value
	private String m_strValue = "";		// VT_BSTR value

	public UDEVariant()
	{
	}

	public UDEVariant(boolean bValue)
	{
		m_Type = VT_BOOL;
		m_bValue = bValue;
	}

	/**
	 * Returns a VARIANT in global memory that holds this value; the caller frees
	 * it with GlobalFree.
	 */
	public long GetVariantPointer()
	{
		// Zeroed memory keeps the reserved words and unused value bytes at 0; a VT_EMPTY value
		// leaves the whole VARIANT zero.
		long pVariant = OS.GlobalAlloc(OS.GMEM_ZEROINIT, VARIANT.sizeof);
		getData(pVariant);
		return pVariant;
	}

	/**
	 * Reads the value from the VARIANT at pVariant. A BSTR stays owned by the
	 * VARIANT.
	 */
	public void setData(long pVariant)
	{
		short[] type = new short[1];
		// The type is the first two bytes; the value starts at byte 8, after three reserved shorts
		// (2 + 2 + 2 + 2).
		OS.MoveMemory(type, pVariant, 2);
		m_Type = type[0];
		switch (m_Type)
		{
		case VT_I4:
			int[] iValue = new int[1];
			OS.MoveMemory(iValue, pVariant + 8, 4);
			m_iValue = iValue[0];
			break;
		case VT_BOOL:
			short[] bValue = new short[1];
			OS.MoveMemory(bValue, pVariant + 8, 2);
			m_bValue = bValue[0] != 0;
			break;
		case VT_BSTR:
			long[] pBSTR = new long[1];
			OS.MoveMemory(pBSTR, pVariant + 8, OS.PTR_SIZEOF);
			// The text is copied into a Java string; the BSTR is not freed here.
			m_strValue = IUdeJavaCOMInterfaceImpl.ConvertBSTRInputValue(pBSTR[0]);
			break;
		default:
			// Unsupported types are kept as empty, so getString gives null.
			m_Type = VT_EMPTY;
			break;
		}
	}

	/**
	 * Writes the value into the VARIANT at pVariant. A BSTR is newly allocated
	 * and belongs to the receiver of the VARIANT.
	 */
	public void getData(long pVariant)
	{
		OS.MoveMemory(pVariant, new short[] {m_Type}, 2);
		switch (m_Type)
		{
		case VT_I4:
			OS.MoveMemory(pVariant + 8, new int[] {m_iValue}, 4);
			break;
		case VT_BOOL:
			// VARIANT_TRUE is -1
			OS.MoveMemory(pVariant + 8, new short[] {(short)(m_bValue ? -1 : 0)}, 2);
			break;
		case VT_BSTR:
			char[] buffer = new char[m_strValue.length() + 1];
			m_strValue.getChars(0, m_strValue.length(), buffer, 0);
			// The new BSTR is not freed by GlobalFree of the VARIANT from GetVariantPointer.
			OS.MoveMemory(pVariant + 8, new long[] {COM.SysAllocString(buffer)}, OS.PTR_SIZEOF);
			break;
		default:
			break;
		}
	}

	public String getString()
	{
		switch (m_Type)
		{
		case VT_I4:
			return Integer.toString(m_iValue);
		case VT_BOOL:
			return Boolean.toString(m_bValue);
		case VT_BSTR:
			return m_strValue;
		default:
			return null;
		}
	}

	/**
	 * Sets a VT_BSTR value; a null string gives an empty string.
	 */
	public void SetString(String strValue)
	{
		m_Type = VT_BSTR;
		m_strValue = (strValue != null) ? strValue : "";
	}

	public int getInt()
	{
		// VT_BSTR and empty values give the last int read or set, 0 if none.
		return (m_Type == VT_BOOL) ? (m_bValue ? 1 : 0) : m_iValue;
	}

	public boolean getBoolean()
	{
		// VT_BSTR and empty values give the last boolean read or set, false if none.
		return (m_Type == VT_I4) ? (m_iValue != 0) : m_bValue;
	}
}
