/*
 * Checks the version rules used when a service is upgraded. Versions order by major, then minor,
 * then micro as numbers, ignoring surrounding spaces and any qualifier. Malformed strings fail
 * both the boolean check and the throwing one. An installed version is judged against a target as
 * missing, same, lower, higher or non-conformant. The tests also read service descriptors from XML
 * and check the formatted version details.
 */
package com.dratetro.dms.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dratetro.dms.utils.BadDMSXMLException;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.ServiceInfo;

import org.junit.Test;

public class ServiceVersionUtilTest {

	/**
	 * Only the version varies; the padded name lets formatsVersionInfoForUIs check that the ID is
	 * shown trimmed.
	 */
	private static ServiceInfo info(String version) {
		ServiceInfo info = new ServiceInfo();
		info.setName(" transcode ");
		info.setUIName("Transcode");
		info.setVersion(version);
		info.setManufacturer("Acme");
		return info;
	}

	@Test
	public void comparesByMajorThenMinorThenMicroIgnoringQualifier() throws Exception {
		assertTrue(ServiceVersionUtil.compare(info("02.00.00"), info("01.99.99")) > 0);
		assertTrue(ServiceVersionUtil.compare(info("01.01.99"), info("01.02.00")) < 0);
		// Parts compare as numbers, so leading zeros do not matter: 01.01.02 against 1.1.1 comes
		// down to micro 2 against 1.
		assertTrue(ServiceVersionUtil.compare(info("01.01.02"), info("1.1.1")) > 0);
		assertEquals(0, ServiceVersionUtil.compare(info(" 01.01.01.abc "), info("01.01.01.xyz")));
		// A version with only major and minor is expected to pass check without throwing.
		ServiceVersionUtil.check(info("3.4"));
	}

	@Test
	public void rejectsMalformedVersions() {
		// Covers an empty string, an empty part, a non-digit part and a three-digit micro part.
		for (String bad : new String[] {"", "01..03", "01.x2.03", "01.02.003"}) {
			assertFalse(bad, ServiceVersionUtil.validateConformance(info(bad)));
			try {
				ServiceVersionUtil.check(info(bad));
				fail(bad);
			} catch (IllegalVersionException expected) {
			}
		}
	}

	@Test
	public void equalVersionsAreEqualAndHashAlike() throws Exception {
		assertEquals(Version.parse("01.02.03"), Version.parse("01.02.03"));
		assertEquals(Version.parse("01.02.03").hashCode(), Version.parse("01.02.03").hashCode());
		assertNotEquals(Version.parse("01.02.03"), Version.parse("01.02.04"));
	}

	@Test
	public void judgesAnInstallAgainstTheInstalledVersion() {
		ServiceInfo target = info("01.01.00");
		assertEquals(DMSResult.errNoServiceExists, ServiceVersionUtil.toDMSResult(null, target));
		assertEquals(DMSResult.errSameVersionServiceExists, ServiceVersionUtil.toDMSResult(info("01.01.00"), target));
		// 01.00.09 is lower than the target 01.01.00 because its minor 0 is below 1, whatever its
		// micro.
		assertEquals(DMSResult.errLowerVersionServiceExists, ServiceVersionUtil.toDMSResult(info("01.00.09"), target));
		assertEquals(DMSResult.errHigherVersionServiceExists, ServiceVersionUtil.toDMSResult(info("01.01.01"), target));
		assertEquals(DMSResult.errNonConformantVersionService, ServiceVersionUtil.toDMSResult(info("1.a"), target));
	}

	@Test
	public void readsServiceDescriptors() throws Exception {
		ServiceInfo info = ServiceVersionUtil.parseForServiceInfo("<ServiceDefinition><Info><Name>transcode</Name>"
				+ "<UIName>Transcode</UIName><Version>01.01.00</Version><Manufacturer>Acme</Manufacturer></Info></ServiceDefinition>");
		assertEquals("transcode", info.getName());
		assertEquals("01.01.00", info.getVersion());
		assertEquals("Acme", info.getManufacturer());
		// A root other than ServiceDefinition gives null, while unclosed XML throws.
		assertNull(ServiceVersionUtil.parseForServiceInfo("<Profile><Info/></Profile>"));
		try {
			ServiceVersionUtil.parseForServiceInfo("<ServiceDefinition><Info>");
			fail();
		} catch (BadDMSXMLException expected) {
		}
	}

	@Test
	public void formatsVersionInfoForUIs() {
		// Spaces around the version are expected to be gone from the output.
		String text = ServiceVersionUtil.getFormattedVersionInfo(info(" 01.01.00 ")).toString();
		assertTrue(text, text.contains("Upgrade version details:"));
		assertTrue(text, text.contains("Name: [Transcode]"));
		assertTrue(text, text.contains("ID: [transcode]"));
		assertTrue(text, text.contains("Version: [01.01.00]"));
		assertTrue(text, text.contains("Vendor: [Acme]"));
	}
}
