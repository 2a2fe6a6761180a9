/*
 * Plain bean naming a service by name, UI name, version and manufacturer; each field stays null
 * until set.
 */
package com.dratetro.dms.utils;

/**
 * The identity of a Dms service, as its descriptor declares it.
 *
 */
public class ServiceInfo {

	private String name;
	private String UIName;
	/**
	 * A string such as "01.00.00", in the major.minor.micro[.qualifier] form that
	 * IllegalVersionException refers to.
	 */
	private String version;
	private String manufacturer;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUIName() {
		return UIName;
	}

	public void setUIName(String UIName) {
		this.UIName = UIName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
}
