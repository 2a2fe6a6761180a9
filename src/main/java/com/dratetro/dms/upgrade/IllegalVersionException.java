package com.dratetro.dms.upgrade;

/**
 * Thrown when a version string does not conform to the major.minor.micro[.qualifier] form.
 *
 */
public class IllegalVersionException extends Exception {

	public IllegalVersionException(String message) {
		super(message);
	}

	public IllegalVersionException(String message, Throwable cause) {
		super(message, cause);
	}
}
