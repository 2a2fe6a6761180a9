package com.dratetro.dms.upgrade;

import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.Profile;

/**
 * This class is responsible for adding the necessary details to the parameters in
 * a profile so that when the profile is saved in the Dms-Db with a new version of a service
 * descriptor file (it contains details about the service, eg. name, contract version,
 * parameter details), the profile is valid against the new service descriptor file.
 *
 */
public interface IProfileParameterCreator {
	/**
	 * ProfileParameterCreator appends to the profile's existing parameter list and returns the
	 * same profile instance.
	 */
	public Profile addMissingProfileParameter(Profile profile, 
			Parameter parameterDeclaration, 
			String subJobID);
	}
