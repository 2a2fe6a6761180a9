package com.dratetro.dms.upgrade;

import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.ParameterList;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceParameterList;

import java.util.Vector;
import java.util.logging.Logger;

/**
 * Resolves profile parameters after upgrading the Media Services service.
 *
 */
public abstract class ServiceUpgrader {
	
	/**
	 * Subclasses supply the broker access; doResolve does the per-profile work shared by both.
	 */
	protected final static Logger s_logger = Logger.getLogger(ServiceUpgrader.class.getPackage().getName());
	
	protected ServiceUpgrader() {
	}
	
	/**
	 * An object to record information about parameter resolution to the
	 * broker, and calculate statistics or other information.
	 *
	 */
	protected abstract IResolvedParameterResult getResolvedParameterResult();
	
	/**
	 * @param baseParamList Will be populated with the service input parameters. 
	 */
	protected abstract void getServiceParameterList(ServiceParameterList baseParamList);
	
	/**
	 * Examine all the profiles and update parameters for various changed or new input parameters.
	 */
	public abstract int resolveProfiles();

	/**
	 * Resolves every sub-job of one profile and commits the result once, after the last sub-job.
	 * Returns the total number of resolutions from all sub-jobs.
	 */
	protected int doResolve(Profile p, IProfileParametersResolver resolver) {
    	int resolutions = 0;
    	
		Profile newProfile = new Profile();
		// Resolution and the commit act on newProfile, never on p.
		newProfile.copy(p);
    	
		Vector<ParameterList> subjobParams = newProfile.buildSubJobs();
        s_logger.info("doResolve, profiles.name()=" + newProfile.getName()+", subjobParams.size()="+subjobParams.size());
		for ( ParameterList oldParamList : subjobParams ) {
			// An empty sub-job falls back to ID "0".
			String subjobID = "0";
            if ( oldParamList.size() > 0 ) {
            	subjobID = oldParamList.elementAt( 0 ).getProfileSubJobID();
            }

            // The service input parameters are fetched again for each sub-job
            ServiceParameterList baseParamList = new ServiceParameterList();
            // A new list each time, so no sub-job gets a list changed while an earlier one was
            // resolved.
            getServiceParameterList(baseParamList);
            removeImplicitParameters(baseParamList);
            resolutions = resolutions + resolver.resolveParameters(newProfile, oldParamList, subjobID, baseParamList);
		}
		resolver.commit(newProfile);
		return resolutions;
	}
	
	// Drops the mobid, mmCredentials and mob parameters from the list
	private void removeImplicitParameters(ServiceParameterList parameterList) {
		// Names match without regard to case.
		for ( int k = 0 ; k < parameterList.size() ; k++ ) {
 			Parameter p = parameterList.elementAt(k);
 			if ( p.getName().compareToIgnoreCase("mobid") == 0 ||
 					p.getName().compareToIgnoreCase("mmCredentials") == 0 ||
 					p.getName().compareToIgnoreCase("mob") == 0	) {
 				parameterList.remove(k);
 				// Steps back so the element that moved into slot k is also checked.
 				k--;
 			}
 		}
	}
	
	protected abstract void getProfileList(Vector<Profile> pList);
}
