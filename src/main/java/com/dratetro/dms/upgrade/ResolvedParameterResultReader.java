/*
 * Rebuilds upgrade outcomes from the broker: each parameter of a profile carries an integer
 * outcome, which is mapped to an OutCome and wrapped with the profile name and sub-job in a
 * ResolvedParameter. One profile can be read by name, or every profile of every service can be
 * walked, with the service list loaded once per reader and then reused.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.broker_interface.ServiceList;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.Parameter;
import com.dratetro.dms.utils.ParameterList;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceInfo;

import java.util.List;
import java.util.Vector;

public class ResolvedParameterResultReader implements IResolvedParameterResultReader {
	
	private BrokerProxy mBroker;
	private ConnectionID mConnectionID;
	private ServiceList mServiceList = null;
	private Vector<ServiceInfo> mServices = null;
	
	public ResolvedParameterResultReader(BrokerProxy broker, ConnectionID connectionID) {
		mConnectionID = connectionID;
		mBroker = broker;
	}
	
	/**
	 * Each listed service is queried with ListProfilesInfo, and the entries of all profiles go
	 * into one list without any service name attached.
	 */
	public List<IResolvedParameter> resolvedProfileParameters() {
		Vector<IResolvedParameter> result = new Vector<IResolvedParameter>();
		addServicesProfilesResolvedParameters(loadServiceList(), result);
		return result;
	}	
	
	public List<IResolvedParameter> resolvedProfileParameters(String serviceName, String profileName) {
		Vector<IResolvedParameter> result = new Vector<IResolvedParameter>();
		Profile profile = new Profile();
		// The broker fills the empty Profile; the entries take the name of the filled profile, not
		// the argument.
		mBroker.GetProfile(mConnectionID, serviceName, profileName, profile);
		ParameterList parameters = profile.getParameters();
		addProfileResolvedParameters(profile.getName(), parameters, result);
		return result;
	}	
	
	private void addServicesProfilesResolvedParameters(Vector<ServiceInfo> serviceList, Vector<IResolvedParameter> result) {
		for (ServiceInfo info : serviceList) {
			String serviceName = info.getName();
			Vector<Profile> profiles = new Vector<Profile>();
			mBroker.ListProfilesInfo(mConnectionID, serviceName, profiles);
			addServiceProfilesResolvedParameters(serviceName, profiles, result);
		}
	}
	
	private void addServiceProfilesResolvedParameters(String serviceName, 
			Vector<Profile> profiles, Vector<IResolvedParameter> result) {
		for (Profile p : profiles) {
			ParameterList parameters = p.getParameters();
			addProfileResolvedParameters(p.getName(), parameters, result);
		}
	}
	
	public void addProfileResolvedParameters(String profileName, 
			ParameterList parameters, Vector<IResolvedParameter> result) {
		for (int i = 0; i < parameters.size(); i++) {
			Parameter parameter = parameters.elementAt(i);
			// toOutCome matches by ordinal, so 2 gives UPDATED while an out-of-range value such as
			// 7 gives NONE. Every parameter yields an entry, whether resolved or not.
			IResolvedParameterResult.OutCome outcome = IResolvedParameterResult.OutCome.toOutCome(parameter.getOutcome());
			result.add(new ResolvedParameter(profileName, parameter.getName(), parameter.getProfileSubJobID(), outcome));
		}
	}
	
	private synchronized Vector<ServiceInfo> loadServiceList() {
		if (mServiceList == null) {
			mServiceList = new ServiceList();
			mServiceList.SetProxy(mBroker);
			mServiceList.SetCID(mConnectionID);
			mServices = mServiceList.GetServiceList();
		}
		return mServices;
	}
}
