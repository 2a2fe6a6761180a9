package com.dratetro.dms.upgrade;

/**
 * Allows the operator to lookup profiles and parameters that were 
 * resolved by the upgrade function of the Dms-Broker service.
 *
 */
public interface IResolvedParameterLookup {
	/**
	 * Both lookups count only parameters whose outcome is not NONE.
	 */
	public boolean profileHasResolvedParameters(String serviceName, String profileName);
	public boolean profileParameterWasResolved(String serviceName,
												String profileName, 
												String parameterName, 
												String subjobID);
}
