package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;

/**
 * CComBSTRInputParameter
 * 
 * Holds a string as a BSTR so that it can be passed as an input parameter of
 * a COM call. The BSTR belongs to this object and is freed by Dispose.
 *
 */
public class CComBSTRInputParameter
{
	private long m_pBSTR = 0;		// BSTR made from the string, 0 for a null string

	public CComBSTRInputParameter(String strValue)
	{
		if (strValue != null)
		{
			// The extra char stays zero and terminates the string for SysAllocString.
			char[] buffer = new char[strValue.length() + 1];
			strValue.getChars(0, strValue.length(), buffer, 0);
			// SysAllocString copies the buffer, so the Java array is not needed after the call.
			m_pBSTR = COM.SysAllocString(buffer);
		}
	}
	
	public long GetBSTRPointer()
	{
		return m_pBSTR;
	}
	
	public void Dispose()
	{
		// Zeroing makes a second Dispose do nothing and GetBSTRPointer return 0.
		if (0 != m_pBSTR)
		{
			COM.SysFreeString(m_pBSTR);
			m_pBSTR = 0;
		}
	}
}
