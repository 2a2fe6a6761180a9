package com.dratetro.dms.utils;

/**
 * Thrown when a Dms XML document is not well-formed.
 *
 */
public class BadDMSXMLException extends Exception {

	public BadDMSXMLException(String message, Throwable cause) {
		super(message, cause);
	}
}
