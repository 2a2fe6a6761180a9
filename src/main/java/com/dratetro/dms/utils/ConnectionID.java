package com.dratetro.dms.utils;

/**
 * The handle of a connection to the Dms-Broker.
 *
 */
public class ConnectionID {
}
