package com.dratetro.dms.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A named set of parameter values for a service; its parameters may belong to several sub-jobs.
 *
 */
public class Profile {

	private String name;
	private String serviceName;
	private ParameterList parameters = new ParameterList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public ParameterList getParameters() {
		return parameters;
	}

	public void setParameters(ParameterList parameters) {
		this.parameters = parameters;
	}

	/**
	 * Makes this profile a copy of other, with copies of its parameters.
	 */
	public void copy(Profile other) {
		name = other.name;
		serviceName = other.serviceName;
		parameters = new ParameterList();
		for (Parameter p : other.parameters) {
			Parameter c = new Parameter();
			c.setName(p.getName());
			c.setType(p.getType());
			c.setRequired(p.getRequired());
			c.setCanBeArray(p.getCanBeArray());
			c.setConstraints(p.getConstraints());
			c.setValue(p.getValue());
			c.setUIName(p.getUIName());
			c.setUIDescription(p.getUIDescription());
			c.setProfileSubJobID(p.getProfileSubJobID());
			c.setOutcome(p.getOutcome());
			parameters.add(c);
		}
	}

	/**
	 * @return one list per sub-job, in the order the sub-job IDs first appear, holding that
	 *         sub-job's parameters; a profile without parameters gives one empty list.
	 */
	public Vector<ParameterList> buildSubJobs() {
		Map<String, ParameterList> subJobs = new LinkedHashMap<String, ParameterList>();
		for (Parameter p : parameters) {
			subJobs.computeIfAbsent(p.getProfileSubJobID(), id -> new ParameterList()).add(p);
		}
		Vector<ParameterList> result = new Vector<ParameterList>(subJobs.values());
		if (result.isEmpty()) {
			result.add(new ParameterList());
		}
		return result;
	}
}
