/*
 * Parses dotted version text of up to three numeric parts plus a free qualifier, and orders
 * versions by their numeric parts. The static parse factory builds an instance, splits the text,
 * then validates each present part into its field, so absent parts keep their defaults. Ordering
 * runs one weighted comparator per numeric part and sums the results, so a major difference
 * outranks any minor one and a minor difference outranks any micro one. The qualifier and the raw
 * text take no part in ordering but do count for equality.
 */
package com.dratetro.dms.upgrade;

import java.util.Comparator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class Version implements Versioning<Version> {

	/**
	 * Each numeric part has at most two digits, so part differences stay within -99..99; these
	 * weights keep the sum's sign set by the highest differing part, since 99*100 + 99 = 9999
	 * stays below 10000.
	 */
	public final static int MAJOR_VER_WEIGHT_FACTOR = 10000;
	public final static int MINOR_VER_WEIGHT_FACTOR = 100;
	public final static int MICRO_VER_WEIGHT_FACTOR = 1;

	private String versionString = "00.00.00.xyz";
	/**
	 * Defaults remain for any part the input leaves out, e.g. "7" parses to major "7", minor "00",
	 * micro "00" and qualifier "xyz".
	 */
	private String versionMajor = "00";
	private String versionMinor = "00";
	private String versionMicro = "00";
	private String versionQualifierSuffix = "xyz";
	/**
	 * Raw split result, kept only for equals and hashCode.
	 */
	private String[] versionParts;

	/**
	 * Only way to build an instance, since the constructor is private; null, empty or malformed
	 * text ends in IllegalVersionException.
	 */
	public static Version parse(String verString) throws IllegalVersionException {
		Version ver = new Version(verString);
		ver.parse();
		return ver;
	}

	private Version(String versionString) {
		super();
		this.versionString = versionString;
	}

	/**
	 * With a limit of 4 the last part keeps any further dots, e.g. "1.2.3.rc.1" gives qualifier
	 * "rc.1".
	 */
	private void parse() throws IllegalVersionException {
		// Separator is ".", preserve all the parts in the outcome array (e.g.
		// "01.20..s" if set to "." will generate an array with four parts, with
		// third part empty.
		versionParts = StringUtils.splitPreserveAllTokens(versionString, ".", 4);
		checkVersionParts();
	}

	private void checkVersionParts() throws IllegalVersionException {
		// A null or empty input string yields a null or empty array and is rejected here.
		if (versionParts == null || versionParts.length == 0 || versionParts.length > 4)
			throw new IllegalVersionException("Error in parsing malformed version string:" + getVersionStringInfo());

		// Cases fall through, so four parts set qualifier, micro, minor and major in that order
		// and fewer parts set only the leading ones; the first invalid part throws and the rest
		// are not checked.
		switch (versionParts.length) {
		case 4:
			setVersionQualifierSuffix(versionParts[3]);
		case 3:
			setVersionMicro(versionParts[2]);
		case 2:
			setVersionMinor(versionParts[1]);
		case 1:
			setVersionMajor(versionParts[0]);
		}
	}

	@Override
	public String getVersionString() {
		return versionString;
	}

	@Override
	public String getMajor() {
		return this.versionMajor;
	}

	@Override
	public String getMinor() {
		return this.versionMinor;
	}

	@Override
	public String getMicro() {
		return this.versionMicro;
	}

	@Override
	public String getQualifierSuffix() {
		return this.versionQualifierSuffix;
	}

	private String getVersionStringInfo() {
		return "Version string:[" + this.getVersionString() + "]";
	}

	/**
	 * Accepts one or two digit characters; any Validate failure is wrapped into
	 * IllegalVersionException carrying the full version text, and the field is assigned only after
	 * all checks pass.
	 */
	private void setVersionMajor(String verMajor) throws IllegalVersionException {
		try {
			Validate.isTrue(StringUtils.isNotBlank(verMajor), "Major version part is empty");
			Validate.isTrue(StringUtils.isNumeric(verMajor), "Major version part is not in numeric form.");
			Validate.isTrue(verMajor.length() <= 2, "Major version digit counts must be 2 or 1");
			this.versionMajor = verMajor;
		} catch (Exception ex) {
			throw new IllegalVersionException(getVersionStringInfo(), ex);
		}
	}

	/**
	 * Same checks and wrapping as the major setter.
	 */
	private void setVersionMinor(String verMinor) throws IllegalVersionException {
		try {
			Validate.isTrue(StringUtils.isNotBlank(verMinor), "Minor version part is empty");
			Validate.isTrue(StringUtils.isNumeric(verMinor), "Minor version part is not in numeric form.");
			Validate.isTrue(verMinor.length() <= 2, "Minor version digit counts must be 2 or 1");
			this.versionMinor = verMinor;
		} catch (Exception ex) {
			throw new IllegalVersionException(getVersionStringInfo(), ex);
		}

	}

	/**
	 * Same checks and wrapping as the major setter.
	 */
	private void setVersionMicro(String verMicro) throws IllegalVersionException {
		try {
			Validate.isTrue(StringUtils.isNotBlank(verMicro), "Micro version part is empty");
			Validate.isTrue(StringUtils.isNumeric(verMicro), "Micro version part is not in numeric form.");
			Validate.isTrue(verMicro.length() <= 2, "Micro version digits count must be 2 or 1");
			this.versionMicro = verMicro;
		} catch (Exception ex) {
			throw new IllegalVersionException(getVersionStringInfo(), ex);
		}
	}

	/**
	 * Only requires ASCII-printable characters, so an empty qualifier, as in "1.2.3.", is
	 * accepted.
	 */
	private void setVersionQualifierSuffix(String verQualifierSuffix) throws IllegalVersionException {
		try {
			Validate.isTrue(StringUtils.isAsciiPrintable(verQualifierSuffix), "Qualifier suffix version part is not in ASCII-printable form.");
			this.versionQualifierSuffix = verQualifierSuffix;
		} catch (Exception ex) {
			throw new IllegalVersionException(getVersionStringInfo(), ex);
		}
	}

	/**
	 * Returns the major difference scaled by its weight, e.g. majors 3 and 1 give 20000.
	 */
	private static class MajorVersionComparator implements Comparator<Version> {
		@Override
		public int compare(Version v1, Version v2) {
			int major1 = Integer.parseInt(v1.getMajor());
			int major2 = Integer.parseInt(v2.getMajor());
			return (major1 - major2) * MAJOR_VER_WEIGHT_FACTOR;
		}
	}

	private static class MinorVersionComparator implements Comparator<Version> {
		@Override
		public int compare(Version v1, Version v2) {
			int minor1 = Integer.parseInt(v1.getMinor());
			int minor2 = Integer.parseInt(v2.getMinor());
			return (minor1 - minor2) * MINOR_VER_WEIGHT_FACTOR;
		}
	}

	private static class MicroVersionComparator implements Comparator<Version> {
		@Override
		public int compare(Version v1, Version v2) {
			int micro1 = Integer.parseInt(v1.getMicro());
			int micro2 = Integer.parseInt(v2.getMicro());
			return (micro1 - micro2) * MICRO_VER_WEIGHT_FACTOR;
		}
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, raw text and split array included.
		return new HashCodeBuilder(17, 37).append(versionString).append(versionMajor).append(versionMinor).append(versionMicro).append(versionQualifierSuffix).append(versionParts)
				.toHashCode();
	}

	/**
	 * Equality compares the raw text as well as the parts, so "1.2.3" and "01.02.03" are unequal
	 * although compareTo returns 0 for them.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (obj.getClass() != getClass()) {
			return false;
		}
		Version rhs = (Version) obj;
		return new EqualsBuilder().append(this.versionString, rhs.versionString).append(this.versionMajor, rhs.versionMajor)
				.append(this.versionMinor, rhs.versionMinor).append(this.versionMicro, rhs.versionMicro).append(this.versionQualifierSuffix, rhs.versionQualifierSuffix)
				.append(this.versionParts, rhs.versionParts).isEquals();
	}

	@Override
	public String toString() {
		// Appends Object's default class-and-hash text, whose hash comes from the overridden
		// hashCode.
		return this.getVersionString() + super.toString();
	}

	/**
	 * The sum is negative, zero or positive as this version is lower, equal or higher by numeric
	 * parts, e.g. 1.2.3 against 1.1.50 gives 0 + 100 - 47 = 53.
	 */
	@Override
	public int compareTo(Version v) {
		int diff_major = compareToMajorVersion(v);
		int diff_minor = compareToMinorVersion(v);
		int diff_micro = compareToMicroVersion(v);

		return diff_major + diff_minor + diff_micro;
	}

	@Override
	public int compareToMajorVersion(Version v) {
		return new MajorVersionComparator().compare(this, v);
	}

	@Override
	public int compareToMinorVersion(Version v) {
		return new MinorVersionComparator().compare(this, v);
	}

	@Override
	public int compareToMicroVersion(Version v) {
		return new MicroVersionComparator().compare(this, v);
	}
}
