package com.dratetro.dms.utils;

import java.util.Vector;

/**
 * The parameters of a profile, over all its sub-jobs.
 *
 */
public class ParameterList extends Vector<Parameter> {

	/**
	 * @return the parameter of that name in that sub-job, else null.
	 */
	public Parameter GetParameter(String name, String subJobID) {
		for (Parameter p : this) {
			if (p.getName().equals(name) && p.getProfileSubJobID().equals(subJobID)) {
				return p;
			}
		}
		return null;
	}
}
