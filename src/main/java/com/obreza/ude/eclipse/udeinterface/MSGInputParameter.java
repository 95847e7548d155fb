package com.obreza.ude.eclipse.udeinterface;

import org.eclipse.swt.internal.ole.win32.COM;
import org.eclipse.swt.internal.win32.MSG;
import org.eclipse.swt.internal.win32.OS;

/**
 * Copies a MSG structure into globally allocated memory so that it can be
 * passed on as a pointer.
 *
 */
public class MSGInputParameter 
{
	private long lpInputMsg = 0;
	
	public MSGInputParameter(MSG message)
	{
		// The 64-bit MSG layout of 48 bytes: hwnd, message with 4 bytes of padding, wParam, lParam,
		// time, pt.x, pt.y and lPrivate; the 64-bit values are split into low and high halves.
		int[] msg = { 	(int)message.hwnd,
						(int)(message.hwnd >> 32),
						message.message,
						0,
						(int)message.wParam,
						(int)(message.wParam >> 32 ),
						(int)message.lParam,
						(int)( message.lParam >> 32 ),
						message.time,
						message.x,
						message.y,
						0 };
		
		// The caller must call Dispose to free this global block; GetPointer returns 0 after that.
		lpInputMsg = OS.GlobalAlloc(OS.GMEM_ZEROINIT, OS.MSG_sizeof());
		COM.MoveMemory(lpInputMsg, msg, OS.MSG_sizeof());
		
	}
	
	public long GetPointer()
	{
		return lpInputMsg;
	}
	
	public void Dispose()
	{
		if(0 != lpInputMsg)
		{
			OS.GlobalFree(lpInputMsg);
			lpInputMsg = 0;
		}
	}

}
