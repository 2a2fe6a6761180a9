// Stand-in for the Dms-Broker server: an in-memory broker holding services, their input-parameter
// declarations and their profiles. Profiles go in and out as copies.
package com.dratetro.dms.broker;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceParameterList;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class BrokerProxy implements IProfiles, IServices {

	private final Map<String, ServiceInfo> services = new LinkedHashMap<String, ServiceInfo>();
	private final Map<String, ServiceParameterList> declarations = new LinkedHashMap<String, ServiceParameterList>();
	private final Map<String, Map<String, Profile>> profiles = new LinkedHashMap<String, Map<String, Profile>>();

	/**
	 * Registers a service, or replaces its info and declaration (as installing a new version does).
	 */
	public synchronized void AddService(ServiceInfo info, ServiceParameterList inputParameters) {
		services.put(info.getName(), info);
		declarations.put(info.getName(), inputParameters);
		profiles.putIfAbsent(info.getName(), new LinkedHashMap<String, Profile>());
	}

	public synchronized DMSResult AddProfile(String serviceName, Profile profile) {
		if (!services.containsKey(serviceName)) {
			return DMSResult.errNoServiceExists;
		}
		Profile stored = copyOf(profile);
		stored.setServiceName(serviceName);
		profiles.get(serviceName).put(stored.getName(), stored);
		return DMSResult.success;
	}

	public synchronized DMSResult GetProfile(ConnectionID cid, String serviceName, String profileName, Profile into) {
		if (!services.containsKey(serviceName)) {
			return DMSResult.errNoServiceExists;
		}
		Profile stored = profiles.get(serviceName).get(profileName);
		if (stored == null) {
			return DMSResult.errNoProfileExists;
		}
		into.copy(stored);
		return DMSResult.success;
	}

	@Override
	public synchronized DMSResult ListProfilesInfo(ConnectionID cid, String serviceName, Vector<Profile> result) {
		if (!services.containsKey(serviceName)) {
			return DMSResult.errNoServiceExists;
		}
		for (Profile p : profiles.get(serviceName).values()) {
			result.add(copyOf(p));
		}
		return DMSResult.success;
	}

	@Override
	public synchronized DMSResult UpdateProfile(ConnectionID cid, String serviceName, String profileName, Profile profile) {
		if (!services.containsKey(serviceName)) {
			return DMSResult.errNoServiceExists;
		}
		Map<String, Profile> serviceProfiles = profiles.get(serviceName);
		if (!serviceProfiles.containsKey(profileName)) {
			return DMSResult.errNoProfileExists;
		}
		serviceProfiles.put(profileName, copyOf(profile));
		return DMSResult.success;
	}

	@Override
	public synchronized DMSResult GetServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList result) {
		if (!services.containsKey(serviceName)) {
			return DMSResult.errNoServiceExists;
		}
		result.addAll(declarations.get(serviceName));
		return DMSResult.success;
	}

	public synchronized DMSResult ListServices(ConnectionID cid, Vector<ServiceInfo> result) {
		result.addAll(services.values());
		return DMSResult.success;
	}

	private static Profile copyOf(Profile profile) {
		Profile copy = new Profile();
		copy.copy(profile);
		return copy;
	}
}
