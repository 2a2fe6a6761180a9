/*
 * Adds one parameter that a service declares but a profile lacks: a new Parameter copies the
 * declaration's metadata, takes its value from the injected default-value source, is tagged with
 * the sub-job and is appended to the profile's existing parameter list.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.ParameterList;
import com.dratetro.dms.utils.Profile;

public class ProfileParameterCreator implements IProfileParameterCreator {
	
	IDefaultParameterValue defaultParameterValue;

	public ProfileParameterCreator(IDefaultParameterValue defaultValues) {
		defaultParameterValue = defaultValues;
	}

	public Profile addMissingProfileParameter(Profile pfile, 
											Parameter parameterDeclaration,
											String subjobID) {	
		// The list fetched here is changed in place and then set back, so the caller gets the same
		// profile object back with one more parameter.
		ParameterList paramList = pfile.getParameters();
		Parameter newParam = createParameter(parameterDeclaration, pfile.getServiceName(), subjobID);
		ParameterList newParamList = addParamToParameterList(paramList, newParam);
		pfile.setParameters(newParamList);
		return pfile;
	}

	private Parameter createParameter(Parameter parameterDeclaration, String serviceName, String subjobID)
	{
		Parameter newParam = new Parameter();
		newParam.setCanBeArray(parameterDeclaration.getCanBeArray());
		newParam.setConstraints(parameterDeclaration.getConstraints());
		newParam.setName(parameterDeclaration.getName());
		newParam.setRequired(parameterDeclaration.getRequired());
		newParam.setType(parameterDeclaration.getType());
		// The value is looked up by service name and parameter name; the declaration's own value
		// is not copied.
		newParam.setValue(defaultParameterValue.defaultParameterValue(serviceName, newParam.getName()));		
		newParam.setUIDescription(parameterDeclaration.getUIDescription());
		newParam.setUIName(parameterDeclaration.getUIName());
		newParam.setProfileSubJobID(subjobID);
		
		return newParam;
	}
	
	
	private ParameterList addParamToParameterList (ParameterList listToChange, Parameter paramToAdd)
	{
		listToChange.addElement(paramToAdd);
		return listToChange;
	}
}
