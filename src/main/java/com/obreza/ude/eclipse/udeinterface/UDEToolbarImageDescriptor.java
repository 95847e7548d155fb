package com.obreza.ude.eclipse.udeinterface;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;

/**
 * UDEToolbarImageDescriptor
 * 
 * Image of a UDE toolbar button. UDE passes the bitmap stream Base64 encoded
 * in a BSTR, which belongs to the caller only during the call, so the image is
 * decoded in the constructor.
 *
 */
public class UDEToolbarImageDescriptor extends ImageDescriptor
{
	private ImageData m_ImageData;

	public UDEToolbarImageDescriptor(long wszBitmapStreamBase64)
	{
		String strBitmapStream = IUdeJavaCOMInterfaceImpl.ConvertBSTRInputValue(wszBitmapStreamBase64);
		// The MIME decoder skips line breaks in the Base64 text; other invalid input throws
		// IllegalArgumentException from the constructor.
		byte[] bitmapStream = Base64.getMimeDecoder().decode(strBitmapStream);
		m_ImageData = new ImageData(new ByteArrayInputStream(bitmapStream));
	}

	@Override
	public ImageData getImageData(int zoom)
	{
		// Only the 100% bitmap exists; other zooms get null, meaning no image at that zoom.
		return (zoom == 100) ? m_ImageData : null;
	}
}
