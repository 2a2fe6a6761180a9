/*
 * Creates the broker-backed reader for one broker connection and returns it only as the reader
 * interface.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.utils.ConnectionID;

public class ResolvedParameterResultReaderFactory {

	public static IResolvedParameterResultReader createResolvedParameterResultReader(BrokerProxy broker, ConnectionID connectionID) {
		return new ResolvedParameterResultReader(broker, connectionID);
	}
}
