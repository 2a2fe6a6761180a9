package com.dratetro.dms.utils;

/**
 * The result of a Dms-Broker call.
 *
 */
public enum DMSResult {
	success,
	errNoServiceExists,
	errNoProfileExists,
	errSameVersionServiceExists,
	errLowerVersionServiceExists,
	errHigherVersionServiceExists,
	errNonConformantVersionService
}
