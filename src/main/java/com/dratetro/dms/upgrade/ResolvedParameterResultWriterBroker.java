package com.dratetro.dms.upgrade;

import com.dratetro.dms.broker.IProfiles;
import com.dratetro.dms.utils.BrokerInternalConnectionID;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.Profile;

/**
 * Collects resolved parameter results. */
public class ResolvedParameterResultWriterBroker extends ResolvedParameterResultWriter {

	IProfiles broker;
	public ResolvedParameterResultWriterBroker(IProfiles b) {
		broker = b;
	}
	
	/**
	 * Writes the updated profile back through the broker's internal connection.
	 */
	@Override
	protected DMSResult updateProfile(String serviceName, Profile newProfile) {
        // Uses the broker's internal connection ID instead of a client connection.
        return broker.UpdateProfile(BrokerInternalConnectionID.BROKER_INTERNAL_ID, serviceName, newProfile.getName(), newProfile);
     }
	
}
