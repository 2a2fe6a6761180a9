package com.dratetro.dms.upgrade;

/**
 * Should be used to create an object implementing the IProfileParameterCreator interface.
 *
 */
public class ProfileParameterCreatorFactory {

	/**
	 * Returns an object which implements the IProfileParameterCreator interface.
	 * 
	 * @param defaultValues an object, which implements the IDefaultParameterValue interface.
	 * 
	 * @return an object, which implements the profile parameter creator interface.
	 */
	public static IProfileParameterCreator createParameterCreator(IDefaultParameterValue defaultValues) {
		// Returns a new creator on every call. defaultValues is not checked here and is first used
		// when a parameter is created.
		return new ProfileParameterCreator(defaultValues);		
	}
}
