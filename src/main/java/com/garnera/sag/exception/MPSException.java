package com.garnera.sag.exception;

/**
 * Checked exception of the gateway's utilities, carrying the failure that caused it.
 */
public class MPSException extends Exception {

	public MPSException(Throwable cause) {
		super(cause);
	}

}
