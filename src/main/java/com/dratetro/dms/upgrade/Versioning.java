/*
 * Contract for versions comparable as a whole or by major, minor or micro part, with string
 * accessors for each part.
 */
package com.dratetro.dms.upgrade;

public interface Versioning<T extends Versioning<T>> extends Comparable<T> {

	public String getVersionString();

	public String getMajor();

	public String getMinor();

	public String getMicro();

	public String getQualifierSuffix();

	public int compareToMajorVersion(T v);

	public int compareToMinorVersion(T v);

	public int compareToMicroVersion(T v);

}
