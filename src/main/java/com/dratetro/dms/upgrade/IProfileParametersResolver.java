package com.dratetro.dms.upgrade;

import com.dratetro.dms.utils.ParameterList;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceParameterList;

/**
 * This interface describes an object which is responsible for resolving (if necessary) 
 * the parameters in a Dms-Broker profile so that they match the parameter declaration in a
 * new version of a service descriptor file (that contains details about the service, 
 * eg. name, contract version, parameter details) - usually caused by updating the version
 * of a Dms service. 
 *
 */
public interface IProfileParametersResolver {
		
	/**
	 * Resolves the profile's parameters against the parameter declaration.
	 * 
	 * @param profile The profile object to be resolved.
	 * @param parameterList The list of the parameters that the profile has. 
	 * 			The result of loading it from the Dms-Db will bring eventual nulls but
	 * 			it is possible that this value is null, caller should handle it.
	 * @param subJobID The subJob the resolver is currently processing.
	 * @param serviceParameterList The list of the parameters that the profile should have.
	 * 
	 * @return integer with the number of parameters that were resolved.
	 */
	public int resolveParameters(Profile profile, 
			ParameterList parameterList, 
			String subJobID, 
			ServiceParameterList serviceParameterList);
	
	
	/**
	 * All profiles successfully resolved should be committed.
	 * 
	 * @param profile the resolved profile.
	 */
	public void commit(Profile profile);

	}
