/*
 * Plain mutable bean used both for a parameter a service declares and for a value a profile holds.
 * For profile entries, profileSubJobID places the parameter in a sub-job: Profile.buildSubJobs
 * groups by it and ParameterList.GetParameter matches on name plus sub-job ID. Profile.copy
 * duplicates every field, so a new field must be added there too.
 */
package com.dratetro.dms.utils;

/**
 * An input parameter: as a service declares it, or as a profile holds it in one of its sub-jobs.
 *
 */
public class Parameter {

	private String name;
	private String type;
	/**
	 * Defaults to false, and canBeArray likewise, unless set.
	 */
	private boolean required;
	private boolean canBeArray;
	private String constraints;
	private String value;
	private String UIName;
	private String UIDescription;
	/**
	 * Null on declaration entries; profile entries use IDs such as "0" and "1".
	 */
	private String profileSubJobID;
	// The ordinal of IResolvedParameterResult.OutCome, 0 = NONE
	private int outcome;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean getRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean getCanBeArray() {
		return canBeArray;
	}

	public void setCanBeArray(boolean canBeArray) {
		this.canBeArray = canBeArray;
	}

	public String getConstraints() {
		return constraints;
	}

	public void setConstraints(String constraints) {
		this.constraints = constraints;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUIName() {
		return UIName;
	}

	public void setUIName(String UIName) {
		this.UIName = UIName;
	}

	public String getUIDescription() {
		return UIDescription;
	}

	public void setUIDescription(String UIDescription) {
		this.UIDescription = UIDescription;
	}

	public String getProfileSubJobID() {
		return profileSubJobID;
	}

	public void setProfileSubJobID(String profileSubJobID) {
		this.profileSubJobID = profileSubJobID;
	}

	public int getOutcome() {
		return outcome;
	}

	public void setOutcome(int outcome) {
		this.outcome = outcome;
	}
}
