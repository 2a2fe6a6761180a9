// Stand-in for the Dms-Broker server's profile interface (the server is not part of this library).
package com.dratetro.dms.broker;

import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.Profile;

import java.util.Vector;

public interface IProfiles {
	public DMSResult UpdateProfile(ConnectionID cid, String serviceName, String profileName, Profile profile);

	public DMSResult ListProfilesInfo(ConnectionID cid, String serviceName, Vector<Profile> profiles);
}
