package com.dratetro.dms.utils;

/**
 * The connection the Dms-Broker uses for its own calls.
 *
 */
public class BrokerInternalConnectionID {
	public static final ConnectionID BROKER_INTERNAL_ID = new ConnectionID();
}
