package com.dratetro.dms.utils;

import java.util.Vector;

/**
 * The input parameters a service declares.
 *
 */
public class ServiceParameterList extends Vector<Parameter> {

	/**
	 * @return the parameter of that name, else null.
	 */
	public Parameter GetParameter(String name) {
		for (Parameter p : this) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}
}
