/*
 * Holds one parameter's upgrade outcome together with its profile name and sub-job; wasResolved is
 * false only for NONE, so INSERTED, UPDATED and DELETED all count as resolved.
 */
package com.dratetro.dms.upgrade;

public class ResolvedParameter implements IResolvedParameter {

	private String _profileName = null;
	private String _parameterName = null;
	private String _subjobID = null;
	/**
	 * Every instance replaces this with the constructor argument.
	 */
	private IResolvedParameterResult.OutCome _outcome = IResolvedParameterResult.OutCome.NONE;
	
	public ResolvedParameter(String profileName, String parameterName,
						String subjobID, IResolvedParameterResult.OutCome outcome) {
		_profileName = profileName;
		_parameterName = parameterName;
		_subjobID = subjobID;
		_outcome = outcome;
	}
	
	public String getProfileName() {
		return _profileName;
	}

	public String getParameterName() {
		return _parameterName;
	}

	public String getSubJobID() {
		return _subjobID;
	}

	public IResolvedParameterResult.OutCome getOutcome() {
		return _outcome;
	}

	public boolean wasResolved() {
		if (_outcome == IResolvedParameterResult.OutCome.NONE) {
			return false;
		}
		return true;		
	}
}
