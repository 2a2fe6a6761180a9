package com.dratetro.dms.upgrade;

import java.util.Vector;

/**
 * Returns a vector with the valid values for an input parameter, based on
 * the service name and parameter name.
 *
 */
public interface IValidParameterValues {
	/**
	 * Returns the accepted values for one parameter of one service.
	 */
	public Vector<String> validParameterValues(String serviceName, String parameterName);
}
