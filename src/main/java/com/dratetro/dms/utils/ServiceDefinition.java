/*
 * Holds the ServiceInfo of a parsed descriptor; it is set only in the constructor.
 */
package com.dratetro.dms.utils;

/**
 * A parsed service descriptor.
 *
 */
public class ServiceDefinition {

	private ServiceInfo info;

	public ServiceDefinition(ServiceInfo info) {
		this.info = info;
	}

	public ServiceInfo getInfo() {
		return info;
	}
}
