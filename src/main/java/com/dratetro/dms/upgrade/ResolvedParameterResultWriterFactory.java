/*
 * Chooses the result writer from the arguments given: a proxy plus connection ID gives a writer
 * that updates through that connection, and a profiles interface gives one that uses the broker's
 * internal connection.
 */
package com.dratetro.dms.upgrade;

import com.dratetro.dms.broker.BrokerProxy;
import com.dratetro.dms.broker.IProfiles;
import com.dratetro.dms.utils.ConnectionID;

/**
 * Factory class for handling results of profile resolution.
 *
 */
public class ResolvedParameterResultWriterFactory {

	public static IResolvedParameterResult createResolvedParameterResultWriter(BrokerProxy broker, ConnectionID connectionID) {
		return new ResolvedParameterResultWriter(broker, connectionID);
	}
	
	public static IResolvedParameterResult createResolvedParameterResultWriter(IProfiles broker) {
		return new ResolvedParameterResultWriterBroker(broker);
	}
}
