/*
 * Reads valid and default parameter values from the test properties file. The valid values for a
 * parameter can differ by service, and a parameter with no listed values gives an empty list. The
 * default is the first valid value, or an empty string when there is none.
 */
package com.dratetro.dms.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Reads src/test/resources/parameters.properties: surefire runs in the test output directory. */
public class ValidParameterValuesTest {

	@Test
	public void validValuesPreferTheServiceKeys() {
		IValidParameterValues values = ValidParameterValuesFactory.createValidParameterValues();
		assertEquals(Arrays.asList("h264", "h265"), values.validParameterValues("transcode", "Codec"));
		assertEquals(Arrays.asList("mpeg2"), values.validParameterValues("archive", "Codec"));
		assertEquals(Arrays.asList("mp4", "mkv"), values.validParameterValues("transcode", "Format"));
		assertTrue(values.validParameterValues("transcode", "Bitrate").isEmpty());
	}

	@Test
	public void defaultIsTheFirstValidValue() {
		IDefaultParameterValue defaults = ValidParameterValuesFactory.createDefaultParameterValue();
		assertEquals("h264", defaults.defaultParameterValue("transcode", "Codec"));
		assertEquals("50", defaults.defaultParameterValue("transcode", "RetryPriority"));
		// With no valid values the default is an empty string, not null.
		assertEquals("", defaults.defaultParameterValue("transcode", "Bitrate"));
	}
}
