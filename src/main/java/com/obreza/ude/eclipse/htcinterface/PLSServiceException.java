/*
 * Checked exception that ExtensionLoader raises when the extension registry, an extension point or
 * a required argument is missing.
 */
package com.obreza.ude.eclipse.htcinterface;

public class PLSServiceException extends Exception {
	private static final long serialVersionUID = -5625328077478336052L;

	public PLSServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	public PLSServiceException(String message) {
		super(message);
	}

	public PLSServiceException(Throwable cause) {
		super(cause);
	}
}
