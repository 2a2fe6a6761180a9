package com.dratetro.dms.upgrade;

import java.util.List;

/**
 * Allows the caller to read the result of the profile parameters resolve phase
 * done by the Dms-Broker service upgrade process.
 *
 */
public interface IResolvedParameterResultReader {
	/**
	 * Returns one entry per parameter of the named profile, each carrying its stored outcome.
	 */
	List<IResolvedParameter> resolvedProfileParameters(String serviceName, String profileName);
}
