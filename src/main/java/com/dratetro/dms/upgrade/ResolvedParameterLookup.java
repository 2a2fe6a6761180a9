/*
 * Answers whether a profile, or one of its parameters in a sub-job, had an upgrade outcome other
 * than NONE, by scanning the entries the reader returns. The entries for the most recent service
 * and profile pair are cached, so repeated questions about the same profile call the reader only
 * once.
 */
package com.dratetro.dms.upgrade;

import java.util.List;

public class ResolvedParameterLookup implements IResolvedParameterLookup {
	
	private IResolvedParameterResultReader _reader = null;
	private List<IResolvedParameter> _parameters = null;
	private String _serviceName = null;
	private String _profileName = null;
	
	ResolvedParameterLookup(IResolvedParameterResultReader reader) {
		_reader = reader;
	}
	
	public boolean profileHasResolvedParameters(String serviceName, String profileName) {
		List<IResolvedParameter> parameters = getParameters(serviceName, profileName);
		
		for (IResolvedParameter parameter : parameters) {
			if (parameter.wasResolved() == false) {
				continue;
			}
			// Entries are also matched on profile name, since the reader takes that name from the
			// profile it fetched.
			if (parameter.getProfileName().compareTo(profileName) != 0) {
				continue;
			}
			return true;
		}
		return false;
	}
	
	public boolean profileParameterWasResolved(String serviceName, String profileName, 
			String parameterName, String subjobID) {
		List<IResolvedParameter> parameters = getParameters(serviceName, profileName);
		
		for (IResolvedParameter parameter : parameters) {
			if (parameter.wasResolved() == false) {
				continue;
			}
			if (!parameter.getProfileName().equals(profileName)) {
				continue;
			}
			if (!parameter.getParameterName().equals(parameterName)) {
				continue;
			}
			if (!parameter.getSubJobID().equals(subjobID)) {
				continue;
			}
			return true;
		}
		return false;
	}
	
	private synchronized List<IResolvedParameter> getParameters(String serviceName, String profileName) {
		// Either name differing from the cached pair triggers a fresh read: asking about A, then
		// B, then A reads three times.
		if (_parameters == null || !serviceName.equals(_serviceName) || !profileName.equals(_profileName)) { 
			_parameters = _reader.resolvedProfileParameters(serviceName, profileName);
			_serviceName = serviceName;
			_profileName = profileName;
		}
		return _parameters;
	}
}
