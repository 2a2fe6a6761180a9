package com.dratetro.dms.upgrade;

/**
 * Returns a default value for an input parameter, based on
 * the service name and parameter name.
 *
 */
public interface IDefaultParameterValue {
	/**
	 * ProfileParameterCreator uses this to fill the value of each parameter it adds to a profile.
	 */
	public String defaultParameterValue(String serviceName, String parameterName);
}
