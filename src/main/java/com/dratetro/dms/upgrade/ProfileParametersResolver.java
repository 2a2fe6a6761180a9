/*
 * Compares a profile's parameters for one sub-job with a service's parameter declaration in two
 * passes, reports each finding to the result callback as an outcome, and returns how many changes
 * were found. The first pass walks the declaration: missing parameters are added through the
 * parameter creator and reported INSERTED, and present ones are reported UPDATED or NONE. The
 * second pass walks the profile's parameters and reports those the declaration no longer has as
 * DELETED. Committing is passed on to the callback.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.ParameterList;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceParameterList;

import java.util.logging.Logger;

public class ProfileParametersResolver implements IProfileParametersResolver {

	protected final static Logger s_logger = Logger.getLogger(ProfileParametersResolver.class.getPackage().getName());

	private IResolvedParameterResult resultCallBack;
	private IProfileParameterCreator parameterCreator;

	public ProfileParametersResolver(IResolvedParameterResult resultCallBack,
									IProfileParameterCreator parameterCreator) {
		this.resultCallBack = resultCallBack;
		this.parameterCreator = parameterCreator;
	}

	public int resolveParameters(Profile newProfile, ParameterList profileParameterList,
					String subJobID, ServiceParameterList serviceParameterDeclaration)
	{
		s_logger.fine("resolveParameters");

		// A null profile list is treated as empty, so every declared parameter is then reported
		// INSERTED; a null declaration is treated as empty, so every non-Priority parameter of the
		// sub-job is reported DELETED.
		if (profileParameterList == null) {
			profileParameterList = new ParameterList();
		}

		if (serviceParameterDeclaration == null) {
			serviceParameterDeclaration = new ServiceParameterList();
		}

		int totalResolved = 0;
		// Example: declaration {A, B} and sub-job parameters {A with a new type, C, Priority}: A
		// counts 1 as UPDATED, B counts 1 as INSERTED, C counts 1 as DELETED and Priority is
		// skipped, so 3 is returned.
		totalResolved += compareDeclarationToParameters(newProfile, profileParameterList, subJobID, serviceParameterDeclaration);
		totalResolved += compareParametersToDeclaration(newProfile, profileParameterList, subJobID, serviceParameterDeclaration);
		return totalResolved;
	}

	public void commit(Profile newProfile) {
		resultCallBack.commit(newProfile);
	}

	private int compareDeclarationToParameters(Profile profile,
			ParameterList profileParameterList, String subJobID,
			ServiceParameterList serviceParameterDeclaration) {

		int totalResolved = 0;
		for(int i=0; i<serviceParameterDeclaration.size(); i++) {
			Parameter declaration = serviceParameterDeclaration.elementAt(i);
			// The lookup is by name and sub-job, so a parameter of the same name that exists only
			// in another sub-job counts as missing.
			Parameter parameter = profileParameterList.GetParameter(declaration.getName(), subJobID);

			s_logger.fine("compareDeclarationToParameters on " + declaration.getName() + "," + subJobID +
					",parameter=" + parameter);

			if (parameter == null) {
				totalResolved += resolveNewParameter(profile, declaration, subJobID);
			} else {
				totalResolved += resolveChangedParameter(profile, declaration, parameter, subJobID);
			}
		}

		return totalResolved;
	}

	private int compareParametersToDeclaration(Profile profile,
			ParameterList profileParameterList, String subJobID,
			ServiceParameterList serviceParameterDeclaration)
	{
		int totalResolved = 0;

		for(int i=0; i<profileParameterList.size(); i++) {
			Parameter parameter = profileParameterList.elementAt(i);

			s_logger.fine("compareParametersToDeclaration on " + parameter.getName() + "," + subJobID);

			// Check to see if parameter belongs to current job
			if(parameter.getProfileSubJobID().equals(subJobID)) {
				// Priority is never reported deleted, even when the declaration omits it.
				if(!isUndeclaredParameter(parameter)) {
					Parameter declaration = serviceParameterDeclaration.GetParameter(parameter.getName());
					if(declaration == null) {
						// Only the outcome is reported; the parameter is not removed from the
						// list.
						totalResolved += resolveDeletedParameter(profile, parameter, subJobID);
					}
				}
			}
		}

		return totalResolved;
	}

	private boolean isUndeclaredParameter(Parameter parameter) {
		return parameter.getName().compareToIgnoreCase("Priority") == 0;
	}

	private int resolveNewParameter(Profile profile, Parameter declaration, String subJobID)
	{
		Profile newProfile = parameterCreator.addMissingProfileParameter(profile, declaration, subJobID);
		resultCallBack.resolvedParameter(newProfile, declaration,
				subJobID, IResolvedParameterResult.OutCome.INSERTED);

		return 1;
	}

	private int resolveChangedParameter(Profile profile, Parameter declaration,
			Parameter parameter, String subJobID)
	{
		// Only the type and the required flag are compared; other fields such as constraints or UI
		// text never make a parameter count as updated.
		if(parametersAreDifferent(declaration, parameter)) {
			resultCallBack.resolvedParameter(profile, parameter,
						subJobID, IResolvedParameterResult.OutCome.UPDATED);
			return 1;
		}

		resultCallBack.resolvedParameter(profile, parameter,
		subJobID, IResolvedParameterResult.OutCome.NONE);
		return 0;
	}

	private int resolveDeletedParameter(Profile profile, Parameter parameter, String subJobID)
	{
		resultCallBack.resolvedParameter(profile, parameter,
				subJobID, IResolvedParameterResult.OutCome.DELETED);

		return 1;
	}

	private boolean parametersAreDifferent(Parameter declaration,
			Parameter parameter)
	{
		if(!declaration.getType().equals(parameter.getType())) {
			return true;
		}

		if(declaration.getRequired() != parameter.getRequired()) {
			return true;
		}

		return false;
	}
}
