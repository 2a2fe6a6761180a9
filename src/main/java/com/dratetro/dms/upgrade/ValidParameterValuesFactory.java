package com.dratetro.dms.upgrade;

/**
 * Factory class for creating default values and valid value lists for parameters of each service.
 * 
 *
 */
public class ValidParameterValuesFactory {
	/**
	 * Each call returns a new instance with its own properties file load.
	 */
	public static IValidParameterValues createValidParameterValues() {
		return new ValidParameterValues();
	}
	public static IDefaultParameterValue createDefaultParameterValue() {
	    return new ValidParameterValues();
	}
	
}
